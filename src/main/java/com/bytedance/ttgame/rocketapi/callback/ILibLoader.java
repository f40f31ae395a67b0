package com.bytedance.ttgame.rocketapi.callback;

/** The game's own native-library loader, handed to the SDK through setLibraryLoader. */
public interface ILibLoader {
}
