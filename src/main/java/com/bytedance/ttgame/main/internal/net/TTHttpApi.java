/*
 * A module service that sends requests through a given IRetrofit factory. Each call answers the
 * response body as text, except postDataStream, which answers it as raw bytes.
 */
package com.bytedance.ttgame.main.internal.net;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;
import java.util.Map;

public interface TTHttpApi extends IModuleApi {

    String doPost(IRetrofit retrofit, String url, Map<String, String> headers, TTHttpBody body);

    String doPost(IRetrofit retrofit, String url, Map<String, String> headers, TTHttpBody body, boolean addCommonParams);

    String doPost(IRetrofit retrofit, String url, Map<String, String> headers, Map<String, String> fields);

    String get(IRetrofit retrofit, boolean isApi, String url, Map<String, String> params, Map<String, String> headers, Object extra);

    byte[] postDataStream(IRetrofit retrofit, String url, Map<String, String> headers, TTHttpBody body, boolean addCommonParams);

    /** A request body: its mime type and bytes. */
    class TTHttpBody {
        /**
         * Both fields are public and mutable, so a body can be changed after it is built.
         */
        public String type;
        public byte[] data;

        /**
         * The constructor keeps the caller's array itself, not a copy, so later writes to that
         * array show in the request.
         */
        public TTHttpBody(String type, byte[] data) {
            this.type = type;
            this.data = data;
        }
    }
}
