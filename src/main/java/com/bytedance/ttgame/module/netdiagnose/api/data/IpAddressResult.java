package com.bytedance.ttgame.module.netdiagnose.api.data;

import java.util.ArrayList;
import java.util.List;

/** The addresses of the device's network interfaces that are up, loopback left out. */
public class IpAddressResult {
    public final List<String> ipv4 = new ArrayList<>();
    public final List<String> ipv6 = new ArrayList<>();
}
