package com.bytedance.ttgame.rocketapi.pay;

/** Answers queryProducts. */
public interface IQueryProductsCallback {
}
