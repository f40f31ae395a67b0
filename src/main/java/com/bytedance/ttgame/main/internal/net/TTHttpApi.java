package com.bytedance.ttgame.main.internal.net;

import com.bytedance.ttgame.core.net.TTHttpBody;
import com.bytedance.ttgame.framework.module.spi.IModuleApi;
import java.util.Map;

public interface TTHttpApi extends IModuleApi {

    String doPost(IRetrofit retrofit, String url, Map headers, TTHttpBody body);

    String doPost(IRetrofit retrofit, String url, Map headers, TTHttpBody body, boolean flag);

    String doPost(IRetrofit retrofit, String url, Map headers, Map fields);

    String get(IRetrofit retrofit, boolean flag, String url, Map headers, Map params, Object extra);

    byte[] postDataStream(IRetrofit retrofit, String url, Map headers, TTHttpBody body, boolean flag);
}
