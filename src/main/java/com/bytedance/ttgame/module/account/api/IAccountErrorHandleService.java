/*
 * A module service that builds the account flows' GSDKError values. convertError and
 * convertOSDKError turn a raw code and tip into one. Each getter hands back a factory for one kind
 * of outcome: cancel, client, close, network, shark or success.
 */
package com.bytedance.ttgame.module.account.api;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.framework.module.spi.IModuleApi;

public interface IAccountErrorHandleService extends IModuleApi {

    GSDKError convertError(int errorCode, String errorTip);

    GSDKError convertOSDKError(int errorCode, String errorTip);

    CancelError getCancelError();

    ClientError getClientError();

    CloseError getCloseError();

    NetworkError getNetworkError();

    SharkError getSharkError();

    Success getSuccess();

    interface CancelError {
        GSDKError createGSDKError(String error);

        GSDKError createGSDKError(String error, String message);
    }

    interface CloseError {
        GSDKError createGSDKError();
    }

    interface ClientError {
        GSDKError createGSDKError(String message);

        GSDKError createGSDKError(int businessErrorCode, String message);
    }

    /**
     * Besides building an error from a throwable, NetworkError also answers a code and a message
     * for a throwable on their own.
     */
    interface NetworkError {
        GSDKError createGSDKError();

        GSDKError createGSDKError(Throwable throwable);

        String getNetworkErrorGMsg(Throwable throwable);

        int getNetworkErrorCode(Throwable throwable);
    }

    interface SharkError {
        GSDKError createGSDKError(int businessErrorCode, String message);
    }

    /**
     * A success is also expressed as a GSDKError value.
     */
    interface Success {
        GSDKError createGSDKError();
    }
}
