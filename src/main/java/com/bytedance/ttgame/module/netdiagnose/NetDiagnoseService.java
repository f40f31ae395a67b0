/*
 * Lists the device's own IP addresses by walking Java's NetworkInterface list, without any network
 * request. Interfaces that are down or loopback are skipped. Each address left is put in the IPv4
 * or IPv6 list by its type. The call is first reported to moduleApiMonitor.
 */
package com.bytedance.ttgame.module.netdiagnose;

import android.content.Context;

import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor;
import com.bytedance.ttgame.module.netdiagnose.api.INetDiagnoseService;
import com.bytedance.ttgame.module.netdiagnose.api.data.IpAddressResult;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

public class NetDiagnoseService implements INetDiagnoseService {

    public final ModuleApiMonitor moduleApiMonitor = new ModuleApiMonitor();

    /** The addresses of the interfaces that are up; null when the interfaces can't be listed. */
    @Override
    public IpAddressResult getIPAddress(Context context) {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.module.netdiagnose.api.INetDiagnoseService", "com.bytedance.ttgame.module.netdiagnose.NetDiagnoseService", "getIPAddress", new String[]{"android.content.Context"}, "com.bytedance.ttgame.module.netdiagnose.api.data.IpAddressResult");
        IpAddressResult result = new IpAddressResult();
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                // Because loopback is skipped, a device with only loopback up gives two empty
                // lists, not null.
                if (!nif.isUp() || nif.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    String ip = address.getHostAddress();
                    // Any address that is not IPv4 goes to the IPv6 list, e.g. fe80::1%wlan0 is
                    // stored as fe80::1.
                    if (address instanceof Inet4Address) {
                        result.ipv4.add(ip);
                    } else {
                        // without the "%interface" scope
                        result.ipv6.add(ip.replaceFirst("%.*", ""));
                    }
                }
            }
        } catch (SocketException e) {
            // isUp and the listing throw SocketException, and the addresses already gathered are
            // then dropped.
            return null;
        }
        return result;
    }
}
