package com.bytedance.ttgame.rocketapi.account;

/** Told of the login panel's events (its methods come with the account module). */
public interface IPanelCallback {
}
