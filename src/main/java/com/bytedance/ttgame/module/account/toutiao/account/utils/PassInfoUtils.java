/*
 * Converts a stored PassInfoData into the game API's PassInfo by copying its six fields one to
 * one.
 */
package com.bytedance.ttgame.module.account.toutiao.account.utils;

import com.bytedance.ttgame.module.database.api.PassInfoData;
import com.bytedance.ttgame.rocketapi.account.pojo.PassInfo;

public class PassInfoUtils {

    /** The stored pass account as the game API shows it. */
    public static PassInfo PassInfoDataToPassInfo(PassInfoData data) {
        // A null data throws NullPointerException on the first field read. No field is transformed
        // or checked.
        PassInfo info = new PassInfo();
        info.passId = data.passId;
        info.email = data.email;
        info.logoffStatus = data.logoffStatus;
        info.subStatus = data.subStatus;
        info.nickname = data.nickname;
        info.avatar = data.avatar;
        return info;
    }
}
