package com.bytedance.ttgame.main.internal.log;

import android.content.Context;
import com.bytedance.ttgame.framework.module.spi.IModuleApi;

public interface IGLogService extends IModuleApi {

    void activeUploadLog(long startTime,long endTime,String scene,IGLogUploadCallback callback);

    void clearPathInfo(String tag,String path);

    void cloudCollect();

    void d(String tag,GLogPathData data);

    void d(String tag,String message);

    void d(String tag,String message,GLogPathData data);

    void e(String tag,GLogPathData data);

    void e(String tag,String message);

    void e(String tag,String message,GLogPathData data);

    void e(String tag,String message,Throwable throwable);

    void e(String tag,String message,Throwable throwable,GLogPathData data);

    void e(String tag,Throwable throwable);

    void e(String tag,Throwable throwable,GLogPathData data);

    String getLogDirPath();

    void header(int level,String tag,String message);

    void i(String tag,GLogPathData data);

    void i(String tag,String message);

    void i(String tag,String message,GLogPathData data);

    void init(Context context,boolean debug,boolean enabled,int level);

    void v(String tag,GLogPathData data);

    void v(String tag,String message);

    void v(String tag,String message,GLogPathData data);

    void w(String tag,GLogPathData data);

    void w(String tag,String message);

    void w(String tag,String message,GLogPathData data);

    void w(String tag,String message,Throwable throwable);

    void w(String tag,String message,Throwable throwable,GLogPathData data);

    void w(String tag,Throwable throwable);

    void w(String tag,Throwable throwable,GLogPathData data);
}
