package com.bytedance.ttgame.core.init;

/** The two halves of the init handshake: the channel side and the device id. */
public class InitWraper {
    public boolean isChannelInitSuccess;
    public boolean isDidInitSuccess;
}
