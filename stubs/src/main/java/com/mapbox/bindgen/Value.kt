package com.mapbox.bindgen

import org.json.JSONArray
import org.json.JSONObject
import org.json.JSONTokener

/**
 * Stand-in for the Mapbox SDK's bindgen Value (com.mapbox.bindgen, shipped with the Maps SDK v10
 * and later, which no registry here serves): a JSON-like tree of strings, numbers, booleans, lists
 * and string-keyed maps. [contents] holds the plain object: String, Long, Double, Boolean,
 * List<Value>, HashMap<String, Value>, or null.
 */
open class Value protected constructor(val contents: Any?) {

    /**
     * The tree as JSON text; a Value made from JSON gives the same JSON back.
     */
    fun toJson(): String = toPlain(this).let { plain ->
        when (plain) {
            is Map<*, *> -> JSONObject(plain).toString()
            is List<*> -> JSONArray(plain).toString()
            else -> JSONObject.wrap(plain)?.let { if (it is String) JSONObject.quote(it) else it.toString() } ?: "null"
        }
    }

    override fun toString(): String = toJson()

    override fun equals(other: Any?): Boolean = other is Value && other.contents == contents

    override fun hashCode(): Int = contents?.hashCode() ?: 0

    companion object {
        @JvmStatic fun valueOf(value: String) = Value(value)
        @JvmStatic fun valueOf(value: Long) = Value(value)
        @JvmStatic fun valueOf(value: Double) = Value(value)
        @JvmStatic fun valueOf(value: Boolean) = Value(value)
        @JvmStatic fun valueOf(value: List<Value>) = Value(ArrayList(value))
        @JvmStatic fun valueOf(value: HashMap<String, Value>) = Value(HashMap(value))
        @JvmStatic fun nullValue() = Value(null)

        /**
         * Parses JSON text; text that is not JSON gives an error.
         */
        @JvmStatic
        fun fromJson(json: String): Expected<String, Value> = try {
            ExpectedFactory.createValue(fromPlain(JSONTokener(json).nextValue()))
        } catch (e: Exception) {
            ExpectedFactory.createError(e.message ?: "invalid json")
        }

        private fun fromPlain(plain: Any?): Value = when (plain) {
            null, JSONObject.NULL -> Value(null)
            is JSONObject -> Value(HashMap(plain.keys().asSequence().associateWith { fromPlain(plain.get(it)) }))
            is JSONArray -> Value(ArrayList((0 until plain.length()).map { fromPlain(plain.get(it)) }))
            is Int -> Value(plain.toLong())
            is Long -> Value(plain)
            is Number -> Value(plain.toDouble())
            is Boolean, is String -> Value(plain)
            else -> Value(plain.toString())
        }

        private fun toPlain(value: Value): Any? = when (val contents = value.contents) {
            is Map<*, *> -> contents.mapValues { toPlain(it.value as Value) }
            is List<*> -> contents.map { toPlain(it as Value) }
            else -> contents
        }
    }
}
