/*
 * Converts GiveConsentRequestDto to and from any kotlinx.serialization format as a structure of
 * three elements: a string state and two nullable lists of strings. Decoding reads the elements
 * either in fixed order or by index. It records each element it sees in a bit mask and fails if
 * one is absent. Encoding writes all three in index order. The element indices 0 to 2 are shared
 * by the descriptor, childSerializers, deserialize and serialize, so their order must stay the
 * same in all four.
 */
package iam.sdk

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
public object GiveConsentRequestSerializer : GeneratedSerializer<GiveConsentRequestDto> {

    /**
     * The serial name and the three element names set the field names used on the wire, and
     * isOptional = false makes an absent field an error instead of a default.
     */
    public override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.teltalio.epa.iam.sdk.internal.webservice.model.GiveConsentRequestDto", this, 3).apply {
        addElement("state", isOptional = false)
        addElement("confirmedScopes", isOptional = false)
        addElement("confirmedClaims", isOptional = false)
    }

    /**
     * The order must match the descriptor indices: state, confirmedScopes, confirmedClaims.
     */
    public override fun childSerializers(): Array<KSerializer<*>> =
            arrayOf(
                String.serializer(),
                ListSerializer(String.serializer()).nullable,
                ListSerializer(String.serializer()).nullable
            )

    public override fun deserialize(decoder: Decoder): GiveConsentRequestDto {
        val descriptor: SerialDescriptor = descriptor
        val decoder: CompositeDecoder = decoder.beginStructure(descriptor)
        // One nullable list serializer is reused for both list elements because they have the same
        // type.
        val `serial$delegate`: KSerializer<List<String>?> = ListSerializer(String.serializer()).nullable
        var state: String? = null
        var confirmedScopes: List<String>? = null
        var confirmedClaims: List<String>? = null
        // Bit 0x1 marks state, 0x2 confirmedScopes and 0x4 confirmedClaims; 0x7 means all three
        // were present.
        var input_mask0: Int = 0

        // Formats that guarantee descriptor order let all three elements be read directly and
        // marked present at once.
        if (decoder.decodeSequentially()) {
            state = decoder.decodeStringElement(descriptor, 0)
            confirmedScopes = decoder.decodeNullableSerializableElement(descriptor, 1,
                    `serial$delegate`, null)
            confirmedClaims = decoder.decodeNullableSerializableElement(descriptor, 2,
                    `serial$delegate`, null)
            input_mask0 = 0x7
        } else {
            // Otherwise elements may arrive in any order until DECODE_DONE, and an index above 2
            // throws.
            do {
                val index_: Int = decoder.decodeElementIndex(descriptor)
                when {
                    index_ == CompositeDecoder.DECODE_DONE -> break
                    index_ == 0 -> {
                        state = decoder.decodeStringElement(descriptor, 0)
                        input_mask0 = input_mask0 or 0x1
                    }
                    index_ == 1 -> {
                        // The current value is passed as the previous value, so a repeated field
                        // is decoded with what was already read.
                        confirmedScopes = decoder.decodeNullableSerializableElement(descriptor,
                                1, `serial$delegate`, confirmedScopes)
                        input_mask0 = input_mask0 or 0x2
                    }
                    index_ == 2 -> {
                        confirmedClaims = decoder.decodeNullableSerializableElement(descriptor,
                                2, `serial$delegate`, confirmedClaims)
                        input_mask0 = input_mask0 or 0x4
                    }
                    else -> throw SerializationException("An unknown field for index $index_")
                }
            } while (true)
        }

        decoder.endStructure(descriptor)
        // all three elements are required
        if ((input_mask0 and 0x7) != 0x7) {
            // Example: if only state and confirmedClaims arrived, the mask is 0x5, 0x5 and 0x7 is
            // not 0x7, and the exception reports confirmedScopes as missing.
            throwMissingFieldException(input_mask0, 0x7, descriptor)
        }
        // state!! cannot fail because bit 0x1 was checked; the lists may still be null, since a
        // present field can decode to null.
        return GiveConsentRequestDto(
                state = state!!,
                confirmedScopes = confirmedScopes,
                confirmedClaims = confirmedClaims
        )
    }

    /**
     * Null lists are passed to the encoder's nullable handling and are not replaced with empty
     * lists.
     */
    public override fun serialize(encoder: Encoder, `value`: GiveConsentRequestDto) {
        val descriptor: SerialDescriptor = descriptor
        val output: CompositeEncoder = encoder.beginStructure(descriptor)
        val `serial$delegate`: KSerializer<List<String>?> = ListSerializer(String.serializer()).nullable
        output.encodeStringElement(descriptor, 0, value.state)
        output.encodeNullableSerializableElement(descriptor, 1, `serial$delegate`,
                value.confirmedScopes)
        output.encodeNullableSerializableElement(descriptor, 2, `serial$delegate`,
                value.confirmedClaims)
        output.endStructure(descriptor)
    }
}
