package com.bytedance.ttgame.module.account.impl;

/**
 * Wrapper class for the resource indices.
 */
public final class plurals {
    /**
     * Holds only constants, so it is never instantiated.
     */
    private plurals() {}

    public static final int mtrl_badge_content_description = 2131755008;
}
