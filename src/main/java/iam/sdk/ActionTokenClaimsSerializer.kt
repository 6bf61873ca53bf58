/*
 * Converts ActionTokenClaims to and from a structure with one optional element, "authentication",
 * which is handled by AuthenticationSerializer. The descriptor lists that element, and
 * childSerializers supplies its nullable serializer. serialize and deserialize each open a
 * structure on the descriptor, handle index 0, and then close it again. If the element is absent,
 * authentication is simply left null, so no field is required.
 */
package iam.sdk

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
internal object ActionTokenClaimsSerializer : GeneratedSerializer<ActionTokenClaims> {

    /**
     * Index 0 is "authentication". The true flag marks it optional, which is why deserialize never
     * checks whether it was seen.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.teltalio.epa.iam.sdk.internal.model.ActionTokenClaims", this, 1).apply {
            addElement("authentication", true)
        }

    override fun serialize(encoder: Encoder, value: ActionTokenClaims) {
        val compositeEncoder = encoder.beginStructure(descriptor)
        // The element is optional, so it is only written when requested or not null
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 0) || value.authentication != null) {
            // Example: if authentication is null and the format does not encode defaults, nothing
            // is written and the structure stays empty.
            compositeEncoder.encodeNullableSerializableElement(
                descriptor,
                0,
                AuthenticationSerializer,
                value.authentication,
            )
        }
        compositeEncoder.endStructure(descriptor)
    }

    /**
     * Wrapped in nullable so that the element type matches the Authentication? property.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        AuthenticationSerializer.nullable,
    )

    override fun deserialize(decoder: Decoder): ActionTokenClaims {
        val compositeDecoder = decoder.beginStructure(descriptor)
        var authentication: Authentication? = null

        // In sequential mode the single element at index 0 is read directly, with no previous
        // value. Otherwise indices are pulled from the decoder until DECODE_DONE.
        if (compositeDecoder.decodeSequentially()) {
            authentication = compositeDecoder.decodeNullableSerializableElement(
                descriptor,
                0,
                AuthenticationSerializer,
                null,
            )
        } else {
            var decoding = true
            while (decoding) {
                when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> decoding = false
                    0 -> {
                        // The current value is passed as the previous value, so a repeated key is
                        // decoded with the earlier result available to the decoder.
                        authentication = compositeDecoder.decodeNullableSerializableElement(
                            descriptor,
                            0,
                            AuthenticationSerializer,
                            authentication,
                        )
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // The structure must be closed after the last element is read, in both branches.
        compositeDecoder.endStructure(descriptor)

        return ActionTokenClaims(
            authentication = authentication,
        )
    }
}
