/*
 * Exposes one plural resource id as a constant, and the private constructor stops instances.
 */
package com.bytedance.ttgame.module.cloudgame.api;

public final class R$plurals {
    public static final int mtrl_badge_content_description = 2131755008;


    private R$plurals() {
    }
}
