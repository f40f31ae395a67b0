package com.bytedance.ttgame.rocketapi.account;

/** Answers a channel extra (IZlongService); what it carries is the channel's. */
public interface IResultCallback<T> {
}
