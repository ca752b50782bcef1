/*
 * Holds a color as 0–255 red, green, blue and alpha channels and converts it to and from packed
 * Android ARGB ints, Gson JSON arrays, server text and hex strings. In the JSON and server forms
 * alpha is a 0–1 float, which the Float constructor scales back by 255. The companion constants
 * are compared by data-class equality in commonName.
 */
package com.galrotra.galrotra.common

import android.graphics.Color
import com.google.gson.JsonArray
import com.google.gson.JsonParser

/**
 * Alpha is private, so callers read it only through alphaAsFloat or toAndroidColor.
 */
data class RGBAColor(val red: Int, val green: Int, val blue: Int, private val alpha: Int) {

    constructor(argb: Int) : this(
        Color.red(argb),
        Color.green(argb),
        Color.blue(argb),
        Color.alpha(argb)
    )

    /**
     * The red, green and blue of an 0xRRGGBB value with the given 0–255 alpha.
     */
    constructor(rgb: Int, alpha: Int) : this(Color.red(rgb), Color.green(rgb), Color.blue(rgb), alpha)

    /**
     * Alpha is multiplied by 255 and truncated, so 0.5 gives 127 and 1.0 gives 255.
     */
    constructor(red: Int, green: Int, blue: Int, alpha: Float) : this(
        red, green, blue, (alpha * 0xFF).toInt()
    )

    companion object {

        // Arrays shorter than four give null, and elements past the fourth are ignored; the fourth
        // element is read as a float alpha.
        fun fromJsonArray(json: JsonArray): RGBAColor? {
            if (json.size() < 4) return null
            val r = json[0].asInt
            val g = json[1].asInt
            val b = json[2].asInt
            val a = json[3].asFloat
            return RGBAColor(r, g, b, a)
        }

        // commonName matches colors by value, so any instance with these same four channels gets
        // the constant's name.
        val ORANGE: RGBAColor = RGBAColor(255, 51, 0, 255)
        val CYAN: RGBAColor = RGBAColor(0, 255, 255, 255)
        val FILL_BLUE: RGBAColor = RGBAColor(74, 144, 226, 64)
        val BLUE: RGBAColor = RGBAColor(8, 122, 255, 255)
        val BLACK: RGBAColor = RGBAColor(0, 0, 0, 255)
        val WHITE: RGBAColor = RGBAColor(255, 255, 255, 255)
        val PURPLE: RGBAColor = RGBAColor(128, 0, 128, 255)
        val YELLOW: RGBAColor = RGBAColor(255, 255, 0, 255)
        val RED: RGBAColor = RGBAColor(255, 0, 0, 255)
        val BROWN: RGBAColor = RGBAColor(139, 69, 19, 255)
        val PINK: RGBAColor = RGBAColor(255, 0, 255, 255)
        val GREEN: RGBAColor = RGBAColor(0, 255, 0, 255)
        val GRAY: RGBAColor = RGBAColor(127, 127, 127, 255)

        /**
         * Reads "#RRGGBB" as an opaque color, or "#AARRGGBB"; any other text gives null.
         */
        fun parseRGBHexString(hex: String?): RGBAColor? =
            hex?.takeIf { Regex("#([0-9a-fA-F]{6}|[0-9a-fA-F]{8})").matches(it) }
                ?.let { RGBAColor(Color.parseColor(it)) }

        /** Reads what [toServerString] writes; null for no text or text that is not such an array. */
        fun fromServerString(text: String?): RGBAColor? =
            runCatching { fromJsonArray(JsonParser.parseString(text).asJsonArray) }.getOrNull()
    }

    fun toAndroidColor(): Int = Color.argb(alpha, red, green, blue)
    /**
     * 255 gives 1.0, and FILL_BLUE's 64 gives about 0.251.
     */
    fun alphaAsFloat(): Float = alpha.toFloat() / 255.0f

    /**
     * The order, red, green, blue, then float alpha, is the order fromJsonArray reads back.
     */
    fun toJsonArray(): JsonArray = JsonArray().also {
        it.add(red)
        it.add(green)
        it.add(blue)
        it.add(alphaAsFloat())
    }

    /**
     * The color as text, in the form toJsonArray writes: ORANGE gives "[255,51,0,1.0]".
     */
    fun toServerString(): String = toJsonArray().toString()

    /**
     * Lowercase and without alpha, so ORANGE gives "#ff3300".
     */
    fun toMapboxLiteral(): String = String.format("#%02x%02x%02x", red, green, blue)

    /**
     * Alpha is dropped: BLUE gives "#087AFF", which parseRGBHexString reads back.
     */
    fun toRGBHexString(): String = String.format("#%02X%02X%02X", red, green, blue)

    /**
     * An unnamed color falls back to the hex of its packed ARGB int, with no "#": FILL_BLUE gives
     * "404a90e2".
     */
    fun commonName(): String {
        return when (this) {
            BLACK -> "Black"
            WHITE -> "White"
            RED -> "Red"
            PINK -> "Magenta"
            ORANGE -> "Orange"
            YELLOW -> "Yellow"
            GREEN -> "Green"
            BLUE -> "Blue"
            PURPLE -> "Violet"
            BROWN -> "Brown"
            CYAN -> "Cyan"
            GRAY -> "Gray"
            else -> Integer.toHexString(toAndroidColor())
        }
    }
}
