/*
 * Receives the result of a cloud-service load; only success has a method.
 */
package com.bytedance.ttgame.module.cloud.api;

public interface ICloudServiceCallback<T> {
    void onSuccess(T data);
}
