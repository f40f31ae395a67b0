/*
 * Holds one plurals resource id constant; the private constructor blocks instantiation.
 */
package com.bytedance.ttgame.module.pay.toutiao;

final class plurals {
    public static final int mtrl_badge_content_description = 2131755008;

    private plurals() {
    }
}
