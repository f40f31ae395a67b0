// Stand-in for TTNet's HTTP error of a finished request: the status code (d()) and the request log
// (a(), JSON: base {status, origin_url, redirect_info [{url}]}, response {code}). The retrofit fork
// throws it for a status outside 2xx.
package com.bytedance.frameworks.baselib.network.http.cronet.impl;

import java.io.IOException;

public class b extends IOException {
    private final int status;
    private final String requestLog;

    public b(int status, String requestLog) {
        super("HTTP status " + status);
        this.status = status;
        this.requestLog = requestLog;
    }

    public String a() {
        return requestLog;
    }

    public int d() {
        return status;
    }
}
