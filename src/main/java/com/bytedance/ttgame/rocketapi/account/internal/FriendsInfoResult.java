/*
 * The friends list is typed List<?>, so readers must cast each element. The constructor copies its
 * three arguments in order into public fields.
 */
package com.bytedance.ttgame.rocketapi.account.internal;

import com.bytedance.ttgame.base.GSDKError;

import java.util.List;

/** A platform user's friends (IThirdAuthorizeService.getLoggedInUserFriends). */
public class FriendsInfoResult {

    public List<?> friends;
    public boolean hasMore;
    public GSDKError gsdkError;

    public FriendsInfoResult(List<?> friends, boolean hasMore, GSDKError gsdkError) {
        this.friends = friends;
        this.hasMore = hasMore;
        this.gsdkError = gsdkError;
    }
}
