package com.galrotra.galrotra.timber

/** One log line, as LoggerTree posts it on the event bus for whoever shows the app's log. */
data class LogEvent(val logMessage: String)
