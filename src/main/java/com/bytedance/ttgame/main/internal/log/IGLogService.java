/*
 * Module service contract for the SDK log at five levels, v, d, i, w and e, where each level has
 * an abstract tag-message-record form and defaults that fill in the rest; w and e also take a
 * Throwable, with or without a message. Beside logging it covers path records, upload by time
 * range and scene, cloud collection, a header line and init.
 */
package com.bytedance.ttgame.main.internal.log;

import android.content.Context;
import com.bytedance.ttgame.framework.module.spi.IModuleApi;

/**
 * The SDK's log. The short forms are defaults that pass an empty message or a null path record on
 * to the message-plus-record forms; an empty message writes no line, only the record.
 */
public interface IGLogService extends IModuleApi {

    void activeUploadLog(long startTime,long endTime,String scene,IGLogUploadCallback callback);

    void clearPathInfo(String tag,String path);

    void cloudCollect();

    default void d(String tag,GLogPathData data) {
        d(tag, "", data);
    }

    default void d(String tag,String message) {
        d(tag, message, (GLogPathData) null);
    }

    void d(String tag,String message,GLogPathData data);

    default void e(String tag,GLogPathData data) {
        e(tag, "", data);
    }

    default void e(String tag,String message) {
        // The cast picks the path-record form: a bare null would fit both e(String, String,
        // GLogPathData) and e(String, String, Throwable) and not compile.
        e(tag, message, (GLogPathData) null);
    }

    void e(String tag,String message,GLogPathData data);

    default void e(String tag,String message,Throwable throwable) {
        e(tag, message, throwable, null);
    }

    void e(String tag,String message,Throwable throwable,GLogPathData data);

    /**
     * A throwable without a message goes to the throwable-plus-record form with a null record, not
     * through the message forms.
     */
    default void e(String tag,Throwable throwable) {
        e(tag, throwable, null);
    }

    void e(String tag,Throwable throwable,GLogPathData data);

    String getLogDirPath();

    void header(int level,String tag,String message);

    default void i(String tag,GLogPathData data) {
        i(tag, "", data);
    }

    default void i(String tag,String message) {
        i(tag, message, (GLogPathData) null);
    }

    void i(String tag,String message,GLogPathData data);

    void init(Context context,boolean debug,boolean enabled,int level);

    default void v(String tag,GLogPathData data) {
        v(tag, "", data);
    }

    default void v(String tag,String message) {
        v(tag, message, (GLogPathData) null);
    }

    void v(String tag,String message,GLogPathData data);

    default void w(String tag,GLogPathData data) {
        w(tag, "", data);
    }

    default void w(String tag,String message) {
        // Cast for the same reason as in e, since w also has a (String, String, Throwable) form.
        w(tag, message, (GLogPathData) null);
    }

    void w(String tag,String message,GLogPathData data);

    default void w(String tag,String message,Throwable throwable) {
        w(tag, message, throwable, null);
    }

    void w(String tag,String message,Throwable throwable,GLogPathData data);

    default void w(String tag,Throwable throwable) {
        w(tag, throwable, null);
    }

    void w(String tag,Throwable throwable,GLogPathData data);
}
