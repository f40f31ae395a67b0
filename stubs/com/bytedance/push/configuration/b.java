// Stand-in for the vendor's push SDK: the base details with the push server's host.
package com.bytedance.push.configuration;

public class b {
    public final com.bytedance.push.a_2 base;
    public final String host;
    public final boolean isOversea;

    public b(com.bytedance.push.a_2 base, String host, boolean isOversea) {
        this.base = base;
        this.host = host;
        this.isOversea = isOversea;
    }
}
