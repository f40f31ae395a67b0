/*
 * Module API that scans a QR code in an Activity and answers through IScanResultCallback.
 */
package com.bytedance.ttgame.module.qrcode.api;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;

public interface IQRCodeService extends IModuleApi {

    void scanQRCode ( android.app.Activity activity, com.bytedance.ttgame.module.qrcode.api.IScanResultCallback callback);
}
