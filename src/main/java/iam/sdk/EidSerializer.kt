/*
 * Converts EidStatus to and from a structure of two required elements, the Boolean allowed and the
 * String resulting-acr. deserialize reads them either in fixed order or by index and tracks the
 * arrivals in a bit mask, then rejects input that lacks either one; serialize writes both in index
 * order.
 */
package iam.sdk

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object EidSerializer : GeneratedSerializer<EidStatus> {
    /**
     * Indices 0 and 1 set here must match those used in childSerializers, deserialize and
     * serialize.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.teltalio.epa.iam.sdk.internal.model.EID",
        this, 2
    ).apply {
        addElement("allowed", false)
        addElement("resulting-acr", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(Boolean.serializer(), String.serializer())

    override fun deserialize(decoder: Decoder): EidStatus {
        val descriptor: SerialDescriptor = this.descriptor
        var loop = true
        // Bit 0 records allowed and bit 1 resulting-acr, so 3 means both were read.
        var seenBits = 0
        val composite = decoder.beginStructure(descriptor)
        var value = false
        var value2: String? = null
        // When the decoder promises declaration order, both elements are read directly and marked
        // seen at once.
        if (composite.decodeSequentially()) {
            value = composite.decodeBooleanElement(descriptor, 0)
            value2 = composite.decodeStringElement(descriptor, 1)
            seenBits = 3
        } else {
            while (loop) {
                // Elements may arrive in any order; an index other than 0 or 1 aborts with
                // UnknownFieldException.
                when (val elem = composite.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> loop = false
                    0 -> {
                        value = composite.decodeBooleanElement(descriptor, elem)
                        seenBits = seenBits or 1
                    }
                    1 -> {
                        value2 = composite.decodeStringElement(descriptor, elem)
                        seenBits = seenBits or 2
                    }
                    else -> throw UnknownFieldException(elem)
                }
            }
        }
        composite.endStructure(descriptor)
        // Example: input holding only allowed gives seenBits 1, and 1 and 3 is 1, not 3, so
        // decoding fails with a missing-field error.
        if ((seenBits and 3) != 3) {
            throwMissingFieldException(seenBits, 3, descriptor)
        }
        // value2 cannot be null here, because bit 1 is set only after it is assigned.
        return EidStatus(allowed = value, resultingAcr = value2!!)
    }

    override fun serialize(encoder: Encoder, value: EidStatus) {
        val descriptor: SerialDescriptor = this.descriptor
        val composite = encoder.beginStructure(descriptor)
        composite.encodeBooleanElement(descriptor, 0, value.allowed)
        composite.encodeStringElement(descriptor, 1, value.resultingAcr)
        composite.endStructure(descriptor)
    }
}
