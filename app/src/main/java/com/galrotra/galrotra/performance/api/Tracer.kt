package com.galrotra.galrotra.performance.api

import com.google.firebase.perf.metrics.Trace

/** Performance traces: named timings of the app's work, each with its attributes. */
interface Tracer {
    /** Starts a trace of [traceName], kept under [name] until [stopTrace]. */
    fun startNewTrace(name: String, traceName: String, vararg attribute: Pair<String, String>)

    /** Stops the trace kept under [name], adding [attribute] first. */
    fun stopTrace(name: String, vararg attribute: Pair<String, String>)

    /** Sends a trace of [traceName] at once, with what [block] puts on it. */
    fun sendTraceImmediate(traceName: String, block: Trace.() -> Unit)

    /** A new trace of [traceName] for the caller to start and stop; null while tracing is undecided. */
    fun newTrace(traceName: String): Trace?
}
