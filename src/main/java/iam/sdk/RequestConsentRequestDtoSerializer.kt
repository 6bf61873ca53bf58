/*
 * Converts RequestConsentRequestDto to and from kotlinx.serialization formats as four required
 * string elements: kvnr, kid, state and signature. deserialize reads them in order when the
 * decoder allows it, otherwise by index until the structure ends, then builds the object and fails
 * on any element never seen; serialize writes the four in the same order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package iam.sdk

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

internal object RequestConsentRequestDtoSerializer : GeneratedSerializer<RequestConsentRequestDto> {
    /**
     * Indices 0 to 3 set here are reused by every read and write below; none is marked optional.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.teltalio.epa.iam.sdk.internal.webservice.model.RequestConsentRequestDto", this, 4).apply {
            addElement("kvnr", false)
            addElement("kid", false)
            addElement("state", false)
            addElement("signature", false)
        }

    /**
     * One string serializer per element, in descriptor order.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(StringSerializer, StringSerializer, StringSerializer, StringSerializer)

    override fun deserialize(decoder: Decoder): RequestConsentRequestDto {
        val descriptor = descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)

        // Null means not yet decoded, which doubles as the presence check after reading.
        var kvnr: String? = null
        var kid: String? = null
        var state: String? = null
        var signature: String? = null

        if (compositeDecoder.decodeSequentially()) {
            kvnr = compositeDecoder.decodeStringElement(descriptor, 0)
            kid = compositeDecoder.decodeStringElement(descriptor, 1)
            state = compositeDecoder.decodeStringElement(descriptor, 2)
            signature = compositeDecoder.decodeStringElement(descriptor, 3)
        } else {
            while (true) {
                // Keys may come in any order; a repeated key overwrites the earlier value and an
                // unknown index raises UnknownFieldException.
                when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> kvnr = compositeDecoder.decodeStringElement(descriptor, 0)
                    1 -> kid = compositeDecoder.decodeStringElement(descriptor, 1)
                    2 -> state = compositeDecoder.decodeStringElement(descriptor, 2)
                    3 -> signature = compositeDecoder.decodeStringElement(descriptor, 3)
                    else -> throw UnknownFieldException(index)
                }
            }
        }

        // The structure is closed before validation, so a missing field is reported only after all
        // input has been read.
        compositeDecoder.endStructure(descriptor)
        // Checks run in argument order, each throwing MissingFieldException with the element name
        // and the descriptor's serial name, so with kvnr and kid both absent the error names kvnr.
        return RequestConsentRequestDto(
            kvnr = kvnr ?: throw kotlinx.serialization.MissingFieldException("kvnr", this.descriptor.serialName),
            kid = kid ?: throw kotlinx.serialization.MissingFieldException("kid", this.descriptor.serialName),
            state = state ?: throw kotlinx.serialization.MissingFieldException("state", this.descriptor.serialName),
            signature = signature ?: throw kotlinx.serialization.MissingFieldException("signature", this.descriptor.serialName),
        )
    }

    /**
     * Writes all four strings in index order, each taken as non-null by its type.
     */
    override fun serialize(encoder: Encoder, value: RequestConsentRequestDto) {
        val descriptor = descriptor
        val compositeEncoder = encoder.beginStructure(descriptor)
        compositeEncoder.encodeStringElement(descriptor, 0, value.kvnr)
        compositeEncoder.encodeStringElement(descriptor, 1, value.kid)
        compositeEncoder.encodeStringElement(descriptor, 2, value.state)
        compositeEncoder.encodeStringElement(descriptor, 3, value.signature)
        compositeEncoder.endStructure(descriptor)
    }
}
