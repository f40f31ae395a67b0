package com.bytedance.ttgame.rocketapi.account;

/** Result of a succession-code call. */
public class SuccessionCodeResult {
}
