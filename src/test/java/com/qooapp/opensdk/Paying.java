package com.qooapp.opensdk;

/** Test code alone: the player pays (the billing stand-in answers unpaid otherwise). */
public final class Paying {

    public static void set(boolean pays) {
        QooAppStore.paying = pays;
    }
}
