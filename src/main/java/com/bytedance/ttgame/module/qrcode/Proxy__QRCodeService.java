/*
 * Wraps one QRCodeService so scanQRCode first passes the module key, interface, class, method
 * name, parameter types and "void" to its moduleApiMonitor, then forwards activity and callback
 * unchanged.
 */
package com.bytedance.ttgame.module.qrcode;

import com.bytedance.ttgame.module.qrcode.api.IQRCodeService;

public class Proxy__QRCodeService implements IQRCodeService {
    private QRCodeService proxy = new com.bytedance.ttgame.module.qrcode.QRCodeService();

    /**
     * Returns the wrapped instance, whose calls skip the monitor step.
     */
    public IQRCodeService getProxy(){
        return proxy;
    }

    @Override
    public void scanQRCode ( android.app.Activity activity,  com.bytedance.ttgame.module.qrcode.api.IScanResultCallback callback){
        proxy.moduleApiMonitor.onProxyApiEnter("qrcode:impl:DEFAULT", "com.bytedance.ttgame.module.qrcode.api.IQRCodeService", "com.bytedance.ttgame.module.qrcode.QRCodeService", "scanQRCode", new String[]{"android.app.Activity", "com.bytedance.ttgame.module.qrcode.api.IScanResultCallback"}, "void");
        proxy.scanQRCode(activity, callback);
    }

}
