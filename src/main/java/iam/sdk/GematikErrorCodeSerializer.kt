/*
 * Converts GematikErrorCode, which has two string elements gematikErrorCode and authMethod, to and
 * from a serial format. deserialize reads the elements in order when the decoder allows sequential
 * decoding, and otherwise by element index. It tracks which keys were seen in a two-bit mask that
 * goes to the constructor with both strings. serialize delegates to the class's write$Self.
 */
package iam.sdk

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object GematikErrorCodeSerializer :
    GeneratedSerializer<GematikErrorCode> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "com.teltalio.epa.iam.sdk.internal.model.GematikErrorCode",
            this,
            2
        ).apply {
            // Both keys are registered as required, and both use the non-null String serializer.
            addElement("gematikErrorCode", false)
            addElement("authMethod", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(), String.serializer()
    )

    override fun deserialize(decoder: Decoder): GematikErrorCode {
        var gematikErrorCode: String? = null
        var authMethod: String? = null
        // Bit 0 is gematikErrorCode and bit 1 is authMethod; input holding only gematikErrorCode
        // yields seen 1 and a null authMethod.
        var seen = 0
        val input = decoder.beginStructure(descriptor)
        // Sequential decoding reads both strings in index order and sets both bits, giving 3.
        if (input.decodeSequentially()) {
            gematikErrorCode = input.decodeStringElement(descriptor, 0)
            authMethod = input.decodeStringElement(descriptor, 1)
            seen = (1 shl 0) or (1 shl 1)
        } else {
            while (true) {
                val index = input.decodeElementIndex(descriptor)
                // Keys may arrive in any order; DECODE_DONE stops the loop and an unknown index
                // throws UnknownFieldException.
                when (index) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> {
                        // A repeated key is read again and its last string wins.
                        gematikErrorCode = input.decodeStringElement(descriptor, 0)
                        seen = seen or (1 shl 0)
                    }

                    1 -> {
                        authMethod = input.decodeStringElement(descriptor, 1)
                        seen = seen or (1 shl 1)
                    }

                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // The structure is closed before the mask and both strings, possibly null, are handed to
        // the constructor.
        input.endStructure(descriptor)
        return GematikErrorCode(seen, gematikErrorCode, authMethod, null)
    }

    /**
     * Field writing is left to write$Self, which runs between beginStructure and endStructure on
     * the same output.
     */
    override fun serialize(encoder: Encoder, value: GematikErrorCode) {
        val output = encoder.beginStructure(descriptor)
        GematikErrorCode.`write$Self$sdk_productionRelease`(value, output, descriptor)
        output.endStructure(descriptor)
    }
}
