package com.bytedance.ttgame.channel.adapter

/** The SDK server's answer to a pay notice: code 0 when it took the purchase. */
class NotifySuccessResponse {
    var code = 0
    var msg: String? = null

    fun isSuccess() = code == 0
}
