package com.bytedance.ttgame.rocketapi.account;

/** Succession code and password used to take an account over. */
public class SuccessionCodeInfo {

    public String successionCode;
    public String password;
}
