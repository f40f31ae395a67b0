package com.bytedance.ttgame.core.cache

/** Which remote settings a LuffyRequestImpl asks for: the SDK's own or the game app's. */
enum class SettingsMode {
    SDK,
    APP
}
