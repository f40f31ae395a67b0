/*
 * Texts for the default dialog. A null or empty return makes the dialog use the SDK's matching
 * string resource.
 */
package com.bytedance.ttgame.module.rating.api.configration;

/** The default rating view's texts. */
public abstract class IRatingUIConfig {
    public abstract String getMainTitleString();

    public abstract String getSecondTitleString();

    public abstract String getPositiveBtnText();

    public abstract String getNegativeBtnText();
}
