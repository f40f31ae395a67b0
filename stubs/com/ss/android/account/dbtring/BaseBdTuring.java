// Stand-in for the passport library's captcha hook: the app supplies it, the passport login shows it
// when the server answers with a challenge.
package com.ss.android.account.dbtring;

import android.content.Context;

public abstract class BaseBdTuring {

    public abstract boolean init(Context context);

    public abstract void showVerifyDialog(int challengeCode, String token, BdTuringVerify.Callback callback);
}
