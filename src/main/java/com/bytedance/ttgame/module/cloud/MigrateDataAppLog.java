/*
 * Builds the app-log events that trace a table's move from the SQL database into the luffy store.
 * There is a judge event with the migration decision, a start event naming both tables, an end
 * event with result, row count and three timings, and a crash report for a thread that failed
 * mid-migration. Each event method builds a JSONObject and hands it to send. A JSONException from
 * building it just drops that event.
 */
package com.bytedance.ttgame.module.cloud;

import com.bytedance.ttgame.channel.event.AppLogEventUtils;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IMainInternalService;

import org.json.JSONException;
import org.json.JSONObject;

/** App-log events of moving a table from the SQL database to the luffy store. */
public class MigrateDataAppLog {

    private static void send(String event, JSONObject params) {
        IMainInternalService main = ModuleManager.INSTANCE.getService(IMainInternalService.class);
        // Without the main internal service the event is silently lost, so no logging call fails
        // because that module is absent.
        if (main != null) main.sendLog(event, params);
    }

    public static void appLogTableMigrateJudge(boolean needMigrate, boolean fusionTableExist, boolean oldTableExist, String tableName) {
        try {
            send("table_migrate_judge", new JSONObject().put("need_migrate", needMigrate).put("fusion_table_exist", fusionTableExist)
                    .put("old_table_exist", oldTableExist).put("table_name", tableName));
        } catch (JSONException ignored) {
        }
    }

    public static void appLogTableMigrateStart(String oldTableName, String fusionTableName) {
        try {
            send("table_migrate_start", new JSONObject().put("old_table_name", oldTableName).put("fusion_table_name", fusionTableName));
        } catch (JSONException ignored) {
        }
    }

    public static void appLogTableMigrateEnd(int migrateResult, int rawDataSize, long timeAll, long timeLoad, long timeMigrate,
                                             String oldTableName, String fusionTableName, String migrateExtra) {
        try {
            send("table_migrate_end", new JSONObject().put("migrate_result", migrateResult).put("raw_data_size", rawDataSize)
                    .put("time_all", timeAll).put("time_load", timeLoad).put("time_migrate", timeMigrate)
                    .put("old_table_name", oldTableName).put("fusion_table_name", fusionTableName).put("migrate_extra", migrateExtra));
        } catch (JSONException ignored) {
        }
    }

    /**
     * Uses AppLogEventUtils with its own event name instead of send, so it does not depend on the
     * main internal service lookup.
     */
    public static void crashOccursDuringDataMigrate(String threadName, String stack) {
        AppLogEventUtils.crashOccursDuringDataMigrate("request_cloud_table_crash_during_data_migrate", threadName, stack);
    }
}
