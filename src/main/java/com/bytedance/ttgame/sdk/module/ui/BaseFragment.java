package com.bytedance.ttgame.sdk.module.ui;

import android.app.Fragment;

/** A screen of the SDK, shown in its activity's view of id getRootResId(). */
public abstract class BaseFragment extends Fragment {

    public abstract int getRootResId();
}
