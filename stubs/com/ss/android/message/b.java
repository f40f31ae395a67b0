// Stand-in for the vendor's message library: a part told of the push life cycle.
package com.ss.android.message;

public interface b {
}
