/*
 * Converts IdentAuthadaResultToken to and from a structure with one required String element,
 * resultToken. deserialize accepts sequential or indexed decoding, records in a bit whether the
 * element appeared, and throws MissingFieldException naming resultToken when it did not; serialize
 * writes that single element.
 */
package iam.sdk

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
internal object IdentAuthadaResultTokenSerializer : GeneratedSerializer<IdentAuthadaResultToken> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.teltalio.epa.iam.sdk.internal.webservice.model.IdentAuthadaResultToken",
        this, 1
    ).apply {
        addElement("resultToken", false)
    }

    /**
     * One serializer per element, in index order.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer())

    override fun deserialize(decoder: Decoder): IdentAuthadaResultToken {
        val descriptor: SerialDescriptor = this.descriptor
        var loop = true
        // Bit 0 is set once resultToken has been read, so 1 is the only complete value.
        var seenBits = 0
        val composite = decoder.beginStructure(descriptor)
        var value : String? = null
        if (composite.decodeSequentially()) {
            value = composite.decodeStringElement(descriptor, 0)
            seenBits = seenBits or 1
        } else {
            while (loop) {
                // Any index other than 0 throws UnknownFieldException, and DECODE_DONE ends the
                // loop.
                when (val elem = composite.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> loop = false
                    0 -> {
                        value = composite.decodeStringElement(descriptor, elem)
                        seenBits = seenBits or 1
                    }
                    else -> throw UnknownFieldException(elem)
                }
            }
        }
        composite.endStructure(descriptor)
        // Example: an empty object leaves seenBits at 0, so decoding fails with the descriptor's
        // serial name in the exception.
        if (seenBits != 1) {
            throw MissingFieldException(listOf("resultToken"), descriptor.serialName)
        }
        // The !! cannot fail, since seenBits becomes 1 only after value is assigned.
        return IdentAuthadaResultToken(resultToken = value!!)
    }

    override fun serialize(encoder: Encoder, value: IdentAuthadaResultToken) {
        val descriptor: SerialDescriptor = this.descriptor
        val composite = encoder.beginStructure(descriptor)
        composite.encodeStringElement(descriptor, 0, value.resultToken)
        composite.endStructure(descriptor)
    }
}
