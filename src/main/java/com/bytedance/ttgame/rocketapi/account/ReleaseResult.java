/*
 * Holds only the error, so gsdkError alone tells the outcome.
 */
package com.bytedance.ttgame.rocketapi.account;

import com.bytedance.ttgame.base.GSDKError;

/** Result of releaseGuest. */
public class ReleaseResult {

    public GSDKError gsdkError;
}
