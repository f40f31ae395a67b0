/*
 * Pairs an error with a list of seamless login entries; both public fields stay null until a
 * caller sets them.
 */
package com.bytedance.ttgame.rocketapi.seamless.pojo;

import com.bytedance.ttgame.base.GSDKError;

import java.util.List;

public class SeamlessLoginResult {

    public GSDKError gsdkError;

    public List<SeamlessLoginInfo> seamlessInfos;

    @Override
    public String toString() {
        return "SeamlessLoginResult{" +
                "gsdkError=" + gsdkError +
                ", seamlessInfos=" + seamlessInfos +
                '}';
    }
}
