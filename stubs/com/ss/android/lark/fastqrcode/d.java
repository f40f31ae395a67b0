// Stand-in for the vendor's fastqrcode scanner's switches, read by its decoder (b).
package com.ss.android.lark.fastqrcode;

public class d {
    /** Threshold the picture block by block (for uneven light). */
    public static volatile boolean sIsUseBlockOptimization;
    /** Also look for codes turned a quarter. */
    public static volatile boolean sIsSupportRotation;
}
