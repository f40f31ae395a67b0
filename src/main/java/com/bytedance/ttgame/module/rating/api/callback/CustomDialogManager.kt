package com.bytedance.ttgame.module.rating.api.callback

/** Holds the SDK's handler of the events of the game's own rating UI, set when that UI is shown. */
class CustomDialogManager private constructor() {

    @Volatile
    var iPraiseDialogCallback: IRatingDialogCallback? = null

    companion object {
        private val instance = CustomDialogManager()

        @JvmStatic
        fun getInstance(): CustomDialogManager = instance
    }
}
