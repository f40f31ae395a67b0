/*
 * Plain holder of a user id and an integer unlink scene code.
 */
package com.bytedance.ttgame.rocketapi.seamless.pojo;

/**
 * 解绑所需要的数据类型
 */
public class SeamlessUnlinkInfo {

    public long userId;
    public int scene;
}
