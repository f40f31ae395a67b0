/*
 * Builds the account module's GSDKError values. It keeps one shared factory object per error kind
 * (cancel, close, client, network, shark, success) and hands it out through getters. It also
 * converts codes directly, or maps OSDK codes onto GSDK codes. Every public entry point first
 * reports itself to moduleApiMonitor. Proxy__AccountErrorHandleService reaches this class through
 * that public monitor field.
 */
package com.bytedance.ttgame.module.account.channel.toutiao;

import android.text.TextUtils;

import com.bytedance.frameworks.baselib.network.http.cronet.impl.b;
import com.bytedance.frameworks.baselib.network.http.exception.d;
import com.bytedance.ttgame.account.R;
import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.ICoreInternalService;
import com.bytedance.ttgame.main.internal.IMainInternalService;
import com.bytedance.ttgame.main.internal.INetService;
import com.bytedance.ttgame.module.account.api.IAccountErrorHandleService;
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor;
import com.bytedance.ttgame.sdk.module.utils.CertDateInvalidUtlis;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 处理账号模块所有的成功,错误逻辑
 */
public class AccountErrorHandleService implements IAccountErrorHandleService {

    /**
     * Public so the proxy class can report its own entries on the same monitor.
     */
    public final ModuleApiMonitor moduleApiMonitor = new ModuleApiMonitor();

    // maps an OSDK error code to the GSDK error code
    private int getOSDKErrorCode(int state) {
        // For example, state 7 gives -100011, -14 or -21 gives -103001, -2 gives -100001, and any
        // other value such as 5 falls through to -600999.
        switch (state) {
            case 7:
                return -100011;
            case -16:
            case -15:
            case -14:
            case -13:
            case -12:
            case -3:
            case -21:
                return -103001;
            case -2:
                return -100001;
            default:
                break;
        }

        return -600999;
    }

    /**
     * Every cancel error uses code -100001 with detail code -1001. The one-argument form passes a
     * null message.
     */
    private final CancelError cancelError = new CancelError() {
        @Override
        public GSDKError createGSDKError(String error) {
            return createGSDKError(error, null);
        }

        @Override
        public GSDKError createGSDKError(String error, String message) {
            return new GSDKError(-100001, error, -1001, message);
        }
    };

    /**
     * Close errors carry code -102801 and an empty description.
     */
    private final CloseError closeError = new CloseError() {
        @Override
        public GSDKError createGSDKError() {
            return new GSDKError(-102801, "");
        }
    };

    /**
     * Without a business code, -105999 is used both as the GSDK code and as the detail code.
     */
    private final ClientError clientError = new ClientError() {
        @Override
        public GSDKError createGSDKError(String message) {
            return createGSDKError(-105999, message);
        }

        @Override
        public GSDKError createGSDKError(int businessErrorCode, String message) {
            // The description is read from a string resource, so the ModuleManager app context
            // must be available when this runs.
            return new GSDKError(-105999,
                    ModuleManager.INSTANCE.getAppContext().getResources().getString(R.string.gsdk_account_client_error),
                    businessErrorCode, message);
        }
    };

    private final NetworkError networkError = new NetworkError() {
        @Override
        public GSDKError createGSDKError() {
            return createGSDKError(null);
        }

        @Override
        public GSDKError createGSDKError(Throwable throwable) {
            // The detail message is the throwable's message when it is non-empty. Otherwise it is
            // the class name, plus a StatusCode part from d() for instances of b. A message-less
            // IOException gives "ExceptionType:class java.io.IOException, ". A null throwable
            // leaves the message empty.
            String message = "";
            if (throwable != null) {
                if (!TextUtils.isEmpty(throwable.getMessage())) {
                    message = throwable.getMessage();
                } else {
                    message = "ExceptionType:" + throwable.getClass().toString() + ", ";
                    if (throwable instanceof b) {
                        message += "StatusCode:" + ((b) throwable).d();
                    }
                }
            }
            // Every network error shares code -103001. The two helpers below supply the
            // user-facing text and the detail code.
            return new GSDKError(-103001, getNetworkErrorGMsg(throwable),  getNetworkErrorCode(throwable), message);
        }

        // A null throwable skips the certificate check and gets the generic network text. The
        // certificate text is read through IMainInternalService, and the generic text through
        // ICoreInternalService.
        @Override
        public String getNetworkErrorGMsg(Throwable throwable) {
            // 证书日期无效时返回专门的提示
            if (throwable != null && CertDateInvalidUtlis.isCertDateInvalid(throwable.getMessage())) {
                return ModuleManager.INSTANCE.getService(IMainInternalService.class)
                        .getAppContext().getResources()
                        .getString(R.string.gsdk_account_cert_date_invalid);
            }
            return ModuleManager.INSTANCE.getService(ICoreInternalService.class)
                    .getAppContext().getResources()
                    .getString(R.string.gsdk_account_network_error);
        }

        @Override
        public int getNetworkErrorCode(Throwable throwable) {
            // Gives -3011 when the effective connection type is -1 or 1, or when the throwable is
            // a d. Otherwise it gives -3000. If INetService is missing, only the d check can give
            // -3011.
            INetService service = ModuleManager.INSTANCE.getService(INetService.class);
            if ((service != null && (service.getNetEffectiveConnectionType() == -1
                    || service.getNetEffectiveConnectionType() == 1)) || throwable instanceof d) {
                return -3011;
            } else {
                return -3000;
            }
        }
    };

    private final SharkError sharkError = new SharkError() {
        @Override
        public GSDKError createGSDKError(int businessErrorCode, String message) {
            // The message fills both the description and the detail message under code -105062.
            return new GSDKError(-105062, message, businessErrorCode, message);
        }
    };

    private final Success success = new Success() {
        @Override
        public GSDKError createGSDKError() {
            // Code 0 with the text "success" stands for a successful result.
            return new GSDKError(0, "success");
        }
    };

    @Override
    public GSDKError convertError(int code, String message) {
        // Each public method reports its module, interface, class, name, parameter types and
        // return type to the monitor before doing its work.
        moduleApiMonitor.onApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.module.account.api.IAccountErrorHandleService", "com.bytedance.ttgame.module.account.channel.toutiao.AccountErrorHandleService", "convertError", new String[]{"int", "java.lang.String"}, "com.bytedance.ttgame.base.GSDKError");
        // The code and message are wrapped as they are, with none of the mapping convertOSDKError
        // does.
        return new GSDKError(code, message);
    }

    @Override
    public CloseError getCloseError() {
        moduleApiMonitor.onApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.module.account.api.IAccountErrorHandleService", "com.bytedance.ttgame.module.account.channel.toutiao.AccountErrorHandleService", "getCloseError", new String[]{}, "com.bytedance.ttgame.module.account.api.IAccountErrorHandleService$CloseError");
        // The getters return the same instances built when this object was created, so repeated
        // calls share one factory.
        return closeError;
    }

    @Override
    public ClientError getClientError() {
        moduleApiMonitor.onApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.module.account.api.IAccountErrorHandleService", "com.bytedance.ttgame.module.account.channel.toutiao.AccountErrorHandleService", "getClientError", new String[]{}, "com.bytedance.ttgame.module.account.api.IAccountErrorHandleService$ClientError");
        return clientError;
    }

    @Override
    public CancelError getCancelError() {
        moduleApiMonitor.onApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.module.account.api.IAccountErrorHandleService", "com.bytedance.ttgame.module.account.channel.toutiao.AccountErrorHandleService", "getCancelError", new String[]{}, "com.bytedance.ttgame.module.account.api.IAccountErrorHandleService$CancelError");
        return cancelError;
    }

    @Override
    public NetworkError getNetworkError() {
        moduleApiMonitor.onApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.module.account.api.IAccountErrorHandleService", "com.bytedance.ttgame.module.account.channel.toutiao.AccountErrorHandleService", "getNetworkError", new String[]{}, "com.bytedance.ttgame.module.account.api.IAccountErrorHandleService$NetworkError");
        return networkError;
    }

    @Override
    public SharkError getSharkError() {
        moduleApiMonitor.onApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.module.account.api.IAccountErrorHandleService", "com.bytedance.ttgame.module.account.channel.toutiao.AccountErrorHandleService", "getSharkError", new String[]{}, "com.bytedance.ttgame.module.account.api.IAccountErrorHandleService$SharkError");
        return sharkError;
    }

    @Override
    public Success getSuccess() {
        moduleApiMonitor.onApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.module.account.api.IAccountErrorHandleService", "com.bytedance.ttgame.module.account.channel.toutiao.AccountErrorHandleService", "getSuccess", new String[]{}, "com.bytedance.ttgame.module.account.api.IAccountErrorHandleService$Success");
        return success;
    }

    @Override
    public GSDKError convertOSDKError(int code, String message) {
        moduleApiMonitor.onApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.module.account.api.IAccountErrorHandleService", "com.bytedance.ttgame.module.account.channel.toutiao.AccountErrorHandleService", "convertOSDKError", new String[]{"int", "java.lang.String"}, "com.bytedance.ttgame.base.GSDKError");

        // If JSON building throws, extra stays empty and the error is still returned.
        String extra = "";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("code", code);
            jsonObject.put("message", message);
            extra = jsonObject.toString();
        } catch (JSONException e) {
        }

        // Code 7 with message "x" becomes GSDK code -100011, keeps 7 as the detail code, and
        // carries extra {"code":7,"message":"x"}.
        return new GSDKError(getOSDKErrorCode(code), message,
                code, message, extra);
    }

}
