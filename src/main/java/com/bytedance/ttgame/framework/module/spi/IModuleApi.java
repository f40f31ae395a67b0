package com.bytedance.ttgame.framework.module.spi;

/** Marks a module's service interface: ModuleManager hands these out by interface. */
public interface IModuleApi {
}
