package com.google.firebase.perf.metrics

/**
 * Stand-in for firebase-perf's Trace: it keeps its attributes while it runs and sends nothing.
 */
class Trace internal constructor(val name: String) {
    private val attributes = mutableMapOf<String, String>()

    fun putAttribute(attribute: String, value: String) {
        attributes[attribute] = value
    }

    fun start() = Unit

    fun stop() = Unit
}
