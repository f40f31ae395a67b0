// Stand-in for the vendor RN framework: the lifecycle callback of a page Fragment whose host gave none.
package com.bytedance.react.framework.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DefaultFragmentLifecycleCallback implements IFragmentLifecycleCallback {

    @Override
    public void onAttach(Context context) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestoryView() {
    }

    @Override
    public void onDestory() {
    }

    @Override
    public void onDetach() {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
    }
}
