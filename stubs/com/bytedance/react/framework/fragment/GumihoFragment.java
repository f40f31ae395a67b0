// Stand-in for the vendor RN framework: an RN page shown as a Fragment (no JS runs, a plain view is
// drawn); it tells the host its lifecycle and leaves the back press to the host.
package com.bytedance.react.framework.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.bytedance.react.framework.core.BRNManager;

public class GumihoFragment extends Fragment {

    private IGumihoFragmentCallback callback;
    private IFragmentLifecycleCallback lifecycle;

    /** The page's Fragment, or the host's error Fragment when the engine isn't started. */
    public static Fragment create(Bundle initialParams, IGumihoFragmentCallback callback, IFragmentLifecycleCallback lifecycle) {
        if (BRNManager.newInstance().getApplicatonContext() == null) {
            callback.onError("-1", "engine not started");
            return callback.getErrorFragment();
        }
        GumihoFragment fragment = new GumihoFragment();
        fragment.callback = callback;
        fragment.lifecycle = lifecycle;
        fragment.setArguments(initialParams);
        callback.onSuccess(fragment);
        return fragment;
    }

    /** The page leaves the back press to its host (it has no JS to handle it); false for another Fragment. */
    public static boolean tryHandleBackPressed(Fragment fragment) {
        if (!(fragment instanceof GumihoFragment)) return false;
        ((GumihoFragment) fragment).callback.onHostBackPressed(fragment);
        return true;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        lifecycle.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycle.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        lifecycle.onCreateView(inflater, container, savedInstanceState);
        return new FrameLayout(inflater.getContext());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        lifecycle.onViewCreated(view, savedInstanceState);
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        lifecycle.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycle.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycle.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        lifecycle.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        lifecycle.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        lifecycle.onDestoryView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        lifecycle.onDestory();
        callback.onExit(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        lifecycle.onDetach();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        lifecycle.onHiddenChanged(hidden);
    }
}
