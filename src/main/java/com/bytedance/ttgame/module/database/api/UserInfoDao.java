package com.bytedance.ttgame.module.database.api;

import androidx.lifecycle.LiveData;

import java.util.List;

public interface UserInfoDao {
    /** Adds the account, or replaces the stored one with the same userId. */
    void insertUserInfo(UserInfoData userInfo);

    /** The number of accounts removed. */
    int deleteAccount(UserInfoData userInfo);

    /** The stored accounts, last login first. */
    LiveData<List<UserInfoData>> getHistoryAccount();

    List<UserInfoData> getHistoryAccountByThread();
}
