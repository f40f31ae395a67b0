package com.bytedance.ttgame.module.push.api

/** What a push carries for the game: the url it opens and the game's extra data. */
data class PushInfo(val openUrl: String?, val extra: String?)
