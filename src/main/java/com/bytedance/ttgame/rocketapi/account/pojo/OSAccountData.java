package com.bytedance.ttgame.rocketapi.account.pojo;

/** The accounts sharing one platform user (its fields come with the account module). */
public class OSAccountData {
}
