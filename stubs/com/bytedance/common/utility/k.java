// Stand-in for the vendor's common utility library: the network client its libraries send through,
// which the app sets.
package com.bytedance.common.utility;

import android.util.Pair;

import java.util.List;
import java.util.Map;

public abstract class k {
    private static volatile k sDefault;

    /** Options of one request. */
    public static class a_2 {
        public boolean addCommonParams;
    }

    public static void setDefault(k client) {
        sDefault = client;
    }

    public abstract String get(String url, Map<String, String> params, a_2 options) throws Exception;

    public abstract String post(String url, List<Pair<String, String>> params, Map<String, String> headers, a_2 options) throws Exception;

    public abstract String post(String url, byte[] body, Map<String, String> headers, a_2 options) throws Exception;

    public abstract byte[] postDataStream(String url, byte[] body, Map<String, String> headers, a_2 options) throws Exception;
}
