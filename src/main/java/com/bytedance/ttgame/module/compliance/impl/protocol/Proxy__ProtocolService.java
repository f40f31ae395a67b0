/*
 * Fronts IProtocolService with a single ProtocolService created in the constructor. Every
 * interface method takes the same two steps. First it passes the wrapped service's
 * moduleApiMonitor a description of the call: module key, interface and implementation class
 * names, method name, parameter type names and return type name. Then it forwards the arguments
 * unchanged and returns whatever the wrapped service returns. No state is kept besides the wrapped
 * instance.
 */
package com.bytedance.ttgame.module.compliance.impl.protocol;

import com.bytedance.ttgame.module.compliance.api.protocol.IProtocolService;

public class Proxy__ProtocolService implements com.bytedance.ttgame.module.compliance.api.protocol.IProtocolService {
        /**
         * Created once per proxy and never reassigned; it also supplies the moduleApiMonitor used
         * before every forwarded call.
         */
        private com.bytedance.ttgame.module.compliance.impl.protocol.ProtocolService proxy;

        public Proxy__ProtocolService() {
            proxy = new ProtocolService();
        }

        /**
         * Hands back the wrapped service directly; callers that use it bypass the entry reporting
         * done by the methods below.
         */
        public IProtocolService getProxy() {
            return proxy;
        }

        @Override
        public com.bytedance.ttgame.module.compliance.api.protocol.LicenseUpdateType checkProtocolUpdateType() {
            // No parameters, so the type array is empty; the return type string names
            // LicenseUpdateType, and the wrapped call's result is returned without change.
            proxy.moduleApiMonitor.onProxyApiEnter("compliance:impl:protocol", "com.bytedance.ttgame.module.compliance.api.protocol.IProtocolService", "com.bytedance.ttgame.module.compliance.impl.protocol.ProtocolService", "checkProtocolUpdateType", new String[]{}, "com.bytedance.ttgame.module.compliance.api.protocol.LicenseUpdateType");
            return proxy.checkProtocolUpdateType();
        }

        @Override
        public boolean checkProtocolVersion() {
            // Returns the wrapped boolean as it is; the monitor receives "boolean" as the return
            // type name.
            proxy.moduleApiMonitor.onProxyApiEnter("compliance:impl:protocol", "com.bytedance.ttgame.module.compliance.api.protocol.IProtocolService", "com.bytedance.ttgame.module.compliance.impl.protocol.ProtocolService", "checkProtocolVersion", new String[]{}, "boolean");
            return proxy.checkProtocolVersion();
        }

        @Override
        public void openPrivacyPanel(android.app.Activity activity, com.bytedance.ttgame.module.compliance.api.protocol.IProtocolPanelCallback callback) {
            // Activity and callback are forwarded here without any checks.
            proxy.moduleApiMonitor.onProxyApiEnter("compliance:impl:protocol", "com.bytedance.ttgame.module.compliance.api.protocol.IProtocolService", "com.bytedance.ttgame.module.compliance.impl.protocol.ProtocolService", "openPrivacyPanel", new String[]{"android.app.Activity", "com.bytedance.ttgame.module.compliance.api.protocol.IProtocolPanelCallback"}, "void");
            proxy.openPrivacyPanel(activity, callback);
        }

        @Override
        public void openProtocolPanel(android.app.Activity activity) {
            // The two openProtocolPanel overloads report the same method name, so the parameter
            // type array is what tells them apart: here it holds only the Activity type.
            proxy.moduleApiMonitor.onProxyApiEnter("compliance:impl:protocol", "com.bytedance.ttgame.module.compliance.api.protocol.IProtocolService", "com.bytedance.ttgame.module.compliance.impl.protocol.ProtocolService", "openProtocolPanel", new String[]{"android.app.Activity"}, "void");
            proxy.openProtocolPanel(activity);
        }

        @Override
        public void openProtocolPanel(android.app.Activity activity, com.bytedance.ttgame.module.compliance.api.protocol.IProtocolPanelCallback callback) {
            // Callback-taking overload; its type array lists both Activity and
            // IProtocolPanelCallback.
            proxy.moduleApiMonitor.onProxyApiEnter("compliance:impl:protocol", "com.bytedance.ttgame.module.compliance.api.protocol.IProtocolService", "com.bytedance.ttgame.module.compliance.impl.protocol.ProtocolService", "openProtocolPanel", new String[]{"android.app.Activity", "com.bytedance.ttgame.module.compliance.api.protocol.IProtocolPanelCallback"}, "void");
            proxy.openProtocolPanel(activity, callback);
        }

        @Override
        public void protocolAddress(android.app.Activity activity, com.bytedance.ttgame.framework.module.callback.ICallback callback) {
            // The callback is passed straight through; this proxy neither waits for nor inspects
            // any result delivered to it.
            proxy.moduleApiMonitor.onProxyApiEnter("compliance:impl:protocol", "com.bytedance.ttgame.module.compliance.api.protocol.IProtocolService", "com.bytedance.ttgame.module.compliance.impl.protocol.ProtocolService", "protocolAddress", new String[]{"android.app.Activity", "com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");
            proxy.protocolAddress(activity, callback);
        }

        @Override
        public void setAgreeConsent(android.app.Activity activity, boolean isAllow) {
            // The consent flag is forwarded untouched, so true and false both reach
            // ProtocolService.
            proxy.moduleApiMonitor.onProxyApiEnter("compliance:impl:protocol", "com.bytedance.ttgame.module.compliance.api.protocol.IProtocolService", "com.bytedance.ttgame.module.compliance.impl.protocol.ProtocolService", "setAgreeConsent", new String[]{"android.app.Activity", "boolean"}, "void");
            proxy.setAgreeConsent(activity, isAllow);
        }

        @Override
        public void setOpenPrivacyPanel(boolean open) {
            // The parameter is reported by its primitive type name "boolean", not a wrapper class
            // name.
            proxy.moduleApiMonitor.onProxyApiEnter("compliance:impl:protocol", "com.bytedance.ttgame.module.compliance.api.protocol.IProtocolService", "com.bytedance.ttgame.module.compliance.impl.protocol.ProtocolService", "setOpenPrivacyPanel", new String[]{"boolean"}, "void");
            proxy.setOpenPrivacyPanel(open);
        }

        @Override
        public void setUserHasAgreedProtocolsUpdate() {
            // Takes no arguments and returns nothing, so only the method name and the empty type
            // array distinguish this entry.
            proxy.moduleApiMonitor.onProxyApiEnter("compliance:impl:protocol", "com.bytedance.ttgame.module.compliance.api.protocol.IProtocolService", "com.bytedance.ttgame.module.compliance.impl.protocol.ProtocolService", "setUserHasAgreedProtocolsUpdate", new String[]{}, "void");
            proxy.setUserHasAgreedProtocolsUpdate();
        }

        @Override
        public void showLicenseUpdateGuide(android.app.Activity activity, com.bytedance.ttgame.framework.module.callback.ICallback callback) {
            // Shares its parameter list with showLicenseUpdateGuideSkipExit below; only the
            // reported and forwarded method name differs.
            proxy.moduleApiMonitor.onProxyApiEnter("compliance:impl:protocol", "com.bytedance.ttgame.module.compliance.api.protocol.IProtocolService", "com.bytedance.ttgame.module.compliance.impl.protocol.ProtocolService", "showLicenseUpdateGuide", new String[]{"android.app.Activity", "com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");
            proxy.showLicenseUpdateGuide(activity, callback);
        }

        @Override
        public void showLicenseUpdateGuideSkipExit(android.app.Activity activity, com.bytedance.ttgame.framework.module.callback.ICallback callback) {
            // Forwards to the skip-exit variant on ProtocolService with the same Activity and
            // callback.
            proxy.moduleApiMonitor.onProxyApiEnter("compliance:impl:protocol", "com.bytedance.ttgame.module.compliance.api.protocol.IProtocolService", "com.bytedance.ttgame.module.compliance.impl.protocol.ProtocolService", "showLicenseUpdateGuideSkipExit", new String[]{"android.app.Activity", "com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");
            proxy.showLicenseUpdateGuideSkipExit(activity, callback);
        }

    }
