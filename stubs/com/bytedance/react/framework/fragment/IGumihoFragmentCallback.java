// Stand-in for the vendor RN framework: the host's callback of an RN page shown as a Fragment.
package com.bytedance.react.framework.fragment;

import androidx.fragment.app.Fragment;

public interface IGumihoFragmentCallback {

    void onSuccess(Fragment fragment);

    void onError(String code, String msg);

    /** The page left the back press to the host. */
    void onHostBackPressed(Fragment fragment);

    void onExit(Fragment fragment);

    /** The Fragment to show instead when the page can't load (null: none). */
    Fragment getErrorFragment();
}
