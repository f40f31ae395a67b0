package com.bytedance.ttgame.module.push.fileprovider

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

/** Serves the push sounds (files/push_sounds) to the system, which plays a notification's sound. */
class BtdPushFileProvider : FileProvider() {
    companion object {
        /** The file's uri, readable by the system UI; null for a file outside the provider's paths. */
        @JvmStatic
        fun getFileUri(context: Context, file: File): Uri? = try {
            FileProvider.getUriForFile(context, context.packageName + ".push.fileprovider", file).also {
                context.grantUriPermission("com.android.systemui", it, Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
        } catch (e: IllegalArgumentException) {
            null
        }
    }
}
