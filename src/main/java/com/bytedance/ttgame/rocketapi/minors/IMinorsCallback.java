package com.bytedance.ttgame.rocketapi.minors;

/** Answers the minors' spending-limit calls. */
public interface IMinorsCallback {
}
