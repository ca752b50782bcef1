/*
 * Converts a closed Float range to and from a two-element structure, with start at index 0 and the
 * end at index 1. Serialize writes those indices and deserialize reads them back, so both must
 * stay in step with the element order declared in descriptor.
 */
package com.galrotra.core.network.data.serialization

import kotlin.ranges.ClosedRange
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

object ClosedFloatingPointRangeSerializer : KSerializer<ClosedRange<Float>> {

    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("kotlin.ranges.ClosedFloatingPointRange") {
        element("start", Float.serializer().descriptor)
        // Element names become keys in formats that write names, such as JSON, so renaming one
        // changes the stored form.
        element("endEnclusive", Float.serializer().descriptor)
    }

    override fun deserialize(decoder: Decoder): ClosedRange<Float> {
        return decoder.decodeStructure(descriptor) {
            var start: Float? = null
            var endInclusive: Float? = null

            // Elements may arrive in any order; the loop keeps reading until the decoder reports
            // DECODE_DONE.
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> start = decodeFloatElement(
                        descriptor,
                        index
                    )
                    // Any other index is read as the end of the range
                    else -> endInclusive = decodeFloatElement(descriptor, index)
                }
            }

            // Both elements are required: input holding only a start, say 1.5, throws instead of
            // returning a range.
            if (start != null && endInclusive != null) {
                // A start greater than the end still decodes, giving an empty range.
                start .. endInclusive
            } else {
                throw SerializationException()
            }
        }
    }

    override fun serialize(encoder: Encoder, value: ClosedRange<Float>) {
        encoder.encodeStructure(descriptor) {
            encodeFloatElement(descriptor, 0, value.start)
            encodeFloatElement(descriptor, 1, value.endInclusive)
        }
    }
}
