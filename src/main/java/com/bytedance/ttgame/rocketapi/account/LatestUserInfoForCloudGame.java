package com.bytedance.ttgame.rocketapi.account;

/** The latest user of a cloud-game device (its fields come with the account module). */
public class LatestUserInfoForCloudGame {
}
