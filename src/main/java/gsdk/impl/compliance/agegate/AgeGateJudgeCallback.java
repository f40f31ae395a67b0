package gsdk.impl.compliance.agegate;

import com.bytedance.ttgame.base.GSDKError;

/** Answers a judgement of the age gate. */
public interface AgeGateJudgeCallback {
    void onSuccess(long timeStamp, int windowType, int limitAge, boolean isInCoolingPeriod);

    void onFailed(GSDKError error);
}
