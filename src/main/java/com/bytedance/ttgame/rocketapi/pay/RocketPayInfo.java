package com.bytedance.ttgame.rocketapi.pay;

/** What the game pays for. */
public class RocketPayInfo {
}
