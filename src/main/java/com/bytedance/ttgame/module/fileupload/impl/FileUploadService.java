/*
 * Works out the name, content type and query on the calling thread, then hands GsdkServer.async a
 * task that reads the file and posts it, plus a success handler and the callback's onFailed.
 */
package com.bytedance.ttgame.module.fileupload.impl;

import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor;
import com.bytedance.ttgame.module.fileupload.api.Callback;
import com.bytedance.ttgame.module.fileupload.api.IFileUploadService;
import com.bytedance.ttgame.module.netdiagnose.GsdkServer;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/**
 * Sends the file's bytes to the SDK server's upload endpoint, the file name and the caller's
 * params in the query; the callback gets the URL the server keeps the file under.
 */
public class FileUploadService implements IFileUploadService {

    public final ModuleApiMonitor moduleApiMonitor = new ModuleApiMonitor();

    @Override
    public void uploadFileAtPath(String filePath, String mimeType, Map<String, String> params, String fileName, Callback callback) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.module.fileupload.api.IFileUploadService",
                "com.bytedance.ttgame.module.fileupload.impl.FileUploadService", "uploadFileAtPath", new String[]{"java.lang.String", "java.lang.String", "java.util.Map", "java.lang.String", "com.bytedance.ttgame.module.fileupload.api.Callback"}, "void");
        File file = new File(filePath);
        // A null or empty fileName falls back to the path's last segment, e.g. /sdcard/log/a.txt
        // gives a.txt.
        String name = fileName == null || fileName.isEmpty() ? file.getName() : fileName;
        // The type is guessed from the chosen name, not the path; guessContentTypeFromName gives
        // null for unknown extensions, which the post below turns into application/octet-stream.
        String mime = mimeType != null ? mimeType : URLConnection.guessContentTypeFromName(name);
        // Copying means adding file_name leaves the caller's map untouched; null params give a
        // query holding only file_name.
        Map<String, String> query = params == null ? new HashMap<>() : new HashMap<>(params);
        // Put after the copy, so a file_name already in params is overwritten by the chosen name.
        query.put("file_name", name);
        GsdkServer.async(() -> {
            byte[] data;
            try {
                data = Files.readAllBytes(file.toPath());
            } catch (IOException | RuntimeException e) {
                // A read error, such as a missing file, becomes a GsdkServer.Failure with
                // ERROR_LOCAL, and its message carries the path.
                throw new GsdkServer.Failure(GsdkServer.ERROR_LOCAL, "cannot read " + filePath + ": " + e);
            }
            // The server's JSON answer reaches onSuccess as its url field; optString gives an
            // empty string when that field is absent.
            return GsdkServer.post("file/upload", query, mime == null ? "application/octet-stream" : mime, data);
        }, data -> callback.onSuccess(data.optString("url")), callback::onFailed);
    }
}
