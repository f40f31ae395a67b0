package com.bytedance.ttgame.module.cloud;

import com.bytedance.ttgame.module.database.api.RequestCloudData;

/** The server's answer to CloudApi: code 0 and the config. */
public class RequestCloudResponse {

    public int code;
    public String message;
    public RequestCloudData data;

    public boolean isSuccess() {
        return code == 0;
    }
}
