// Backend stand-in endpoints of crash collection (the crash SDK's own paths and the GPM
// collector's): takes a JSON crash report with its header and answers what it took.
package com.bytedance.ttgame.backend;

import com.bytedance.ttgame.backend.Backend.Reply;
import com.bytedance.ttgame.backend.Backend.Request;

import org.json.JSONObject;

import java.util.Map;

final class CrashEndpoints implements Backend.Endpoints {

    @Override
    public void register(Backend backend) {
        backend.on("/crash/*", CrashEndpoints::collect);
        backend.on("/gpm/crash/*", CrashEndpoints::collect);
    }

    /** Query aid; body: a report with "header" and "crash_type". Answers its crash type and time. */
    private static Reply collect(Request request) throws Exception {
        JSONObject report = request.json();
        String aid = request.param("aid");
        if (aid == null || aid.isEmpty() || !report.has("header") || !report.has("crash_type")) {
            return Reply.json(400, Map.of("message", "error", "reason", "aid, header and crash_type needed"));
        }
        return Reply.json(new JSONObject().put("message", "success").put("crash_type", report.getString("crash_type"))
                .put("crash_time", report.optLong("crash_time")));
    }
}
