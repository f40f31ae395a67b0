// Stand-in for the passport library's captcha step (see BaseBdTuring).
package com.ss.android.account.dbtring;

public class BdTuringVerify {

    public interface Callback {
        void onSuccess();

        void onFail();
    }
}
