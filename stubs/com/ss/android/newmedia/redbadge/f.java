// Stand-in for the vendor's red-badge library: its part in the push life cycle.
package com.ss.android.newmedia.redbadge;

public class f implements com.ss.android.message.b {
}
