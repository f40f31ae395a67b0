package com.bytedance.ttgame.module.qrcode

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.ResultReceiver
import gsdk.impl.qrcode.DEFAULT.QrCodeScanDialog

/**
 * A see-through activity that gets the camera permission, then shows the scan dialog and reports
 * its end (text, permission refused, or closed without a result) through the ResultReceiver.
 */
class RequestPermissionActivity : Activity() {

    private var receiver: ResultReceiver? = null
    private var ended = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("DEPRECATION")
        receiver = intent.getParcelableExtra(KEY_RECEIVER)
        if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            scan()
        } else {
            requestPermissions(arrayOf(Manifest.permission.CAMERA), REQUEST_CAMERA)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode != REQUEST_CAMERA) return
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            scan()
        } else {
            end(ScanResultReceiver.PERMISSION_DENIED, null)
        }
    }

    /** The dialog hands its text over before its dismiss listener runs; a dismiss without text is a cancel. */
    private fun scan() {
        QrCodeScanDialog(this) { end(ScanResultReceiver.SUCCESS, it) }.apply {
            setOnDismissListener { end(ScanResultReceiver.CANCELLED, null) }
            show()
        }
    }

    private fun end(code: Int, text: String?) {
        if (ended) return
        ended = true
        receiver?.send(code, Bundle().apply { putString(ScanResultReceiver.KEY_RESULT, text) })
        finish()
    }

    companion object {
        private const val KEY_RECEIVER = "scan_result_receiver"
        private const val REQUEST_CAMERA = 0x3400

        fun start(context: Context, receiver: ScanResultReceiver) {
            val intent = Intent(context, RequestPermissionActivity::class.java).putExtra(KEY_RECEIVER, receiver)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
