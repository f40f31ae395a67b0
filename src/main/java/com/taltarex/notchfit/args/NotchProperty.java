package com.taltarex.notchfit.args;

/** What NotchFit found out about the screen's notch. */
public class NotchProperty {

    private final boolean notch;
    private final int notchHeight;

    public NotchProperty(boolean notch, int notchHeight) {
        this.notch = notch;
        this.notchHeight = notchHeight;
    }

    /** The notch's depth in pixels, 0 without one. */
    public int getNotchHeight() {
        return notchHeight;
    }

    /** Whether the screen has a notch. */
    public boolean hasNotch() {
        return notch;
    }
}
