/*
 * kotlinx.serialization serializer for UserInfoAddress as three nullable strings keyed
 * street_address, locality and postal_code. Decoding reads the elements either in one sequential
 * pass or by index in a loop, and marks each read in a bitmask. The address is built only if all
 * three keys appeared. serialize writes the three values back in index order.
 */
package iam.sdk

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object UserInfoAddressSerializer : GeneratedSerializer<UserInfoAddress> {
    /**
     * Indices 0 street_address, 1 locality and 2 postal_code drive both the decode branches and
     * the encode order below.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.teltalio.epa.iam.sdk.internal.webservice.model.UserInfoAddress", this, 3
    ).apply {
        addElement("street_address", false)
        addElement("locality", false)
        addElement("postal_code", false)
    }
    /**
     * Each element serializer is wrapped with nullable, so an explicit null is a valid value for
     * every field.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer().nullable, String.serializer().nullable, String.serializer().nullable)

    override fun deserialize(decoder: Decoder): UserInfoAddress {
        var streetAddress: String? = null
        var postal_code: String? = null
        var locality: String? = null
        // bit i is set once element i has been read
        var seen = 0

        decoder.decodeStructure(descriptor) {
            if (decodeSequentially()) {
                // In sequential mode there is no earlier value, so null is passed as the previous
                // value for each element.
                streetAddress = decodeNullableSerializableElement(descriptor, 0, String.serializer(), null)
                locality = decodeNullableSerializableElement(descriptor, 1, String.serializer(), null)
                postal_code = decodeNullableSerializableElement(descriptor, 2, String.serializer(), null)
                seen = 7
            } else {
                while (true) {
                    when (val index = decodeElementIndex(descriptor)) {
                        0 -> {
                            // The current value is passed in as the previous one; if the key
                            // repeats, the value decoded later is kept.
                            streetAddress = decodeNullableSerializableElement(descriptor, index, String.serializer(), streetAddress)
                            seen = seen or 1
                        }
                        1 -> {
                            locality = decodeNullableSerializableElement(descriptor, index, String.serializer(), locality)
                            seen = seen or 2
                        }
                        2 -> {
                            postal_code = decodeNullableSerializableElement(descriptor, index, String.serializer(), postal_code)
                            seen = seen or 4
                        }
                        CompositeDecoder.DECODE_DONE -> break
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
        }
        // all three elements are required, even though they may be null
        if ((seen and 7) != 7) {
            // Example: {"street_address": null, "locality": "X"} sets the bits worth 1 and 2, so
            // seen is 3; 3 and 7 is 3, so this throws for postal_code, while the explicit null
            // still counts as present.
            throwMissingFieldException(seen, 7, descriptor)
        }
        // Arguments follow the descriptor order of street, locality and postal code, which matches
        // the indices used in serialize.
        return UserInfoAddress(streetAddress, locality, postal_code)
    }

    override fun serialize(encoder: Encoder, value: UserInfoAddress) {
        val composite = encoder.beginStructure(descriptor)
        // Each value, null included, goes through encodeNullableSerializableElement, so nulls are
        // handed to the encoder rather than skipped here.
        composite.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.streetAddress)
        composite.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.locality)
        composite.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.postalCode)
        composite.endStructure(descriptor)
    }
}
