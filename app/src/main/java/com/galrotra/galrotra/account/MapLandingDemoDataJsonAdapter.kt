/*
 * Converts JSON objects to and from MapLandingDemoData with Moshi's streaming reader and writer.
 * fromJson matches keys against the options table, reads every value through one shared String?
 * adapter and tracks in a bitmask which of the six fields appeared. If all six appeared it calls
 * the normal constructor; otherwise it calls the Kotlin default-arguments constructor by
 * reflection and caches it in constructorRef.
 */
package com.galrotra.galrotra.account

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MapLandingDemoDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MapLandingDemoData>() {

    /**
     * selectName returns a position in this list, so this order must match the when branches 0 to
     * 5; a name not in the list gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("createAccountTitle",
        "demoCTA",
        "demoCTASubtitle",
        "demoTitle1",
        "webmapUrl",
        "valueProps")

    /**
     * One adapter serves all six fields because each is a String?; a JSON null reads back as null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(),
        "createAccountTitle")

    @Volatile
    private var constructorRef: Constructor<MapLandingDemoData>? = null

    override fun toString(): String {
        return buildString(40) {
            append("GeneratedJsonAdapter(").append("MapLandingDemoData").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): MapLandingDemoData {
        var result0: String? = null
        var result1: String? = null
        var result2: String? = null
        var result3: String? = null
        var result4: String? = null
        var result5: String? = null
        // Starts with every bit set; reading field i clears bit i, even when its value is JSON
        // null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
          when (reader.selectName(options)) {
            0 -> {
              result0 = nullableStringAdapter.fromJson(reader)
              mask0 = mask0 and 0xfffffffe.toInt()
            }
            1 -> {
              result1 = nullableStringAdapter.fromJson(reader)
              mask0 = mask0 and 0xfffffffd.toInt()
            }
            2 -> {
              result2 = nullableStringAdapter.fromJson(reader)
              mask0 = mask0 and 0xfffffffb.toInt()
            }
            3 -> {
              result3 = nullableStringAdapter.fromJson(reader)
              mask0 = mask0 and 0xfffffff7.toInt()
            }
            4 -> {
              result4 = nullableStringAdapter.fromJson(reader)
              mask0 = mask0 and 0xffffffef.toInt()
            }
            5 -> {
              result5 = nullableStringAdapter.fromJson(reader)
              mask0 = mask0 and 0xffffffdf.toInt()
            }
            -1 -> {
              // Unknown name, skip it.
              reader.skipName()
              reader.skipValue()
            }
          }
        }
        reader.endObject()
        // This is -1 with the low six bits cleared, meaning every field was read. Example: if only
        // demoCTA is read, the mask is 0xfffffffd, bit 0 is still set, and the else branch runs.
        if (mask0 == 0xffffffc0.toInt()) {
            return MapLandingDemoData(
              createAccountTitle = result0,
              demoCTA = result1,
              demoCTASubtitle = result2,
              demoTitle1 = result3,
              webmapUrl = result4,
              valueProps = result5,
            )
        } else {
            // Finds the constructor that takes the six strings plus an Int mask and a marker, the
            // form Kotlin generates for default arguments.
            val constructor = this.constructorRef ?: MapLandingDemoData::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            val allParameters = arrayOfNulls<Any>(8)
            allParameters[0] = result0
            allParameters[1] = result1
            allParameters[2] = result2
            allParameters[3] = result3
            allParameters[4] = result4
            allParameters[5] = result5
            // Each set bit tells that constructor to use the declared default for that parameter.
            allParameters[6] = mask0
            allParameters[7] = null
            return constructor.newInstance(*allParameters)
        }
    }

    override fun toJson(writer: JsonWriter, value_: MapLandingDemoData?) {
        // A null value throws instead of being written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every name is written, including those with null values; whether a null pair shows up in
        // the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("createAccountTitle")
        nullableStringAdapter.toJson(writer, value_.createAccountTitle)

        writer.name("demoCTA")
        nullableStringAdapter.toJson(writer, value_.demoCTA)

        writer.name("demoCTASubtitle")
        nullableStringAdapter.toJson(writer, value_.demoCTASubtitle)

        writer.name("demoTitle1")
        nullableStringAdapter.toJson(writer, value_.demoTitle1)

        writer.name("webmapUrl")
        nullableStringAdapter.toJson(writer, value_.webmapUrl)

        writer.name("valueProps")
        nullableStringAdapter.toJson(writer, value_.valueProps)

        writer.endObject()
    }
}
