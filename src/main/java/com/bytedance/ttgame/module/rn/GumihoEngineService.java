/*
 * Creates Gumiho fragments and handles their back presses by forwarding to the
 * ReactEngineBaseService singleton, after reporting each call to moduleApiMonitor through
 * onApiEnter. createGumihoFragment converts the module's own callback interfaces into the
 * framework's interfaces. A null callback is replaced by the framework's default implementation,
 * and a non-null one is wrapped in an adapter that forwards every method one-to-one. The public
 * monitor field is also used by Proxy__GumihoEngineService, so a call through the proxy hits
 * onProxyApiEnter first and then onApiEnter here.
 */
package com.bytedance.ttgame.module.rn;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.bytedance.react.framework.fragment.DefaultFragmentLifecycleCallback;
import com.bytedance.react.framework.fragment.DefaultGumihoFragmentCallback;
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor;
import com.bytedance.ttgame.module.rn.api.IGumihoEngineService;
import com.bytedance.ttgame.module.rn.api.fragment.IFragmentLifecycleCallback;
import com.bytedance.ttgame.module.rn.api.fragment.IGumihoFragmentCallback;

public class GumihoEngineService implements IGumihoEngineService {

    /**
     * Public and final so that the proxy wrapping this service can report to the same monitor
     * instance.
     */
    public final ModuleApiMonitor moduleApiMonitor = new ModuleApiMonitor();

    @Override
    public Fragment createGumihoFragment(Activity activity,
                                         String bizId,
                                         String modelName,
                                         Bundle initialParams,
                                         final IGumihoFragmentCallback callback,
                                         final IFragmentLifecycleCallback lifecycleCallback) {

        // Reported before any callback wrapping, using the same id, interface, class and signature
        // strings that the proxy uses.
        moduleApiMonitor.onApiEnter("rncore:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoEngineService", "com.bytedance.ttgame.module.rn.GumihoEngineService", "createGumihoFragment",new String[]{"android.app.Activity", "java.lang.String", "java.lang.String", "android.os.Bundle", "com.bytedance.ttgame.module.rn.api.fragment.IGumihoFragmentCallback", "com.bytedance.ttgame.module.rn.api.fragment.IFragmentLifecycleCallback"}, "androidx.fragment.app.Fragment");

        // Starts as the framework default, so the engine never receives a null callback when the
        // caller passes none.
        com.bytedance.react.framework.fragment.IGumihoFragmentCallback gumihoCallback = new DefaultGumihoFragmentCallback();
        if (callback != null) {
            // Each override forwards straight to the caller's callback. getErrorFragment returns
            // whatever the caller supplies, null included.
            gumihoCallback = new com.bytedance.react.framework.fragment.IGumihoFragmentCallback() {
                @Override
                public void onSuccess(Fragment fragment) {
                    callback.onSuccess(fragment);
                }

                @Override
                public void onError(String code, String msg) {
                    callback.onError(code, msg);
                }

                @Override
                public void onHostBackPressed(Fragment fragment) {
                    callback.onHostBackPressed(fragment);
                }

                @Override
                public void onExit(Fragment fragment) {
                    callback.onExit(fragment);
                }

                @Override
                public Fragment getErrorFragment() {
                    return callback.getErrorFragment();
                }
            };
        }

        // Same pattern as the fragment callback: the framework default when none is given,
        // otherwise a one-to-one forwarding adapter.
        com.bytedance.react.framework.fragment.IFragmentLifecycleCallback fragmentLifecycleCallback = new DefaultFragmentLifecycleCallback();
        if (lifecycleCallback != null) {
            fragmentLifecycleCallback = new com.bytedance.react.framework.fragment.IFragmentLifecycleCallback() {
                @Override
                public void onAttach(Context context) {
                    lifecycleCallback.onAttach(context);
                }

                @Override
                public void onCreate(Bundle savedInstanceState) {
                    lifecycleCallback.onCreate(savedInstanceState);
                }

                @Override
                public void onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
                    lifecycleCallback.onCreateView(inflater, container, savedInstanceState);
                }

                @Override
                public void onViewCreated(View view, Bundle savedInstanceState) {
                    lifecycleCallback.onViewCreated(view, savedInstanceState);
                }

                @Override
                public void onStart() {
                    lifecycleCallback.onStart();
                }

                @Override
                public void onResume() {
                    lifecycleCallback.onResume();
                }

                @Override
                public void onPause() {
                    lifecycleCallback.onPause();
                }

                @Override
                public void onStop() {
                    lifecycleCallback.onStop();
                }

                // These method names must match the framework interface exactly, or the override
                // will not compile.
                @Override
                public void onDestoryView() {
                    lifecycleCallback.onDestoryView();
                }

                @Override
                public void onDestory() {
                    lifecycleCallback.onDestory();
                }

                @Override
                public void onDetach() {
                    lifecycleCallback.onDetach();
                }

                // The hidden flag is passed through unchanged.
                @Override
                public void onHiddenChanged(boolean hidden) {
                    lifecycleCallback.onHiddenChanged(hidden);
                }

                @Override
                public void onActivityCreated(Bundle savedInstanceState) {
                    lifecycleCallback.onActivityCreated(savedInstanceState);
                }
            };
        }

        // The fourth argument is passed as null and initialParams goes in fifth position, so the
        // engine's parameter order differs from this method's.
        return ReactEngineBaseService.getInstance().createGumihoFragment(activity,
                bizId,
                modelName,
                null,
                initialParams,
                gumihoCallback,
                fragmentLifecycleCallback);
    }

    @Override
    public boolean tryHandleGumihoBackPressed(Fragment fragment) {
        // Reports the call, then returns the engine's answer unchanged; the fragment is passed on
        // as given.
        moduleApiMonitor.onApiEnter("rncore:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IGumihoEngineService", "com.bytedance.ttgame.module.rn.GumihoEngineService", "tryHandleGumihoBackPressed",new String[]{"androidx.fragment.app.Fragment"}, "boolean");

        return ReactEngineBaseService.getInstance().tryHandleGumihoBackPressed(fragment);
    }

}
