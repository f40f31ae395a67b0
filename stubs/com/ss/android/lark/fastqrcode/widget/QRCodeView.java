// Stand-in for the vendor's fastqrcode camera view. The camera is a device: on this machine what it
// sees is a grey picture given to it (showToCamera), and its preview hands that picture as frames,
// one byte a pixel like a camera's Y plane, to the decoder on a camera thread.
package com.ss.android.lark.fastqrcode.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class QRCodeView extends View {

    /** Gets each preview frame; true when done with the preview. */
    public interface FrameCallback {
        boolean onFrame(byte[] frame, int width, int height);
    }

    private static final long FRAME_INTERVAL_MS = 50;
    private static volatile Object[] picture;

    private Thread preview;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Puts a picture (width x height grey values) in front of the camera; null takes it away. */
    public static void showToCamera(byte[] luminance, int width, int height) {
        picture = luminance == null ? null : new Object[]{luminance, width, height};
    }

    /** Starts the preview unless it runs (or has ended with a result since the last stop). */
    public synchronized void startPreview(FrameCallback callback) {
        if (preview != null) {
            return;
        }
        preview = new Thread(() -> {
            while (!Thread.currentThread().isInterrupted()) {
                Object[] seen = picture;
                if (seen != null && callback.onFrame((byte[]) seen[0], (Integer) seen[1], (Integer) seen[2])) {
                    return;
                }
                try {
                    Thread.sleep(FRAME_INTERVAL_MS);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }, "qrcode-camera");
        preview.setDaemon(true);
        preview.start();
    }

    public synchronized void stopPreview() {
        if (preview != null) {
            preview.interrupt();
            preview = null;
        }
    }
}
