/*
 * Checks that rows written through one database service instance are read back through a second,
 * separately built one, for user history, fusion user info and cloud request data. The test also
 * fixes rules the DAOs must keep. Inserting a user whose id already exists replaces that row.
 * History lists the latest login first. A delete done through one instance is seen through the
 * other.
 */
package com.bytedance.ttgame.module.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bytedance.ttgame.module.database.api.FusionUserInfoData;
import com.bytedance.ttgame.module.database.api.IDatabaseService;
import com.bytedance.ttgame.module.database.api.RequestCloudData;
import com.bytedance.ttgame.module.database.api.UserInfoDao;
import com.bytedance.ttgame.module.database.api.UserInfoData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DatabaseServiceTest {

    /**
     * Builds a user row whose token is derived from the id, e.g. id 2 gives token-2, so later
     * reads can be matched to their insert.
     */
    private static UserInfoData user(long id, long loginTime) {
        UserInfoData user = new UserInfoData();
        user.userId = id;
        user.loginTime = loginTime;
        user.token = "token-" + id;
        return user;
    }

    @Test
    public void storedDataIsReadBackByANewServiceInstance() {
        IDatabaseService db = new Proxy__DatabaseService();
        UserInfoDao users = db.getUserInfoDao();
        assertTrue(db.hasCreateUserDao());
        users.insertUserInfo(user(1, 100));
        users.insertUserInfo(user(2, 300));
        // Same id 1 with a later login time and a nickname; the history size of 2 below shows it
        // replaced the first row instead of adding a third.
        UserInfoData again = user(1, 500);
        again.nickname = "renamed";
        users.insertUserInfo(again);
        FusionUserInfoData fusion = new FusionUserInfoData();
        fusion.channelUserId = "42";
        fusion.sdkOpenId = "4200";
        db.getFusionUserInfoDao().insert(fusion);
        // The cloud request table starts empty, so its last entry is null before the insert.
        assertNull(db.requestCloudDao().getLastWithThread());
        RequestCloudData cloud = new RequestCloudData();
        cloud.skin = "dark";
        db.requestCloudDao().insert(cloud);

        // A second instance sees the same stored data, so reads through it show the writes were
        // persisted and not only held by the first instance.
        IDatabaseService fresh = new Proxy__DatabaseService();
        List<UserInfoData> history = fresh.getUserInfoDao().getHistoryAccountByThread();
        assertEquals(2, history.size());
        // Index 0 is user 1 (login 500), index 1 is user 2 (login 300): newest login first.
        assertEquals("renamed", history.get(0).nickname);
        assertEquals("token-2", history.get(1).token);
        // The observable history must agree in size with the read made on the calling thread.
        assertEquals(history.size(), fresh.getUserInfoDao().getHistoryAccount().getValue().size());
        assertEquals("4200", fresh.getFusionUserInfoDao().getFusionUserInfo("42").get(0).sdkOpenId);
        assertEquals(1, fresh.getFusionUserInfoDao().getAllFusionUserInfo().size());
        assertEquals("dark", fresh.requestCloudDao().getLastWithThread().skin);
        // Deleting with a row for user 2 reports one row removed, and the first instance's DAO
        // then sees one user left.
        assertEquals(1, fresh.getUserInfoDao().deleteAccount(user(2, 0)));
        assertEquals(1, users.getHistoryAccountByThread().size());
    }
}
