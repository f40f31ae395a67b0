/*
 * Receives NotchFit's measurement on the main thread, once per fit.
 */
package com.taltarex.notchfit.core;

import com.taltarex.notchfit.args.NotchProperty;

public interface OnNotchCallBack {
    void onNotchReady(NotchProperty notchProperty);
}
