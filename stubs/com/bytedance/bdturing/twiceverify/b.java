// Stand-in for the BdTuring captcha SDK's second-verification provider (hosts and hooks the app gives).
package com.bytedance.bdturing.twiceverify;

import android.app.Activity;

import java.util.HashMap;

public interface b {
    /** The account host. */
    String b();

    /** The verification page's address. */
    String c();

    void a(HashMap<String, String> params, a_2 callback);

    void b(HashMap<String, String> params, a_2 callback);

    void a(Activity activity, String type);

    void a();

    /** Told of a second verification's result. */
    interface a_2 {
    }
}
