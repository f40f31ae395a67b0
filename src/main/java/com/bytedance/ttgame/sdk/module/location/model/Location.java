package com.bytedance.ttgame.sdk.module.location.model;

/**
 * A place: the device's position (latitude, longitude, accuracy in m, time in ms) or where its IP
 * address is (ip, country, countryCode, province, city). Fields a source doesn't give stay unset.
 */
public class Location {
    public double latitude;
    public double longitude;
    public float accuracy;
    public long time;
    public String ip;
    public String country;
    public String countryCode;
    public String province;
    public String city;
}
