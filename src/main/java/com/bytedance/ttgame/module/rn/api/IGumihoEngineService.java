/*
 * Module API that builds a Fragment holding an RN page, from initial params and two callbacks, and
 * passes back presses to such a Fragment.
 */
package com.bytedance.ttgame.module.rn.api;

import android.app.Activity;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import com.bytedance.ttgame.framework.module.spi.IModuleApi;
import com.bytedance.ttgame.module.rn.api.fragment.IFragmentLifecycleCallback;
import com.bytedance.ttgame.module.rn.api.fragment.IGumihoFragmentCallback;

public interface IGumihoEngineService extends IModuleApi {

    Fragment createGumihoFragment(Activity activity, String bizId, String modelName, Bundle initialParams, IGumihoFragmentCallback callback, IFragmentLifecycleCallback lifecycleCallback);

    boolean tryHandleGumihoBackPressed(Fragment fragment);
}
