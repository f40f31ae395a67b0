// Stand-in for the vendor's consent library (not served): its consent store, kept in the app's
// preferences.
package com.ss.android.ugc.aweme.pns.consentapi;

import android.content.Context;
import android.content.SharedPreferences;

public final class PNSConsent implements IPNSConsentService {

    private final SharedPreferences store;

    private PNSConsent(Context context) {
        store = context.getSharedPreferences("pns_consent", Context.MODE_PRIVATE);
    }

    public static IPNSConsentService get(Context context) {
        return new PNSConsent(context.getApplicationContext());
    }

    @Override
    public void updateConsentStatus(String policyId, a status, String source, String event) {
        store.edit().putString(policyId, status.name()).apply();
    }

    @Override
    public a getConsentStatus(String policyId) {
        String status = store.getString(policyId, null);
        return status == null ? null : a.valueOf(status);
    }
}
