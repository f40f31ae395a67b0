// Stand-in for the vendor image pipeline's bitmap-config strategy: how RN pages decode images.
package com.facebook.imagepipeline.common;

public class ImageDecodeBitmapConfigStrategy {

    /** The config that takes the least memory. */
    public static final int MEMORY_AT_LEAST = 1;

    static volatile int strategy;

    public static void setStrategy(int value) {
        strategy = value;
    }
}
