package gsdk.impl.account.DEFAULT

import java.util.concurrent.atomic.AtomicBoolean

/** Marks a no-UI login in progress, so that a second one started meanwhile can be refused. */
class LoginRepeatChecker private constructor() {

    private val inProgress = AtomicBoolean(false)

    fun isLoginInProgress(): Boolean = inProgress.get()

    fun markLoginStart() = inProgress.set(true)

    fun markLoginEnd() = inProgress.set(false)

    companion object {
        val instance = LoginRepeatChecker()
    }
}
