package com.bytedance.ttgame.rocketapi.callback;

/** Result of SDK init: the device id and a code (0 on success). */
public class InitResult {

    public String did;
    public int code;
}
