/*
 * Turns a SeamlessLoginInfo into a GMSeamlessLoginInfo, making the user id text and copying the
 * other fields as they are. Both the null case and the finished conversion are written to
 * LoginLogger.
 */
package com.bytedance.ttgame.module.account.bridge.mapper;

import com.bytedance.ttgame.module.account.api.LoginLogger;
import com.bytedance.ttgame.module.account.bridge.model.GMSeamlessLoginInfo;
import com.bytedance.ttgame.rocketapi.seamless.pojo.SeamlessLoginInfo;

public class GMSeamlessMapper {

    public static GMSeamlessLoginInfo transform(SeamlessLoginInfo seamlessLoginInfo) {
        if(seamlessLoginInfo == null) {
            // A null input is logged and passed on as null, so callers must handle a null result.
            LoginLogger.d("GMSeamlessMapper", "seamlessLoginInfo is null");
            return null;
        }

        GMSeamlessLoginInfo gmSeamlessLoginInfo = new GMSeamlessLoginInfo();
        // Concatenating with an empty string turns userId into text whatever its type, so an id of
        // 123 becomes "123".
        gmSeamlessLoginInfo.userId = "" + seamlessLoginInfo.userId;
        gmSeamlessLoginInfo.nickname = seamlessLoginInfo.nickname;
        gmSeamlessLoginInfo.avatarUrl = seamlessLoginInfo.avatarUrl;
        gmSeamlessLoginInfo.token = seamlessLoginInfo.token;
        gmSeamlessLoginInfo.userType = seamlessLoginInfo.userType;
        // the token is left out of the log
        LoginLogger.d("GMSeamlessMapper", "seamlessLoginInfo transform: userId='" + gmSeamlessLoginInfo.userId
                + "', userType=" + gmSeamlessLoginInfo.userType);

        return gmSeamlessLoginInfo;
    }
}
