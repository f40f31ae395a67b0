package com.bytedance.ttgame.main.internal.cache;

/** Told when the remote settings it was registered for arrive (ICacheService.addRemoteUpdateListener). */
public interface IRemoteConfigListener {

    void onRemoteConfigUpdate();
}
