package com.bytedance.ttgame.module.database.api;

import java.util.List;

public interface FusionUserInfoDao {
    List<FusionUserInfoData> getFusionUserInfo(String channelUserId);

    /** Adds the row, or replaces the one with the same channelUserId. */
    void insert(FusionUserInfoData data);

    List<FusionUserInfoData> getAllFusionUserInfo();
}
