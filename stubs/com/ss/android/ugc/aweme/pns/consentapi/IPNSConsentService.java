// Stand-in for the vendor's consent library (not served): records the user's consent to each policy.
package com.ss.android.ugc.aweme.pns.consentapi;

public interface IPNSConsentService {

    /** A consent status. */
    enum a {
        APPROVE, REJECT
    }

    void updateConsentStatus(String policyId, a status, String source, String event);

    /** The last status recorded for the policy, null when none. */
    a getConsentStatus(String policyId);
}
