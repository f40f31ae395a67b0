// Stand-in for the account platform library's authorization callback (see a_2).
package com.bytedance.sdk.account.platform.base;

import android.os.Bundle;

public interface b {
    /** data holds "platform" and "access_token". */
    void onSuccess(Bundle data);

    void onError(int code, String message);
}
