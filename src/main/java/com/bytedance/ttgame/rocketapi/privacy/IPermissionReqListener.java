package com.bytedance.ttgame.rocketapi.privacy;

/** Told the outcome of requestPermission. */
public interface IPermissionReqListener {
    /** Each permission asked for with its state (PackageManager.PERMISSION_GRANTED or _DENIED). */
    void onPermissionResult(String[] permissions, int[] grantResults);
}
