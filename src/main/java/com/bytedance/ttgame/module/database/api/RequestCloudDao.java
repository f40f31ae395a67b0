package com.bytedance.ttgame.module.database.api;

public interface RequestCloudDao {
    /** The cloud config stored last, or null. */
    RequestCloudData getLastWithThread();

    void insert(RequestCloudData data);
}
