package gsdk.impl.dynamic.DEFAULT;

import java.util.Map;

/** The logged-in user the modules get: session key (sessionKey), user id (uid), token (token). */
public class DynamicUser {
    public static volatile String sessionKey;
    public static volatile String uid;
    public static volatile String token;

    /** Adds the user, when there is one, to a page's or an API's params. */
    static void addTo(Map<String, Object> params) {
        if (uid == null) return;
        params.put("uid", uid);
        params.put("session_key", sessionKey);
        params.put("token", token);
    }
}
