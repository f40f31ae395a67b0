// Stand-in for TTNet's HTTP response exception: carries the status code (a()).
package com.bytedance.frameworks.baselib.network.http.exception;

import java.io.IOException;

public class c extends IOException {
    private final int status;

    public c(int status, String message) {
        super(message);
        this.status = status;
    }

    public int a() {
        return status;
    }
}
