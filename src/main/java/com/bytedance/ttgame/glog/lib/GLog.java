/*
 * Keeps a single process-wide log that appends records to one file per day and uploads chosen time
 * ranges. init sets the config and the directory. Every write and every range read holds the
 * instance lock, so reads never interleave with an append. Uploads run one at a time on a
 * background thread: each builds a JSON body (scene, range, region, header snapshot, lines), posts
 * it and reports to an IGLogUploadCallback. Before init, writes and header entries are dropped and
 * uploads fail with a message.
 */
package com.bytedance.ttgame.glog.lib;

import android.util.Log;

import com.bytedance.ttgame.glog.api.GLogConfig;
import com.bytedance.ttgame.glog.api.IGLogUploadCallback;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import gsdk.impl.core.DEFAULT.UrlRegistry;

/**
 * The SDK's file log, one per process. Each record is one line "<millis> <L>/<tag>: <msg>" in
 * <files dir>/glog/<yyyyMMdd>.log (line breaks inside a record are written as "\n"). Uploads post
 * the lines of a time range as JSON to <URL config "log_host">/log/upload.
 */
public class GLog {
    private static final String TAG = "GLog";
    /**
     * Indexed by priority minus Log.VERBOSE: VERBOSE (2) gives 'V', WARN (5) gives 'W', ERROR (6)
     * gives 'E'.
     */
    private static final String LEVELS = "VDIWE";
    private static final GLog INSTANCE = new GLog();

    /**
     * Single thread, so uploads run one after another in the order asked, and callbacks run on
     * this thread.
     */
    private final ExecutorService uploader = Executors.newSingleThreadExecutor();
    /**
     * Shared across threads; every access locks on the object itself.
     */
    private final JSONObject header = new JSONObject();
    /**
     * SimpleDateFormat is not thread-safe; it is only used inside synchronized write.
     */
    private final SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd", Locale.US);
    /**
     * Volatile so that header and upload, which do not take the instance lock, see the config init
     * set.
     */
    private volatile GLogConfig config;
    private File dir;

    /**
     * Always returns the same instance, despite the name.
     */
    public static GLog newInstance() {
        return INSTANCE;
    }

    public synchronized void init(GLogConfig config) {
        this.config = config;
        dir = new File(config.context.getFilesDir(), "glog");
        dir.mkdirs();
    }

    public String getLogDirPath() {
        return dir == null ? "" : dir.getAbsolutePath();
    }

    public void v(String tag, String msg) {
        write(Log.VERBOSE, tag, msg, null);
    }

    public void d(String tag, String msg) {
        write(Log.DEBUG, tag, msg, null);
    }

    public void i(String tag, String msg) {
        write(Log.INFO, tag, msg, null);
    }

    public void w(String tag, String msg) {
        write(Log.WARN, tag, msg, null);
    }

    public void w(String tag, String msg, Throwable tr) {
        write(Log.WARN, tag, msg, tr);
    }

    public void w(String tag, Throwable tr) {
        write(Log.WARN, tag, "", tr);
    }

    public void e(String tag, String msg) {
        write(Log.ERROR, tag, msg, null);
    }

    public void e(String tag, String msg, Throwable tr) {
        write(Log.ERROR, tag, msg, tr);
    }

    public void e(String tag, Throwable tr) {
        write(Log.ERROR, tag, "", tr);
    }

    /** Keeps tag -> msg in the header that every upload carries; below the level it is ignored. */
    public void header(int level, String tag, String msg) {
        GLogConfig c = config;
        if (c == null || level < c.level) {
            return;
        }
        synchronized (header) {
            try {
                header.put(tag, msg);
            } catch (Exception ignored) {
                // a null tag has no place in the header
            }
        }
    }

    /** Uploads the lines of [start, end]; end 0 means now, scene "" means "cloud_collect". */
    public void cloudCollect(String scene, long start, long end) {
        // e.g. cloudCollect("", 1000, 0) uploads from 1000 to the current time under scene
        // "cloud_collect", and only logs the outcome.
        activeUploadLog(start, end == 0 ? System.currentTimeMillis() : end, scene.isEmpty() ? "cloud_collect" : scene, new IGLogUploadCallback() {
            @Override
            public void onSuccess() {
                i(TAG, "cloudCollect uploaded");
            }

            @Override
            public void onFail(String msg) {
                w(TAG, "cloudCollect failed: " + msg);
            }
        });
    }

    /** Posts the lines written between start and end (millis) on a background thread. */
    public void activeUploadLog(long start, long end, String scene, IGLogUploadCallback callback) {
        uploader.execute(() -> {
            String error;
            try {
                // upload returns null on success and an error text otherwise, and any exception
                // becomes its toString, so exactly one callback method runs.
                error = upload(start, end, scene);
            } catch (Exception e) {
                error = e.toString();
            }
            if (error == null) {
                callback.onSuccess();
            } else {
                callback.onFail(error);
            }
        });
    }

    private String upload(long start, long end, String scene) throws Exception {
        GLogConfig c = config;
        if (c == null) {
            return "GLog is not initialized";
        }
        String host = UrlRegistry.getUrl("log_host");
        if (host == null || host.isEmpty()) {
            return "no log host";
        }
        JSONObject body = new JSONObject();
        body.put("scene", scene).put("start", start).put("end", end).put("region", c.enableI18n ? "i18n" : "cn");
        synchronized (header) {
            // Copied through its text so the body holds a snapshot that later header calls cannot
            // change.
            body.put("header", new JSONObject(header.toString()));
        }
        body.put("logs", lines(start, end));
        // Trailing slashes of the host are stripped first so the path gets exactly one slash; e.g.
        // a host ending in "//" still leads to ".../log/upload".
        HttpURLConnection conn = (HttpURLConnection) new URL(host.replaceAll("/+$", "") + "/log/upload").openConnection();
        try {
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            int code = conn.getResponseCode();
            // Any status other than 200 fails the upload without reading the body.
            if (code != HttpURLConnection.HTTP_OK) {
                return "http " + code;
            }
            String answer = read(conn.getInputStream());
            // A 200 counts as success only if the reply JSON's "message" is "success"; otherwise
            // the whole reply text is the error.
            return "success".equals(new JSONObject(answer).optString("message")) ? null : answer;
        } finally {
            conn.disconnect();
        }
    }

    /**
     * Files are named yyyyMMdd.log, so sorting by name reads them in date order. Each line's
     * leading millis decide whether it falls in [start, end], both ends included. Synchronized
     * with write so a record being appended is not read half done.
     */
    private synchronized JSONArray lines(long start, long end) throws IOException {
        JSONArray lines = new JSONArray();
        File[] files = dir.listFiles((d, name) -> name.endsWith(".log"));
        // listFiles gives null when the directory cannot be listed, which yields an empty list.
        if (files == null) {
            return lines;
        }
        Arrays.sort(files);
        for (File file : files) {
            try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
                for (String line; (line = reader.readLine()) != null; ) {
                    int space = line.indexOf(' ');
                    long time = space > 0 ? Long.parseLong(line.substring(0, space)) : -1;
                    if (time >= start && time <= end) {
                        lines.put(line);
                    }
                }
            }
        }
        return lines;
    }

    private synchronized void write(int priority, String tag, String msg, Throwable tr) {
        GLogConfig c = config;
        if (c == null || priority < c.level) {
            return;
        }
        String text = msg;
        if (tr != null) {
            StringWriter trace = new StringWriter();
            tr.printStackTrace(new PrintWriter(trace));
            // The stack trace follows the message on a new line, or stands alone when the message
            // is empty.
            text = msg.isEmpty() ? trace.toString() : msg + "\n" + trace;
        }
        // Debug echoes the unescaped text to logcat before the file write.
        if (c.debug) {
            Log.println(priority, tag, text);
        }
        long now = System.currentTimeMillis();
        // Newlines are escaped so each record stays on one line, which lines() relies on to read
        // its time; e.g. an INFO record gives "<millis> I/tag: msg".
        String line = now + " " + LEVELS.charAt(priority - Log.VERBOSE) + "/" + tag + ": " + text.replace("\n", "\\n");
        // Opened in append mode; the file is chosen by the record's own time, so records after
        // midnight start a new file.
        try (FileWriter out = new FileWriter(new File(dir, day.format(new Date(now)) + ".log"), true)) {
            out.write(line + "\n");
        } catch (IOException e) {
            // A failed write loses that record and is reported only to logcat.
            Log.w(TAG, "cannot write log", e);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Reads until the end of the stream; the body is decoded as UTF-8.
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        in.close();
        return bytes.toString("UTF-8");
    }
}
