/*
 * A module service with an init call and an activity for its dialogs, held weakly so the activity
 * can still be collected.
 */
package com.bytedance.ttgame.module.account.passport;

import android.app.Activity;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;
import java.lang.ref.WeakReference;

public interface IBdTuringService extends IModuleApi {

    void initDBTuring();

    void registerDialogContext(WeakReference<Activity> weakReference);
}
