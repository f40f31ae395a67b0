// Stand-in for the vendor's push SDK: how its long connection is used.
package com.bytedance.push.frontier;

public enum a_2 {
    STRATEGY_NOT_USE
}
