/*
 * Backs the three DAOs of SdkDatabase with one SQLite file, each table pairing its indexed columns
 * with a Gson copy of the whole row. Writes go through replace, which adds the JSON under data and
 * inserts with CONFLICT_REPLACE, so a row with an existing key is overwritten. Reads go through
 * query, which parses column 0 of each row back into the DAO's type. The DAO objects are inner
 * classes created with the helper and share its connection.
 */
package com.bytedance.ttgame.module.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.bytedance.ttgame.module.database.api.FusionUserInfoDao;
import com.bytedance.ttgame.module.database.api.FusionUserInfoData;
import com.bytedance.ttgame.module.database.api.RequestCloudDao;
import com.bytedance.ttgame.module.database.api.RequestCloudData;
import com.bytedance.ttgame.module.database.api.SdkDatabase;
import com.bytedance.ttgame.module.database.api.UserInfoDao;
import com.bytedance.ttgame.module.database.api.UserInfoData;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * The SDK's SQLite database "gsdk_database.db". Each table keeps a row's key columns beside the
 * whole row as JSON: user_info (userId, loginTime), fusion_user_info (channelUserId) and
 * request_cloud (the cloud config received last).
 */
class SdkSqlDatabase extends SQLiteOpenHelper implements SdkDatabase {

    private static final Gson GSON = new Gson();

    private final UserInfoDao userInfoDao = new UserInfoTable();
    private final FusionUserInfoDao fusionUserInfoDao = new FusionUserInfoTable();
    private final RequestCloudDao requestCloudDao = new RequestCloudTable();

    SdkSqlDatabase(Context context) {
        // Schema version 1; onCreate runs only when the file does not exist yet.
        super(context, "gsdk_database.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE user_info (userId INTEGER PRIMARY KEY, loginTime INTEGER, data TEXT)");
        db.execSQL("CREATE TABLE fusion_user_info (channelUserId TEXT PRIMARY KEY, data TEXT)");
        // The AUTOINCREMENT id gives each insert a larger id than any before, so ORDER BY id DESC
        // finds the latest row.
        db.execSQL("CREATE TABLE request_cloud (id INTEGER PRIMARY KEY AUTOINCREMENT, data TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public RequestCloudDao requestCloudDao() {
        return requestCloudDao;
    }

    @Override
    public UserInfoDao loadUserInfoDao() {
        return userInfoDao;
    }

    @Override
    public FusionUserInfoDao loadFusionUserInfoDao() {
        return fusionUserInfoDao;
    }

    /**
     * The SQL must select the JSON column first, since only column 0 is read; a row whose data is
     * null parses to a null element.
     */
    private <T> List<T> query(Class<T> type, String sql, String... args) {
        List<T> rows = new ArrayList<>();
        // try-with-resources closes the cursor even when parsing throws.
        try (Cursor cursor = getReadableDatabase().rawQuery(sql, args)) {
            while (cursor.moveToNext()) rows.add(GSON.fromJson(cursor.getString(0), type));
        }
        return rows;
    }

    /**
     * Adds data to the caller's ContentValues, which already hold the key columns.
     */
    private void replace(String table, ContentValues values, Object row) {
        values.put("data", GSON.toJson(row));
        getWritableDatabase().insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    private class UserInfoTable implements UserInfoDao {
        @Override
        public void insertUserInfo(UserInfoData userInfo) {
            // A null user is ignored; userId and loginTime are stored as columns so delete and
            // ordering need not read the JSON.
            if (userInfo == null) return;
            ContentValues values = new ContentValues();
            values.put("userId", userInfo.userId);
            values.put("loginTime", userInfo.loginTime);
            replace("user_info", values, userInfo);
        }

        @Override
        public int deleteAccount(UserInfoData userInfo) {
            if (userInfo == null) return 0;
            // Returns the deleted row count, which is 0 when the user is not stored.
            return getWritableDatabase().delete("user_info", "userId = ?", new String[]{String.valueOf(userInfo.userId)});
        }

        @Override
        public LiveData<List<UserInfoData>> getHistoryAccount() {
            MutableLiveData<List<UserInfoData>> data = new MutableLiveData<>();
            List<UserInfoData> list = getHistoryAccountByThread();
            // setValue is allowed only on the main thread, so other threads use postValue, and
            // until that posts the returned LiveData has no value; the query runs on the calling
            // thread either way.
            if (Looper.getMainLooper() == Looper.myLooper()) data.setValue(list);
            else data.postValue(list);
            return data;
        }

        @Override
        public List<UserInfoData> getHistoryAccountByThread() {
            // Newest login first.
            return query(UserInfoData.class, "SELECT data FROM user_info ORDER BY loginTime DESC");
        }
    }

    private class FusionUserInfoTable implements FusionUserInfoDao {
        @Override
        public List<FusionUserInfoData> getFusionUserInfo(String channelUserId) {
            // A null id is queried as the empty string instead of binding null.
            return query(FusionUserInfoData.class, "SELECT data FROM fusion_user_info WHERE channelUserId = ?",
                    channelUserId == null ? "" : channelUserId);
        }

        @Override
        public void insert(FusionUserInfoData data) {
            // Without channelUserId there is no primary key, so the row is skipped.
            if (data == null || data.channelUserId == null) return;
            ContentValues values = new ContentValues();
            values.put("channelUserId", data.channelUserId);
            replace("fusion_user_info", values, data);
        }

        @Override
        public List<FusionUserInfoData> getAllFusionUserInfo() {
            return query(FusionUserInfoData.class, "SELECT data FROM fusion_user_info");
        }
    }

    private class RequestCloudTable implements RequestCloudDao {
        @Override
        public RequestCloudData getLastWithThread() {
            List<RequestCloudData> last = query(RequestCloudData.class, "SELECT data FROM request_cloud ORDER BY id DESC LIMIT 1");
            // Null when nothing has been stored yet.
            return last.isEmpty() ? null : last.get(0);
        }

        @Override
        public void insert(RequestCloudData data) {
            if (data == null) return;
            // Clearing the table first keeps at most the latest config, and the empty
            // ContentValues leave id to AUTOINCREMENT.
            getWritableDatabase().delete("request_cloud", null, null);
            replace("request_cloud", new ContentValues(), data);
        }
    }
}
