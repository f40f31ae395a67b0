package com.bytedance.ttgame.module.compliance.api.protocol;

/** Which agreements changed since the user agreed, by the stored update type 0..3. */
public enum LicenseUpdateType {
    NONE, TERMS_AND_PRIVACY, TERMS, PRIVACY
}
