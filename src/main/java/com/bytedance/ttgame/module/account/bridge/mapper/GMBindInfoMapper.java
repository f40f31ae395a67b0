/*
 * Copies an AccountBindInfo into a new GMAccountBindInfo, one field at a time, through a single
 * static method. A null input gives back null rather than an empty object, so callers must check
 * the result.
 */
package com.bytedance.ttgame.module.account.bridge.mapper;

import com.bytedance.ttgame.module.account.bridge.model.GMAccountBindInfo;
import com.bytedance.ttgame.rocketapi.account.pojo.AccountBindInfo;

public class GMBindInfoMapper {
    public static GMAccountBindInfo transform(AccountBindInfo accountBindInfo) {
        if (accountBindInfo == null) {
            return null;
        }
        GMAccountBindInfo gmAccountBindInfo = new GMAccountBindInfo();
        // Fields are assigned one to one, with no conversion or defaults, so a null nickname or
        // mobile in the source stays null here.
        gmAccountBindInfo.puid = accountBindInfo.puid;
        gmAccountBindInfo.userType = accountBindInfo.userType;
        gmAccountBindInfo.nickname = accountBindInfo.nickname;
        gmAccountBindInfo.avatarUrl = accountBindInfo.avatarUrl;
        gmAccountBindInfo.mobile = accountBindInfo.mobile;
        gmAccountBindInfo.hasPwd = accountBindInfo.hasPwd;
        gmAccountBindInfo.createTime = accountBindInfo.createTime;
        gmAccountBindInfo.encryptedNickname = accountBindInfo.encryptedNickname;

        return gmAccountBindInfo;
    }
}
