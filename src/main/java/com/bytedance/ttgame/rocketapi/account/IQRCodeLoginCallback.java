package com.bytedance.ttgame.rocketapi.account;

/** Told of a QR-code login authorisation (its methods come with the account module). */
public interface IQRCodeLoginCallback {
}
