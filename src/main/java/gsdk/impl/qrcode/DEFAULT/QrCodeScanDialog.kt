/*
 * Shows a full-screen, transparent dialog over the given activity that hosts a QRCodeView and
 * hands scanned text to callback. onCreate sets up the window and immersive flags and wires the
 * back button. It then registers a listener with b.a for six barcode formats. The dialog's
 * lifecycle is forwarded to b in pairs: onStart and regained focus call b.onStart then b.onResume,
 * and onStop calls b.onPause then b.onStop. Every dismiss, whether from a scan or the back button,
 * ends with b.onDestroy. scanController is started and stopped alongside those calls.
 */
package gsdk.impl.qrcode.DEFAULT

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.IMainInternalService
import com.bytedance.ttgame.module.qrcode.R
import com.google.zxing.BarcodeFormat
import com.ss.android.lark.fastqrcode.b
import com.ss.android.lark.fastqrcode.d
import com.ss.android.lark.fastqrcode.widget.QRCodeView

/**
 * callback receives the scanned text, or an empty string when the result object is null, so
 * callers cannot tell a null result from empty text.
 */
class QrCodeScanDialog(private val activity:Activity, private val callback:(result:String)->Unit) : Dialog(activity, R.style.gsdk_base_dialog_style) {

    /**
     * Lazy, so the first access is setCleanupAction at the end of onCreate, and onStart and onStop
     * then reuse that same instance.
     */
    private val scanController by lazy { QrScanController(activity) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_qrcode_scan)
        // Zero padding, a transparent background and MATCH_PARENT layout together let the scanner
        // view cover the whole screen instead of a framed dialog.
        window?.decorView?.setPadding(0, 0, 0, 0)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        window?.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        // On API 28 and up, 1 is the platform's short-edges cutout mode, which lets the layout
        // extend into a display notch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            window?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            val lp = window?.attributes
            lp?.layoutInDisplayCutoutMode = 1
            // The attributes must be assigned back to the window for the cutout mode change to
            // take effect.
            window?.attributes = lp
        }
        // Touches outside the dialog do not close it; iv_back and the system back key still do.
        setCanceledOnTouchOutside(false)
        // These are static settings on d, set before b.a is called; nothing here restores them
        // when the dialog is dismissed.
        d.sIsUseBlockOptimization = true
        d.sIsSupportRotation = true
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            this@QrCodeScanDialog.onBackClicked(it)
        }
        // When the system bars reappear, for example after a swipe, this re-applies immersive
        // sticky flags so both bars hide again.
        window?.decorView?.setOnSystemUiVisibilityChangeListener {
            window?.decorView?.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        }
        // The listener object passed here is the only path by which a result leaves the dialog.
        b.a(activity, findViewById<QRCodeView>(R.id.qrcode), arrayOf(BarcodeFormat.QR_CODE, BarcodeFormat.EAN_13, BarcodeFormat.UPC_EAN_EXTENSION, BarcodeFormat.CODE_39,BarcodeFormat.CODE_93,BarcodeFormat.CODE_128), object : b.a_2 {
            override fun onScanQRCode(result: com.ss.android.lark.fastqrcode.handler.b?) {
                // The dialog is dismissed before callback runs, both on the main thread, so the
                // callback always sees it closed. A missing IMainInternalService throws here
                // because of the non-null assertion.
                ModuleManager.getService(IMainInternalService::class.java)!!.getExecutor(3).submit {
                    activity.runOnUiThread {
                        this@QrCodeScanDialog.dismiss()
                        // A null result becomes "", so callback is reached even without text.
                        callback(result?.text ?: "")
                    }
                }
            }


        })
        // This is set in onCreate, before onStart calls scanController.start().
        scanController.setCleanupAction(ScanCleanupAction)
    }

    /**
     * Closes the dialog without calling callback, so callers get no result on cancel.
     */
    private fun onBackClicked(view: View?) {
        dismiss()
    }


    /**
     * super.dismiss runs first, then b.onDestroy.
     */
    override fun dismiss() {
        super.dismiss()
        b.onDestroy();
    }

    /**
     * scanController starts before b.onStart and b.onResume.
     */
    override fun onStart() {
        super.onStart()
        scanController.start()
        b.onStart();
        b.onResume();
    }

    /**
     * The stop order mirrors onStart: scanController first, then b.onPause before b.onStop.
     */
    override fun onStop() {
        super.onStop()
        scanController.stop()
        b.onPause();
        b.onStop();
    }

    /**
     * Regaining focus, for example after a system popup, repeats b.onStart and b.onResume without
     * a matching pause, so these may run twice right after onStart.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            b.onStart();
            b.onResume();
        }
    }
}
