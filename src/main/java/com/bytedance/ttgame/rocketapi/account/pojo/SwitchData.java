package com.bytedance.ttgame.rocketapi.account.pojo;

/** Which account to switch to (its fields come with the account module). */
public class SwitchData {
}
