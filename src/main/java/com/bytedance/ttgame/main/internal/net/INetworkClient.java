package com.bytedance.ttgame.main.internal.net;

import android.util.Pair;

import java.util.List;
import java.util.Map;

/** A plain HTTP client for other SDKs (push): each call blocks and answers the response body. */
public interface INetworkClient {

    String get(String url, Map<String, String> headers);

    String post(String url, List<Pair<String, String>> params, Map<String, String> headers);

    String post(String url, byte[] body, Map<String, String> headers);

    byte[] postDataStream(String url, byte[] body, Map<String, String> headers, boolean addCommonParams);
}
