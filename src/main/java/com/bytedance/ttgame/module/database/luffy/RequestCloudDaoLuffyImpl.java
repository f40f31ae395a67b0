/*
 * Stores RequestCloudData through an ObjectTable built for that class; a read queries the whole
 * table and takes its last entry, and null inserts are dropped.
 */
package com.bytedance.ttgame.module.database.luffy;

import com.bytedance.ttgame.library.luffy.db.ObjectTable;
import com.bytedance.ttgame.module.database.api.RequestCloudDao;
import com.bytedance.ttgame.module.database.api.RequestCloudData;

import java.util.List;

/** The cloud config kept in the luffy store: one row, replaced by each config received. */
public class RequestCloudDaoLuffyImpl implements RequestCloudDao {

    private final ObjectTable<RequestCloudData> luffyDb = new ObjectTable<>(RequestCloudData.class);

    @Override
    public RequestCloudData getLastWithThread() {
        List<RequestCloudData> stored = luffyDb.query().list();
        // An empty table gives null, as the interface says; if several rows come back, the last in
        // query order is the answer.
        return stored.isEmpty() ? null : stored.get(stored.size() - 1);
    }

    @Override
    public void insert(RequestCloudData data) {
        if (data != null) luffyDb.insert(data);
    }
}
