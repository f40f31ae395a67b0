// Stand-in for the vendor RN framework: the lifecycle of an RN page's Fragment, told to the host.
package com.bytedance.react.framework.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public interface IFragmentLifecycleCallback {

    void onAttach(Context context);

    void onCreate(Bundle savedInstanceState);

    void onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    void onViewCreated(View view, Bundle savedInstanceState);

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestoryView();

    void onDestory();

    void onDetach();

    void onHiddenChanged(boolean hidden);

    void onActivityCreated(Bundle savedInstanceState);
}
