package com.bytedance.ttgame.module.database.luffy;

import com.bytedance.ttgame.library.luffy.db.d;
import com.bytedance.ttgame.module.database.api.RequestCloudDao;
import com.bytedance.ttgame.module.database.api.RequestCloudData;

import java.util.List;

/** The cloud config kept in the luffy store: one row, replaced by each config received. */
public class RequestCloudDaoLuffyImpl implements RequestCloudDao {

    private final d<RequestCloudData> luffyDb = new d<>(RequestCloudData.class);

    @Override
    public RequestCloudData getLastWithThread() {
        List<RequestCloudData> stored = luffyDb.b().c();
        return stored.isEmpty() ? null : stored.get(stored.size() - 1);
    }

    @Override
    public void insert(RequestCloudData data) {
        if (data != null) luffyDb.a(data);
    }
}
