package com.bytedance.ttgame.rocketapi.privacy;

/** Told the outcome of requestPermission. */
public interface IPermissionReqListener {
}
