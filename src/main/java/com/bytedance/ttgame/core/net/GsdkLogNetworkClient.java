/*
 * Each call builds a fresh TTRetrofit from the full URL and passes it, with the URL again, to the
 * TTHttpApiImpl instance, whose return value it hands back. Form posts turn the pair list into a
 * field map, and byte posts wrap the bytes with body() first.
 */
package com.bytedance.ttgame.core.net;

import android.content.Context;
import android.util.Pair;

import com.bytedance.ttgame.main.internal.net.INetworkClient;
import com.bytedance.ttgame.main.internal.net.TTHttpApi;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The network client handed to other SDKs (push): plain requests to full URLs through TTHttpApiImpl. */
public class GsdkLogNetworkClient implements INetworkClient {

    public GsdkLogNetworkClient(Context context) {
    }

    @Override
    public String get(String url, Map<String, String> headers) {
        return TTHttpApiImpl.Companion.getInstance().get(new TTRetrofit(url), false, url, null, headers, null);
    }

    @Override
    public String post(String url, List<Pair<String, String>> params, Map<String, String> headers) {
        // The linked map keeps the pairs' order; a repeated key keeps its first position but takes
        // the last value. Null params send no fields.
        Map<String, String> fields = new LinkedHashMap<>();
        if (params != null) {
            for (Pair<String, String> param : params) fields.put(param.first, param.second);
        }
        return TTHttpApiImpl.Companion.getInstance().doPost(new TTRetrofit(url), url, headers, fields);
    }

    @Override
    public String post(String url, byte[] body, Map<String, String> headers) {
        return TTHttpApiImpl.Companion.getInstance().doPost(new TTRetrofit(url), url, headers, body(body, headers));
    }

    @Override
    public byte[] postDataStream(String url, byte[] body, Map<String, String> headers, boolean addCommonParams) {
        return TTHttpApiImpl.Companion.getInstance().postDataStream(new TTRetrofit(url), url, headers, body(body, headers), addCommonParams);
    }

    /** The bytes typed by the Content-Type header, else as plain bytes. */
    private static TTHttpApi.TTHttpBody body(byte[] data, Map<String, String> headers) {
        // The lookup is exact on "Content-Type", so a "content-type" entry isn't seen and the body
        // goes as application/octet-stream; null data becomes an empty array.
        String type = headers == null ? null : headers.get("Content-Type");
        return new TTHttpApi.TTHttpBody(type == null ? "application/octet-stream" : type, data == null ? new byte[0] : data);
    }
}
