/*
 * Singleton that reaches the PNS consent service through the main internal service's app context.
 * Nothing is cached, so each getService call repeats both lookups and returns a service only once
 * that context exists.
 */
package com.bytedance.ttgame.module.compliance.impl.protocol.utils;

import android.content.Context;

import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IMainInternalService;
import com.ss.android.ugc.aweme.pns.consentapi.IPNSConsentService;
import com.ss.android.ugc.aweme.pns.consentapi.PNSConsent;

/** The consent library's service; null before the SDK is attached. */
public final class ConsentService {

    public static final ConsentService INSTANCE = new ConsentService();

    private ConsentService() {
    }

    public IPNSConsentService getService() {
        IMainInternalService main = ModuleManager.INSTANCE.getService(IMainInternalService.class);
        Context context = main == null ? null : main.getAppContext();
        return context == null ? null : PNSConsent.get(context);
    }
}
