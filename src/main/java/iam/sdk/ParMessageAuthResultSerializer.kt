/*
 * Reads and writes ParMessageAuthResult as a structure of two required strings, with code at index
 * 0 and state at index 1. Decoding collects both values with a two-bit mask, checks the mask after
 * the structure ends, and only then builds the result.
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
internal object ParMessageAuthResultSerializer : GeneratedSerializer<ParMessageAuthResult> {

    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        serialName = "com.teltalio.epa.iam.sdk.internal.webservice.model.ParMessageAuthResult",
        generatedSerializer = this,
        elementsCount = 2
    ).apply {
        addElement("code", isOptional = false)
        addElement("state", isOptional = false)
    }

    /**
     * The serializers are given in descriptor index order.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(String.serializer(), String.serializer())
    }

    override fun deserialize(decoder: Decoder): ParMessageAuthResult {
        val descriptor = descriptor
        val beginStructure = decoder.beginStructure(descriptor)
        var varCode: String? = null
        var varState: String? = null
        var flags = 0
        // Sequential decoding supplies both elements in index order, so flags becomes 3 without
        // per-field tracking.
        if (beginStructure.decodeSequentially()) {
            varCode = beginStructure.decodeStringElement(descriptor, 0)
            varState = beginStructure.decodeStringElement(descriptor, 1)
            flags = 3
        } else {
            var doneLoop = false
            while (!doneLoop) {
                // Otherwise elements may come in any order. Code sets bit 1 and state sets bit 2,
                // a repeated element overwrites the earlier value, and any other index throws
                // UnknownFieldException.
                val idx = beginStructure.decodeElementIndex(descriptor)
                when (idx) {
                    CompositeDecoder.DECODE_DONE -> doneLoop = true
                    0 -> {
                        varCode = beginStructure.decodeStringElement(descriptor, 0)
                        flags = flags or 1
                    }

                    1 -> {
                        varState = beginStructure.decodeStringElement(descriptor, 1)
                        flags = flags or 2
                    }

                    else -> throw UnknownFieldException(idx)
                }
            }
        }
        beginStructure.endStructure(descriptor)
        // For example, input with only code gives flags 1, and 1 and 3 is 1, not 3, so the
        // exception names state as missing.
        if (3 != (flags and 3)) {
            throwMissingFieldException(flags, 3, descriptor)
        }
        // Both bits are set at this point, so neither non-null assertion can fail.
        return ParMessageAuthResult(
            varCode!!,
            varState!!
        )
    }

    /**
     * Field order matches the descriptor: code first, then state.
     */
    override fun serialize(encoder: Encoder, value: ParMessageAuthResult) {
        val descriptor = descriptor
        val beginStructure = encoder.beginStructure(descriptor)
        beginStructure.encodeStringElement(descriptor, 0, value.code)
        beginStructure.encodeStringElement(descriptor, 1, value.state)
        beginStructure.endStructure(descriptor)
    }
}
