package com.mapbox.bindgen

/**
 * Stand-in for the Mapbox SDK's bindgen Expected (see Value.kt): either a value or an error.
 */
class Expected<E, V> internal constructor(val error: E?, val value: V?, val isError: Boolean) {
    val isValue: Boolean get() = !isError

    /** The value, or what [transformer] makes of the error. */
    @Suppress("UNCHECKED_CAST")
    fun getValueOrElse(transformer: (E) -> V): V = if (isError) transformer(error as E) else value as V
}

/**
 * Stand-in for the Mapbox SDK's bindgen None: the value of an Expected that carries none.
 */
class None private constructor() {
    companion object {
        @JvmStatic fun getInstance(): None = INSTANCE
        private val INSTANCE = None()
    }
}

/**
 * Stand-in for the Mapbox SDK's bindgen ExpectedFactory.
 */
object ExpectedFactory {
    @JvmStatic fun <E, V> createValue(value: V): Expected<E, V> = Expected(null, value, false)
    @JvmStatic fun <E, V> createError(error: E): Expected<E, V> = Expected(error, null, true)
    @JvmStatic fun <E> createNone(): Expected<E, None> = Expected(null, None.getInstance(), false)
}
