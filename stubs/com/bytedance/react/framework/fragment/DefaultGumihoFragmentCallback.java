// Stand-in for the vendor RN framework: the callback of a page Fragment whose host gave none.
package com.bytedance.react.framework.fragment;

import androidx.fragment.app.Fragment;

public class DefaultGumihoFragmentCallback implements IGumihoFragmentCallback {

    @Override
    public void onSuccess(Fragment fragment) {
    }

    @Override
    public void onError(String code, String msg) {
    }

    @Override
    public void onHostBackPressed(Fragment fragment) {
    }

    @Override
    public void onExit(Fragment fragment) {
    }

    @Override
    public Fragment getErrorFragment() {
        return null;
    }
}
