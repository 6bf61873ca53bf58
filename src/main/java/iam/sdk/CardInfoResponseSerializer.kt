// Built on kotlinx.serialization internals, the way the serialization plugin generates it.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package iam.sdk

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonObjectSerializer

/**
 * Hand-built serializer that maps four nullable CardInfoResponse fields to element indices 0 to 3.
 * The descriptor, childSerializers, deserialize and serialize must all keep this same order.
 */
@OptIn(InternalSerializationApi::class)
internal object CardInfoResponseSerializer : GeneratedSerializer<CardInfoResponse> {
    /**
     * The element names added below are the keys formats read and write, so "nfcCapable" in the
     * input maps to index 2.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.teltalio.epa.iam.sdk.internal.webservice.model.CardInfoResponse",
            CardInfoResponseSerializer, 4).apply {
            addElement("cardSecurelyDelivered", isOptional = false)
            addElement("cardPinSecurelyDelivered", isOptional = false)
            addElement("nfcCapable", isOptional = false)
            addElement("additionalAttributes", isOptional = false)
    }

    /**
     * Listed in descriptor order, and each is nullable, so an explicit null is accepted for every
     * field.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        BooleanSerializer.nullable,
        BooleanSerializer.nullable,
        BooleanSerializer.nullable,
        JsonObjectSerializer.nullable
    )

    override fun deserialize(decoder: Decoder): CardInfoResponse {
        val input: CompositeDecoder = decoder.beginStructure(descriptor)
        // A format that returns true promises every element in descriptor order, so each index is
        // read directly. Otherwise the loop below handles keys in any order.
        val result = if (input.decodeSequentially()) {
            CardInfoResponse(
                cardSecurelyDelivered = input.decodeNullableSerializableElement(descriptor, 0, BooleanSerializer, null),
                cardPinSecurelyDelivered = input.decodeNullableSerializableElement(descriptor, 1, BooleanSerializer, null),
                nfcCapable = input.decodeNullableSerializableElement(descriptor, 2, BooleanSerializer, null),
                _additionalAttributes = input.decodeNullableSerializableElement(descriptor, 3, JsonObjectSerializer, null))
        } else {
            // Each local starts at null, so any key missing from the input leaves its property
            // null.
            var cardSecurelyDelivered: Boolean? = null
            var cardPinSecurelyDelivered: Boolean? = null
            var nfcCapable: Boolean? = null
            var additionalAttributes: JsonObject? = null
            loop@ while(true) {
                // Each returned index selects a field, and the field's current value is passed as
                // the previous one, so a repeated key overwrites it. Any index outside 0 to 3
                // throws UnknownFieldException.
                when (val index: Int = input.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@loop
                    0 -> cardSecurelyDelivered = input.decodeNullableSerializableElement(descriptor, index, BooleanSerializer, cardSecurelyDelivered)
                    1 -> cardPinSecurelyDelivered = input.decodeNullableSerializableElement(descriptor, index, BooleanSerializer, cardPinSecurelyDelivered)
                    2 -> nfcCapable = input.decodeNullableSerializableElement(descriptor, index, BooleanSerializer, nfcCapable)
                    3 -> additionalAttributes = input.decodeNullableSerializableElement(descriptor, index, JsonObjectSerializer,  additionalAttributes)
                    else -> throw UnknownFieldException(index)
                }
            }
            CardInfoResponse(
                cardSecurelyDelivered = cardSecurelyDelivered,
                cardPinSecurelyDelivered = cardPinSecurelyDelivered,
                nfcCapable = nfcCapable,
                _additionalAttributes = additionalAttributes)
        }
        // This runs after either branch so the decoder consumes the end of the structure before
        // the result is returned.
        input.endStructure(descriptor)
        return result
    }

    /**
     * Writes all four elements in index order, and null values are passed to the encoder as nulls.
     * Whether a null appears in the output depends on the format's settings.
     */
    override fun serialize(encoder: Encoder, value: CardInfoResponse) {
        val output: CompositeEncoder = encoder.beginStructure(descriptor)
        output.encodeNullableSerializableElement(descriptor, 0, BooleanSerializer.nullable, value.cardSecurelyDelivered)
        output.encodeNullableSerializableElement(descriptor, 1, BooleanSerializer.nullable, value.cardPinSecurelyDelivered)
        output.encodeNullableSerializableElement(descriptor, 2, BooleanSerializer.nullable, value.nfcCapable)
        // The value comes from the _additionalAttributes property, but the key written is still
        // "additionalAttributes" from the descriptor.
        output.encodeNullableSerializableElement(descriptor, 3, JsonObjectSerializer.nullable, value._additionalAttributes)
        output.endStructure(descriptor)
    }

}
