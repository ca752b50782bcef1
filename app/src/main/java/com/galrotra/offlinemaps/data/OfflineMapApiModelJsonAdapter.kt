/*
 * Converts OfflineMapApiModel to and from JSON. Reading matches keys by index, records which
 * defaulted properties were present in a bitmask, and then calls the primary constructor when all
 * were present. Otherwise it calls the Kotlin defaults constructor, which fills in the missing
 * ones. Writing always emits all eight keys in a fixed order.
 */
package com.galrotra.offlinemaps.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.UUID
import kotlinx.datetime.Instant

class OfflineMapApiModelJsonAdapter(moshi: Moshi) : JsonAdapter<OfflineMapApiModel>() {

    /**
     * Key order here fixes the indexes 0 to 7 returned by selectName and handled in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("created_at", "map_detail", "name", "notes", "polyline", "region_version", "updated_at", "uuid")

    private val instantAdapter: JsonAdapter<Instant> = moshi.adapter(Instant::class.java, emptySet(), "createdAt")

    private val offlineMapDetailAdapter: JsonAdapter<OfflineMapDetail> = moshi.adapter(OfflineMapDetail::class.java, emptySet(), "mapDetail")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * Uses the primitive int type, so a JSON null for region_version is rejected by the null
     * check.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "regionVersion")

    private val uUIDAdapter: JsonAdapter<UUID> = moshi.adapter(UUID::class.java, emptySet(), "uuid")

    @Volatile private var constructorRef: Constructor<OfflineMapApiModel>? = null

    override fun toString(): String = buildString(40) { append("GeneratedJsonAdapter(").append("OfflineMapApiModel").append(')') }

    override fun fromJson(reader: JsonReader): OfflineMapApiModel? {
        var createdAt: Instant? = null
        var mapDetail: OfflineMapDetail? = null
        var name: String? = null
        var notes: String? = null
        var polyline: String? = null
        // Placeholder for the primitive parameter; when the key is absent its mask bit stays set
        // and the default is used instead.
        var regionVersion: Int? = 0
        var updatedAt: Instant? = null
        var uuid: UUID? = null
        // Bit i stands for constructor parameter i; a set bit means "use the default". Bits are
        // cleared as keys are read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped together with their values.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    createdAt =
                        instantAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt", "created_at", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                // mapDetail has no default, so no mask bit is cleared; its absence is caught when
                // the object is built.
                1 -> {
                    mapDetail =
                        offlineMapDetailAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mapDetail", "map_detail", reader)
                }
                2 -> {
                    name =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    notes =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("notes", "notes", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    polyline =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("polyline", "polyline", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    regionVersion =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("regionVersion", "region_version", reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    updatedAt =
                        instantAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updatedAt", "updated_at", reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    uuid =
                        uUIDAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid", reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                else -> {
                }
            }
        }
        reader.endObject()
        // 0xffffff02 means bits 0 and 2 to 7 were cleared, so every defaulted field was read. If
        // only map_detail and name appear, the mask is 0xfffffffb, which does not match, so the
        // defaults path is taken.
        if (mask0 == 0xffffff02.toInt()) {
            // The !! checks hold here because each bit is cleared only after its variable got a
            // non-null value.
            return OfflineMapApiModel(
                createdAt!!,
                mapDetail ?: throw Util.missingProperty("mapDetail", "map_detail", reader),
                name!!,
                notes!!,
                polyline!!,
                regionVersion!!,
                updatedAt!!,
                uuid!!,
            )
        }
        // The defaults constructor takes the eight properties plus the int mask and a marker
        // parameter.
        val localConstructor = constructorRef ?: OfflineMapApiModel::class.java.getDeclaredConstructor(
            Instant::class.java,
            OfflineMapDetail::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Instant::class.java,
            UUID::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also {
            this.constructorRef = it
        }
        // Passes null for the marker parameter; fields whose bits are still set get their declared
        // defaults.
        return localConstructor.newInstance(
            createdAt,
            mapDetail ?: throw Util.missingProperty("mapDetail", "map_detail", reader),
            name,
            notes,
            polyline,
            regionVersion,
            updatedAt,
            uuid,
            mask0,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value_: OfflineMapApiModel?) {
        // Null values are refused; nullable use needs the nullSafe wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Defaulted values are still written, so the output always carries every key.
        writer.beginObject()
        writer.name("created_at")
        instantAdapter.toJson(writer, value_.createdAt)
        writer.name("map_detail")
        offlineMapDetailAdapter.toJson(writer, value_.mapDetail)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("notes")
        stringAdapter.toJson(writer, value_.notes)
        writer.name("polyline")
        stringAdapter.toJson(writer, value_.polyline)
        writer.name("region_version")
        intAdapter.toJson(writer, value_.regionVersion)
        writer.name("updated_at")
        instantAdapter.toJson(writer, value_.updatedAt)
        writer.name("uuid")
        uUIDAdapter.toJson(writer, value_.uuid)
        writer.endObject()
    }
}
