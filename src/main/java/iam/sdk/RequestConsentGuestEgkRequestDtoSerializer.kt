/*
 * Converts RequestConsentGuestEgkRequest to and from a structure of two required strings, with
 * state at index 0 and sessionIdVau at index 1. serialize writes both in that order. deserialize
 * reads them sequentially or by index, records each one in a bit mask, and builds the value only
 * after confirming both arrived.
 */
package iam.sdk

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object RequestConsentGuestEgkRequestDtoSerializer : GeneratedSerializer<RequestConsentGuestEgkRequest> {

    override fun childSerializers(): Array<KSerializer<*>> {
        // There is one String serializer per element, in descriptor order.
        return arrayOf(String.serializer(), String.serializer())
    }

    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
        "com.teltalio.epa.iam.sdk.internal.webservice.model.RequestConsentGuestEgkRequestDto"
    ) {
        element("state", String.serializer().descriptor, isOptional = false)
        element("sessionIdVau", String.serializer().descriptor, isOptional = false)
    }

    override fun serialize(encoder: Encoder, value: RequestConsentGuestEgkRequest) {
        val output = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.state)
        output.encodeStringElement(descriptor, 1, value.sessionIdVau)
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): RequestConsentGuestEgkRequest {
        var state: String? = null
        var sessionIdVau: String? = null
        // bit mask of the elements that were read
        var seen = 0
        val input = decoder.beginStructure(descriptor)
        if (input.decodeSequentially()) {
            state = input.decodeStringElement(descriptor, 0)
            sessionIdVau = input.decodeStringElement(descriptor, 1)
            // Both elements are read in order, so their bits 1 and 2 are set together as 3.
            seen = 3
        } else {
            do {
                val index = input.decodeElementIndex(descriptor)
                when (index) {
                    -1 -> break
                    0 -> {
                        state = input.decodeStringElement(descriptor, 0)
                        // The bits are ORed, so a repeated key overwrites the value without
                        // clearing the other element's bit.
                        seen = seen or 1
                    }
                    1 -> {
                        sessionIdVau = input.decodeStringElement(descriptor, 1)
                        seen = seen or 2
                    }
                    else -> throw UnknownFieldException(index)
                }
            } while (true)
        }
        input.endStructure(descriptor)
        // For example, an input with only state gives seen = 1; 1 and 3 is 1, not 3, so
        // throwMissingFieldException reports sessionIdVau as missing.
        if ((seen and 3) != 3) {
            throwMissingFieldException(seen, 3, descriptor)
        }
        // The non-null assertions hold because the mask check above throws whenever either string
        // was not decoded.
        return RequestConsentGuestEgkRequest(state!!, sessionIdVau!!)
    }
}
