package com.taltarex.notchfit.args;

/** The screen edge the notch sits at, as the player sees it. */
public enum NotchPosition {
    TOP,
    LEFT,
    RIGHT
}
