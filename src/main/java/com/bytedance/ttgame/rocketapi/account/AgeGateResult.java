/*
 * judgeAgeGate answers with this type on success and on failure, since IAccountCallback passes T
 * to onFailed too, so gsdkError is where a failure shows. The constructor copies each argument
 * into its field.
 */
package com.bytedance.ttgame.rocketapi.account;

import com.bytedance.ttgame.base.GSDKError;

/** Result of judgeAgeGate. */
public class AgeGateResult {

    public GSDKError gsdkError;
    public long currentTimeStamp;
    public int windowType;
    public int limitAge;
    public boolean isInCoolingPeriod;

    public AgeGateResult(GSDKError gsdkError, long currentTimeStamp, int windowType, int limitAge,
                         boolean isInCoolingPeriod) {
        this.gsdkError = gsdkError;
        this.currentTimeStamp = currentTimeStamp;
        this.windowType = windowType;
        this.limitAge = limitAge;
        this.isInCoolingPeriod = isInCoolingPeriod;
    }
}
