package com.bytedance.ttgame.module.bridge.base;

/** The web pages' bridge to the account functions; registered globally by WebBridgeRegistry. */
public class AccountBridgeModule {
}
