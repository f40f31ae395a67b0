package gsdk.impl.dynamic.DEFAULT;

import java.util.Map;

/** The logged-in user the modules get: session key (a), user id (b), token (c). */
public class d {
    public static volatile String a;
    public static volatile String b;
    public static volatile String c;

    /** Adds the user, when there is one, to a page's or an API's params. */
    static void a(Map<String, Object> params) {
        if (b == null) return;
        params.put("uid", b);
        params.put("session_key", a);
        params.put("token", c);
    }
}
