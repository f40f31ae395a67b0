package com.bytedance.ttgame.library.luffy;

/** Told when Luffy's remote settings for the key it was registered under were updated. */
public interface IRemoteUpdateListener {

    void onRemoteUpdate();
}
