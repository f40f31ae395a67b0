// Stand-in for the Facebook SDK (not served).
package com.facebook.share;

public interface Sharer {
    final class Result {
    }
}
