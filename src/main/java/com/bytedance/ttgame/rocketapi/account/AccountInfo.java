/*
 * Holds getAccountInfo's answer, copied from the constructor's arguments in their order into
 * public, writable fields. A failure also arrives as this type through IAccountCallback.onFailed,
 * so gsdkError is where the failure shows.
 */
package com.bytedance.ttgame.rocketapi.account;

import com.bytedance.ttgame.base.GSDKError;

/** The logged-in account's details. */
public class AccountInfo {

    public String accountCode;
    public String email;
    public String mobile;
    public boolean hasPassword;
    public int userType;
    public long userId;
    public GSDKError gsdkError;

    public AccountInfo(String accountCode, String email, String mobile, boolean hasPassword, int userType,
                       long userId, GSDKError gsdkError) {
        this.accountCode = accountCode;
        this.email = email;
        this.mobile = mobile;
        this.hasPassword = hasPassword;
        this.userType = userType;
        this.userId = userId;
        this.gsdkError = gsdkError;
    }
}
