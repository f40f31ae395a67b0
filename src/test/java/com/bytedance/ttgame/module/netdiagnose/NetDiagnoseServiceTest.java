/*
 * Checks getIPAddress against the JVM's own view of the network interfaces. Each reported address
 * must belong to the family of the list it appears in, must not be a loopback address and must sit
 * on an interface that is up. Empty lists pass.
 */
package com.bytedance.ttgame.module.netdiagnose;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bytedance.ttgame.module.netdiagnose.api.INetDiagnoseService;
import com.bytedance.ttgame.module.netdiagnose.api.data.IpAddressResult;

import com.bytedance.ttgame.rocketapi.Rocket;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NetDiagnoseServiceTest {

    @Test
    public void addressesAreThoseOfThisMachinesInterfacesThatAreUp() throws Exception {
        IpAddressResult result = Rocket.getInstance().getComponent(INetDiagnoseService.class).getIPAddress(RuntimeEnvironment.getApplication());

        List<String> all = new ArrayList<>(result.ipv4);
        all.addAll(result.ipv6);
        for (String ip : all) {
            InetAddress address = InetAddress.getByName(ip);
            assertTrue(ip, result.ipv4.contains(ip) ? address instanceof Inet4Address : address instanceof Inet6Address);
            assertFalse(ip, address.isLoopbackAddress());
            // getByInetAddress returns null when no interface owns the address, and that counts as
            // a failure.
            NetworkInterface nif = NetworkInterface.getByInetAddress(address);
            assertTrue(ip, nif != null && nif.isUp());
        }
    }
}
