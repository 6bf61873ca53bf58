/*
 * Maps ConsentForGematikLoaSubstantialResponse to and from a two-element structure, a Boolean
 * active and a nullable String dateTime. deserialize reads the elements either in fixed order or
 * by index, recording each one in a bit mask, and builds the object only when both were present.
 * serialize writes both elements in descriptor order.
 */
package iam.sdk

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Serializes and deserializes ConsentForGematikLoaSubstantial Response.
 *
 */
@OptIn(InternalSerializationApi::class)
object ConsentForGematikLoaSubstantialResponseSerializer :
    GeneratedSerializer<ConsentForGematikLoaSubstantialResponse> {

    /**
     * deserialize and serialize use element indices 0 and 1, which follow the order of the
     * addElement calls below.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.teltalio.epa.iam.sdk.internal.webservice.model.ConsentForGematikLoaSubstantialResponse",
        this, 2
    ).apply {
        // false marks the element as not optional, so it must appear in the input even though
        // dateTime may hold null.
        addElement("active", false)
        addElement("dateTime", false)
    }

    /**
     * The order must match the descriptor: index 0 is Boolean and index 1 is nullable String.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Boolean.serializer(), String.serializer().nullable)

    override fun deserialize(decoder: Decoder): ConsentForGematikLoaSubstantialResponse {
        val localDesc = descriptor
        val input = decoder.beginStructure(localDesc)
        // Bit mask of the elements read so far.
        var seen = 0
        // These defaults only last until the mask check, because a missing element throws before
        // they are used.
        var active = false
        var dateTime: String? = null
        // Sequential formats supply every element in order, so both are read and the mask is set
        // straight to 3.
        if (input.decodeSequentially()) {
            active = input.decodeBooleanElement(localDesc, 0)
            dateTime = input.decodeNullableSerializableElement(localDesc, 1, String.serializer(), null)
            seen = 3
        } else {
            var reading = true
            while (reading) {
                // Bit 1 marks active and bit 2 marks dateTime. For example, input holding only
                // active leaves seen at 1, and the check below reports dateTime as missing.
                when (val index = input.decodeElementIndex(localDesc)) {
                    CompositeDecoder.DECODE_DONE -> reading = false
                    0 -> {
                        active = input.decodeBooleanElement(localDesc, 0)
                        seen = seen or 1
                    }
                    1 -> {
                        // A repeated dateTime key replaces the earlier value, and an explicit null
                        // is kept as null while still counting as present.
                        dateTime = input.decodeNullableSerializableElement(localDesc, 1, String.serializer(), dateTime)
                        seen = seen or 2
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        input.endStructure(localDesc)
        // The structure is closed first; then any element whose bit is unset raises a
        // missing-field exception.
        if (seen != 3) {
            throwMissingFieldException(seen, 3, localDesc)
        }
        return ConsentForGematikLoaSubstantialResponse(active, dateTime)
    }

    override fun serialize(encoder: Encoder, value: ConsentForGematikLoaSubstantialResponse) {
        val localDesc = descriptor
        val output = encoder.beginStructure(localDesc)
        output.encodeBooleanElement(localDesc, 0, value.active)
        // The nullable serializer lets a null dateTime be encoded instead of failing.
        output.encodeSerializableElement(localDesc, 1, String.serializer().nullable, value.dateTime)
        output.endStructure(localDesc)
    }
}
