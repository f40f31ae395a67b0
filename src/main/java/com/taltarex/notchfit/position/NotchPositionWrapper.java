/*
 * Tracks device orientation and reports on which side of the screen the notch sits, as a
 * NotchPosition given to an OnPositionListener. startListening builds and enables an
 * OrientationEventListener, reports the current position once, then sets listening so that later
 * sensor callbacks may report too. The orientation and rotation fields hold the last seen rounded
 * sensor angle and display rotation, with -1 meaning nothing has been seen yet. stopListening only
 * disables the sensor listener.
 */
package com.taltarex.notchfit.position;

import android.app.Activity;
import android.hardware.SensorManager;
import android.view.OrientationEventListener;

import com.taltarex.notchfit.args.NotchPosition;

public class NotchPositionWrapper {
    public boolean listening;
    public OrientationEventListener orientationListener;
    public int orientation;
    public int rotation;

    public NotchPositionWrapper() {
        orientation = -1;
        rotation = -1;
        listening = false;
        orientationListener = null;
    }

    /**
     * Converts the display rotation constant into degrees (0, 90, 180, 270).
     */
    public final int getDisplayRotation(Activity activity) {
        int displayRotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        switch (displayRotation) {
            case 1:
                return 90;
            case 2:
                return 180;
            case 3:
                return 270;
            default:
                return 0;
        }
    }

    /**
     * 开始监听方向事件
     * @param activity Activity
     * @param listener 监听刘海屏的位置
     */
    public void startListening(final Activity activity,
                               final  OnPositionListener listener) {
        orientationListener = new OrientationEventListener(activity, SensorManager.SENSOR_DELAY_NORMAL) {
            @Override
            public void onOrientationChanged(int orientation) {
                if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN) {
                    return;
                }

                // Rounds the sensor angle to the nearest multiple of 90 in 0 to 270, e.g. 130
                // gives (175/90)*90 = 90 and 350 gives 360 % 360 = 0.
                int screenOrientation = ((orientation + 45) / 90 * 90) % 360;
                int screenRotation = getDisplayRotation(activity);
                // Either the rounded sensor angle or the display rotation must differ from the
                // stored one before anything is stored or reported.
                if (screenOrientation != NotchPositionWrapper.this.orientation
                        || screenRotation != NotchPositionWrapper.this.rotation) {
                    NotchPositionWrapper.this.orientation = screenOrientation;
                    NotchPositionWrapper.this.rotation = screenRotation;
                    if (listener != null  &&  listening) {
                        // Passes the display rotation, not the sensor angle, so a change in the
                        // sensor angle alone can report the same position again.
                        notifyPosition(NotchPositionWrapper.this.rotation, listener);
                    }
                }
            }
        };
        if (orientationListener.canDetectOrientation()) {
            orientationListener.enable();
        }

        // Only on the first start are both fields seeded with the display rotation in degrees; a
        // later start keeps the values already stored.
        if (orientation == -1) {
            rotation = orientation = getDisplayRotation(activity);
        }
        //默认第一次返回刘海位置
        if (listener != null) {
            notifyPosition(rotation, listener);
        }
        // Set only after the first report, so sensor callbacks before this point update the stored
        // fields without reporting.
        listening = true;
    }

    /**
     * 停止监听方向事件
     */
    public void stopListening() {
        if (orientationListener != null) {
            orientationListener.disable();
        }
    }


    /**
     * Maps display rotation in degrees to a notch side: 0 is TOP, 90 is LEFT and 270 is RIGHT; 180
     * or any other value calls the listener not at all.
     */
    public final void notifyPosition(int rotation, OnPositionListener listener) {
        NotchPosition position = null;
        switch (rotation) {
            case 0: {
                position = NotchPosition.TOP;
                break;
            }
            case 90: {
                position = NotchPosition.LEFT;
                break;
            }
            case 270: {
                position = NotchPosition.RIGHT;
                break;
            }
        }

        if (position != null) {
            listener.onPositionChanged(position);
        }
    }


    public interface OnPositionListener {
        void onPositionChanged(NotchPosition position);
    }

}
