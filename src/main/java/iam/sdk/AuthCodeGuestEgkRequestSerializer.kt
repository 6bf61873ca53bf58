/*
 * Converts AuthCodeGuestEgkRequest to and from any kotlinx.serialization format as a structure of
 * five required strings. The descriptor fixes the element names and their indexes 0 to 4.
 * childSerializers and every encode and decode call use those same indexes, so reordering only one
 * of them would swap fields. Decoding fills local variables and records each field it sees in a
 * bit mask. It builds the request only after the mask shows all five fields.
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
internal object AuthCodeGuestEgkRequestSerializer : GeneratedSerializer<AuthCodeGuestEgkRequest> {

    /**
     * Index order here is the wire order for formats that decode sequentially, and every element
     * is required, so none may be left out when decoding.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        serialName = "com.teltalio.epa.iam.sdk.internal.webservice.model.AuthCodeGuestEgkRequest",
        generatedSerializer = this,
        elementsCount = 5
    ).apply {
        addElement("state", isOptional = false)
        addElement("vauSessionId", isOptional = false)
        addElement("cert", isOptional = false)
        addElement("algorithm", isOptional = false)
        addElement("signature", isOptional = false)
    }

    /**
     * One string serializer per element, listed in descriptor index order.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            String.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer()
        )
    }

    override fun deserialize(decoder: Decoder): AuthCodeGuestEgkRequest {
        val descriptor = descriptor
        val dec = decoder.beginStructure(descriptor)

        var algorithm: String? = null
        var cert: String? = null
        var signature: String? = null
        var state: String? = null
        var vauSessionId: String? = null
        var bitMask = 0

        // A sequential decoder supplies all elements in index order, so each one is read directly
        // and the mask is set to all five bits at once.
        if (dec.decodeSequentially()) {
            state = dec.decodeStringElement(descriptor, 0)
            vauSessionId = dec.decodeStringElement(descriptor, 1)
            cert = dec.decodeStringElement(descriptor, 2)
            algorithm = dec.decodeStringElement(descriptor, 3)
            signature = dec.decodeStringElement(descriptor, 4)
            bitMask = 0b11111
        } else {
            var done = false
            while (!done) {
                // Otherwise fields may arrive in any order. A repeated field overwrites the
                // earlier value, and an index outside 0 to 4 throws UnknownFieldException.
                val idx = dec.decodeElementIndex(descriptor)
                when (idx) {
                    CompositeDecoder.DECODE_DONE -> done = true
                    0 -> {
                        state = dec.decodeStringElement(descriptor, 0)
                        bitMask = bitMask or 0x01
                    }

                    1 -> {
                        vauSessionId = dec.decodeStringElement(descriptor, 1)
                        bitMask = bitMask or 0x02
                    }

                    2 -> {
                        cert = dec.decodeStringElement(descriptor, 2)
                        bitMask = bitMask or 0x04
                    }

                    3 -> {
                        algorithm = dec.decodeStringElement(descriptor, 3)
                        bitMask = bitMask or 0x08
                    }

                    4 -> {
                        signature = dec.decodeStringElement(descriptor, 4)
                        bitMask = bitMask or 0x10
                    }

                    else -> throw UnknownFieldException(idx)
                }
            }
        }

        dec.endStructure(descriptor)

        // For example, input lacking cert leaves bitMask at 0b11011, which differs from 0b11111,
        // so the exception reports the missing field instead of a request being built.
        if (0b11111 != (bitMask and 0b11111)) {
            throwMissingFieldException(bitMask, 0b11111, descriptor)
        }

        // The non-null assertions cannot fail here, because every bit being set means every
        // variable was assigned.
        return AuthCodeGuestEgkRequest(
            state = state!!,
            vauSessionId = vauSessionId!!,
            cert = cert!!,
            algorithm = algorithm!!,
            signature = signature!!
        )
    }

    /**
     * Writes all five fields in the same index order the descriptor declares.
     */
    override fun serialize(encoder: Encoder, value: AuthCodeGuestEgkRequest) {
        val descriptor = descriptor
        val enc = encoder.beginStructure(descriptor)
        enc.encodeStringElement(descriptor, 0, value.state)
        enc.encodeStringElement(descriptor, 1, value.vauSessionId)
        enc.encodeStringElement(descriptor, 2, value.cert)
        enc.encodeStringElement(descriptor, 3, value.algorithm)
        enc.encodeStringElement(descriptor, 4, value.signature)
        enc.endStructure(descriptor)
    }
}
