/*
 * Converts JwksKey to and from a structure of seven elements: kid, kty, alg, use, x5c (a list of
 * strings), and the two thumbprints x5t and x5t#S256. serialize writes every element in index
 * order, null or not. deserialize records which elements arrived in a bit mask and rejects input
 * that lacks any of them. All string elements share String.serializer(), and the list element uses
 * the lazily built x5cSerializer, which childSerializers, serialize and deserialize all reuse.
 * Each value is nullable, so a key may carry null but may not be left out.
 */
package iam.sdk

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object JwksKeySerializer : GeneratedSerializer<JwksKey> {
    /**
     * The false flags mark every element as required. In deserialize, element index n is tracked
     * by bit 1 shl n, so index 6 maps to 0x40.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.teltalio.epa.iam.sdk.internal.webservice.model.JwksKey", this, 7).apply {
            addElement("kid", false)
            addElement("kty", false)
            addElement("alg", false)
            addElement("use", false)
            addElement("x5c", false)
            addElement("x5t", false)
            addElement("x5t#S256", false)
        }

    /**
     * Built once on first use and shared by every method that handles index 4.
     */
    private val x5cSerializer: KSerializer<List<String>> by lazy { ListSerializer(String.serializer()) }

    /**
     * The order must match the descriptor indices: position 4 is the nullable list, and all other
     * positions are nullable strings.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val stringSerializer = String.serializer()
        return arrayOf(
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            x5cSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
        )
    }

    /**
     * Each element is passed to the encoder even when it is null, so a format that writes nulls
     * emits all seven keys that deserialize requires.
     */
    override fun serialize(encoder: Encoder, value: JwksKey) {
        val compositeEncoder = encoder.beginStructure(descriptor)
        val stringSerializer = String.serializer()
        compositeEncoder.encodeNullableSerializableElement(descriptor, 0, stringSerializer, value.kid)
        compositeEncoder.encodeNullableSerializableElement(descriptor, 1, stringSerializer, value.kty)
        compositeEncoder.encodeNullableSerializableElement(descriptor, 2, stringSerializer, value.alg)
        compositeEncoder.encodeNullableSerializableElement(descriptor, 3, stringSerializer, value.use)
        // The property names differ from the keys: publicKeys is written as x5c, and the next two
        // calls write sha1Fingerprint as x5t and sha256Fingerprint as x5t#S256.
        compositeEncoder.encodeNullableSerializableElement(descriptor, 4, x5cSerializer, value.publicKeys)
        compositeEncoder.encodeNullableSerializableElement(descriptor, 5, stringSerializer, value.sha1Fingerprint)
        compositeEncoder.encodeNullableSerializableElement(descriptor, 6, stringSerializer, value.sha256Fingerprint)
        compositeEncoder.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): JwksKey {
        val compositeDecoder = decoder.beginStructure(descriptor)
        val stringSerializer = String.serializer()
        var kid: String? = null
        var kty: String? = null
        var alg: String? = null
        var use: String? = null
        var x5c: List<String>? = null
        var x5t: String? = null
        var x5ts256: String? = null
        // Bit mask of the elements that were read
        var seen: Int

        // In sequential mode the decoder delivers all seven elements in index order, so the mask
        // is set to 127 (all seven bits) without per-element tracking.
        if (compositeDecoder.decodeSequentially()) {
            kid = compositeDecoder.decodeNullableSerializableElement(descriptor, 0, stringSerializer, null)
            kty = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, stringSerializer, null)
            alg = compositeDecoder.decodeNullableSerializableElement(descriptor, 2, stringSerializer, null)
            use = compositeDecoder.decodeNullableSerializableElement(descriptor, 3, stringSerializer, null)
            x5c = compositeDecoder.decodeNullableSerializableElement(descriptor, 4, x5cSerializer, null)
            x5t = compositeDecoder.decodeNullableSerializableElement(descriptor, 5, stringSerializer, null)
            x5ts256 = compositeDecoder.decodeNullableSerializableElement(descriptor, 6, stringSerializer, null)
            seen = 127
        } else {
            // Otherwise each decoded index ORs its bit into the mask. A key seen twice is decoded
            // again with the earlier value passed in, and it sets the same bit.
            seen = 0
            var decoding = true
            while (decoding) {
                when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> decoding = false
                    0 -> {
                        kid = compositeDecoder.decodeNullableSerializableElement(descriptor, 0, stringSerializer, kid)
                        seen = seen or 0x01
                    }
                    1 -> {
                        kty = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, stringSerializer, kty)
                        seen = seen or 0x02
                    }
                    2 -> {
                        alg = compositeDecoder.decodeNullableSerializableElement(descriptor, 2, stringSerializer, alg)
                        seen = seen or 0x04
                    }
                    3 -> {
                        use = compositeDecoder.decodeNullableSerializableElement(descriptor, 3, stringSerializer, use)
                        seen = seen or 0x08
                    }
                    4 -> {
                        x5c = compositeDecoder.decodeNullableSerializableElement(descriptor, 4, x5cSerializer, x5c)
                        seen = seen or 0x10
                    }
                    5 -> {
                        x5t = compositeDecoder.decodeNullableSerializableElement(descriptor, 5, stringSerializer, x5t)
                        seen = seen or 0x20
                    }
                    6 -> {
                        x5ts256 = compositeDecoder.decodeNullableSerializableElement(descriptor, 6, stringSerializer, x5ts256)
                        seen = seen or 0x40
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // The structure is closed before the required check, so missing keys are reported only
        // after the whole object has been consumed.
        compositeDecoder.endStructure(descriptor)

        // All seven elements are required
        if ((seen and 127) != 127) {
            // Example: if x5t is absent, seen is 127 minus 0x20, which is 95. Since 95 differs
            // from 127, the exception reports the missing element using the mask and the
            // descriptor.
            throwMissingFieldException(seen, 127, descriptor)
        }
        // The arguments follow the descriptor order, the same order used by childSerializers and
        // serialize.
        return JwksKey(kid, kty, alg, use, x5c, x5t, x5ts256)
    }
}
