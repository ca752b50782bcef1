/*
 * Forwards each Timber log call to the default EventBus as a LogEvent holding priority, tag and
 * message.
 */
package com.galrotra.galrotra.timber

import org.greenrobot.eventbus.EventBus
import timber.log.Timber

class LoggerTree : Timber.Tree() {
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // When a throwable is given, its message replaces the log message.
        EventBus.getDefault().post(
            LogEvent(
                logMessage = if (t == null) {
                    "($priority) $tag: $message"
                } else {
                    "($priority) $tag: ${t.message}"
                },
            ),
        )
    }
}
