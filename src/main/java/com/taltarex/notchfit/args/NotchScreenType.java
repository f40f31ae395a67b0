package com.taltarex.notchfit.args;

/** How the game's window lays itself out around the notch. */
public enum NotchScreenType {
    /** No status bar; content reaches into the cutout. */
    FULL_SCREEN,
    /** A see-through status bar over the content. */
    TRANSLUCENT
}
