/*
 * Carries a Date as ISO date-time text: serialize writes it in the device's default zone, and
 * deserialize parses that zoned text back to the same instant.
 */
package com.galrotra.core.network.data.serialization

import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Date
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object JavaDateSerializer : KSerializer<Date> {
    /**
     * Declared as a string primitive so formats write a plain string value.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        JavaDateSerializer::class.java.name, PrimitiveKind.STRING
    )

    override fun serialize(encoder: Encoder, value: Date) {
        // Writes the wall-clock time in the device's default zone with its offset and zone, the
        // form that deserialize reads back.
        val formatted = DateTimeFormatter.ISO_DATE_TIME.format(value.toInstant().atZone(ZoneId.systemDefault()))
        encoder.encodeString(formatted)
    }

    override fun deserialize(decoder: Decoder): Date =
        decoder.decodeString().let {
            // ZonedDateTime.parse needs an offset in the text, so a bare local date-time throws
            // rather than decoding.
            Date.from(ZonedDateTime.parse(it).toInstant())
        }
}
