package gsdk.impl.push.DEFAULT

import com.bytedance.ttgame.base.GSDKError

/** The push module's errors as the game gets them: its own code with the message. */
object ErrorConverter {
    fun convert(code: Int, message: String) = GSDKError(code, message)
}
