/*
 * Builds GMUserInfo objects from two source types through chained setters on one new instance. The
 * ExtraData overload fills every field. The GameUserInfo overload fills only the core login
 * fields. GMUserInfo's own setters turn bind lists and pass info into its nested types. A null
 * source gives null in both cases.
 */
package com.bytedance.ttgame.module.account.bridge.mapper;

import com.bytedance.ttgame.module.account.bridge.model.GMUserInfo;
import com.bytedance.ttgame.rocketapi.account.ExtraData;
import com.bytedance.ttgame.rocketapi.account.GameUserInfo;

public class GMUserInfoMapper {

    /**
     * The private constructor keeps the class static-only.
     */
    private GMUserInfoMapper() {
        //empty constructor
    }

    public static GMUserInfo transform(ExtraData extraData) {
        if (extraData == null) {
            return null;
        }

        final GMUserInfo gmUserInfo = new GMUserInfo();
        // String.valueOf turns the id and time values into text, so a null object from one of
        // these getters would be stored as the text "null" and not as null. The bind-data list and
        // the pass info are converted inside GMUserInfo's setters.
        gmUserInfo.setGuest(extraData.isGuest())
                .setUserType(extraData.getUserType())
                .setVerified(extraData.isVerified())
                .setSdkOpenId(String.valueOf(extraData.getSdkOpenId()))
                .setUserId(String.valueOf(extraData.getUserId()))
                .setChannel(extraData.getChannel())
                .setChannelId(extraData.getChannelId())
                .setConnectInfos(extraData.getI18nBindData())
                .setConflictUserId(String.valueOf(extraData.getConflictUserId()))
                .setAccountCode(extraData.getAccountCode())
                .setCancelLogoff(extraData.isCancelLogoff())
                .setLoginTime(String.valueOf(extraData.getLoginTime()))
                .setNickName(extraData.getNickname())
                .setEncryptedNickname(extraData.getEncryptedNickname())
                .setAvatarUrl(extraData.getAvatarUrl())
                .setEternalAvatar(extraData.getEternalAvatar())
                .setDeleteAccountStatus(extraData.getDeleteAccountStatus())
                .setRegister(extraData.isRegister())
                .setPassInfo(extraData.getPassInfo())
                .setThirdLogoff(extraData.isThirdLogoff());


        return gmUserInfo;
    }

    /**
     * This overload sets only guest, type, verified, ids, channel, bind list, account code and
     * login time. Nickname, avatars, sdkOpenId, pass info and the logoff and register flags keep
     * their defaults of null, false or 0.
     */
    public static GMUserInfo transform(GameUserInfo gameUserInfo) {
        if (gameUserInfo == null) {
            return null;
        }

        final GMUserInfo gmUserInfo = new GMUserInfo();
        // userId and conflictUserId are passed in as they are. Only loginTime goes through
        // String.valueOf.
        gmUserInfo.setGuest(gameUserInfo.isGuest)
                .setUserType(gameUserInfo.userType)
                .setVerified(gameUserInfo.isVerified)
                .setUserId(gameUserInfo.userId)
                .setChannel(gameUserInfo.channel)
                .setChannelId(gameUserInfo.channelId)
                .setConnectInfos(gameUserInfo.connect_infos)
                .setConflictUserId(gameUserInfo.conflictUserId)
                .setAccountCode(gameUserInfo.accountCode)
                .setLoginTime(String.valueOf(gameUserInfo.loginTime));

        return gmUserInfo;
    }

}
