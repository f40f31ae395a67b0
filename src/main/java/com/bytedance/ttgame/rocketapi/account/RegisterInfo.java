package com.bytedance.ttgame.rocketapi.account;

/** Whether an account is registered (isAccountRegistered). */
public class RegisterInfo {
}
