// Stand-in for the vendor's fastqrcode scanner (a camera library): binds a QRCodeView, the formats to
// look for and a listener; while resumed, the view's camera frames go to a zxing decoder and the
// first code found is handed to the listener on the main thread.
package com.ss.android.lark.fastqrcode;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;
import com.ss.android.lark.fastqrcode.widget.QRCodeView;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.Map;

public class b {

    public interface a_2 {
        /** The decoded code. */
        void onScanQRCode(com.ss.android.lark.fastqrcode.handler.b result);
    }

    private static QRCodeView view;
    private static a_2 listener;
    private static Map<DecodeHintType, Object> hints;

    public static synchronized void a(Activity activity, QRCodeView qrCodeView, BarcodeFormat[] formats, a_2 scanListener) {
        view = qrCodeView;
        listener = scanListener;
        hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Arrays.asList(formats));
    }

    /** The camera opens with the preview, in onResume. */
    public static void onStart() {
    }

    public static synchronized void onResume() {
        if (view != null) {
            view.startPreview(b::decode);
        }
    }

    public static synchronized void onPause() {
        if (view != null) {
            view.stopPreview();
        }
    }

    public static void onStop() {
        onPause();
    }

    public static synchronized void onDestroy() {
        onPause();
        view = null;
        listener = null;
    }

    /** On the camera thread: true once a code is found in the frame (also turned, with sIsSupportRotation). */
    private static boolean decode(byte[] frame, int width, int height) {
        Map<DecodeHintType, Object> formats;
        synchronized (b.class) {
            formats = hints;
        }
        if (formats == null) {
            return false;
        }
        Result result = read(frame, width, height, formats);
        if (result == null && d.sIsSupportRotation) {
            result = read(rotate(frame, width, height), height, width, formats);
        }
        if (result == null) {
            return false;
        }
        String text = result.getText();
        new Handler(Looper.getMainLooper()).post(() -> {
            a_2 l;
            synchronized (b.class) {
                l = listener;
            }
            if (l != null) {
                l.onScanQRCode(new com.ss.android.lark.fastqrcode.handler.b(text));
            }
        });
        return true;
    }

    /** sIsUseBlockOptimization thresholds the picture block by block, else with one histogram. */
    private static Result read(byte[] frame, int width, int height, Map<DecodeHintType, Object> formats) {
        LuminanceSource source = new PlanarYUVLuminanceSource(frame, width, height, 0, 0, width, height, false);
        BinaryBitmap bitmap = new BinaryBitmap(d.sIsUseBlockOptimization ? new HybridBinarizer(source) : new GlobalHistogramBinarizer(source));
        try {
            return new MultiFormatReader().decode(bitmap, formats);
        } catch (NotFoundException e) {
            return null;
        }
    }

    /** The frame turned a quarter clockwise. */
    private static byte[] rotate(byte[] frame, int width, int height) {
        byte[] turned = new byte[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                turned[x * height + height - 1 - y] = frame[y * width + x];
            }
        }
        return turned;
    }
}
