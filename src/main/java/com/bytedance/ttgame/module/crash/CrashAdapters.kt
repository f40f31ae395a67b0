package com.bytedance.ttgame.module.crash

import com.bytedance.crash.AttachUserData
import com.bytedance.crash.CrashType
import com.bytedance.crash.ICrashFilter
import com.bytedance.crash.ScriptStackCallback
import com.bytedance.crash.upload.CrashUploadHandler
import com.bytedance.ttgame.module.crash.api.ICrashService

/** The game scene a crash happened in, attached to every report under [CrashService.SCENE_TAG_KEY]. */
class SceneTagUserData(private val scene: String) : AttachUserData {
  override fun getUserData(type: CrashType?): Map<String, String> = mapOf(CrashService.SCENE_TAG_KEY to scene)
}

/** Every uncaught exception is reported. */
class CrashFilterImpl : ICrashFilter {
  override fun onJavaCrashFilter(error: Throwable?, thread: Thread?) = true
}

/** Hands the crash SDK's request for the script stack to the game's callback. */
class ScriptCallbackAdapter(private val callback: ICrashService.IScriptCallback) : ScriptStackCallback {
  override fun getScriptStack(): String? = callback.scriptStack
}

/** Tells the game's callback of each report's upload. */
class CrashUploadCallbackAdapter(private val callback: ICrashService.ICrashUploadCallback) : CrashUploadHandler.Callback {
  override fun onUpload(crashType: String?, success: Boolean) = callback.onCrashUpload(crashType, success)
}
