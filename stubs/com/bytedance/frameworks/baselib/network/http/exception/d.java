// Stand-in for TTNet's "network not available" exception.
package com.bytedance.frameworks.baselib.network.http.exception;

import java.io.IOException;

public class d extends IOException {

    public d(String message) {
        super(message);
    }
}
