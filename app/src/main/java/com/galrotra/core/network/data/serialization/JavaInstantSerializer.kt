/*
 * Carries an Instant as its ISO-8601 UTC text, so a round trip keeps the exact instant.
 */
package com.galrotra.core.network.data.serialization

import java.time.Instant
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object JavaInstantSerializer : KSerializer<Instant> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        JavaInstantSerializer::class.java.name, PrimitiveKind.STRING
    )

    override fun serialize(encoder: Encoder, value: Instant) {
        // Instant.toString writes UTC with a trailing Z and only as many fraction digits as
        // needed.
        encoder.encodeString(value.toString())
    }

    override fun deserialize(decoder: Decoder): Instant =
        decoder.decodeString().let {
            // Text that cannot be parsed throws DateTimeParseException out of deserialize.
            Instant.parse(it)
        }
}
