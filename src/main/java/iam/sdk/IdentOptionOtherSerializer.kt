/*
 * Converts IdentOptionOther to and from kotlinx.serialization formats as three required elements:
 * allowed, has-remaining-options and remaining-options. The descriptor fixes names and indices,
 * childSerializers gives one serializer per index, and deserialize and serialize walk those same
 * indices. The list serializer comes from IdentOptionOther's own child serializer table, so both
 * directions write the list the same way.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package iam.sdk

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

internal object IdentOptionOtherSerializer : GeneratedSerializer<IdentOptionOther> {
    /**
     * Indices 0, 1 and 2 set here are the ones used by every decode and encode call below; the
     * false flags mark none of them optional.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.teltalio.epa.iam.sdk.internal.webservice.model.IdentOptionOther", this, 3).apply {
            addElement("allowed", false)
            addElement("has-remaining-options", false)
            addElement("remaining-options", false)
        }

    // IdentOptionOther holds this serializer lazily, so it is looked up on every use.
    @Suppress("UNCHECKED_CAST")
    private val remainingOptionsSerializer: KSerializer<List<Any>>
        get() = IdentOptionOther.`$childSerializers`[2].value as KSerializer<List<Any>>

    /**
     * Order must match the descriptor; the list serializer is made nullable because
     * remaining-options may be null.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf<KSerializer<*>>(
            BooleanSerializer,
            BooleanSerializer,
            remainingOptionsSerializer.nullable,
        )

    override fun deserialize(decoder: Decoder): IdentOptionOther {
        val descriptor = descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)
        var allowed = false
        var hasRemainingOptions = false
        var remainingOptions: List<Any>? = null
        // Bit mask of decoded elements: 1 for allowed, 2 for has-remaining-options, 4 for
        // remaining-options.
        var seen = 0

        // A decoder that promises declaration order is read straight through, and all three
        // elements count as present (7 = 1 | 2 | 4).
        if (compositeDecoder.decodeSequentially()) {
            allowed = compositeDecoder.decodeBooleanElement(descriptor, 0)
            hasRemainingOptions = compositeDecoder.decodeBooleanElement(descriptor, 1)
            remainingOptions = compositeDecoder.decodeNullableSerializableElement(
                descriptor,
                2,
                remainingOptionsSerializer,
                null,
            )
            seen = 7
        } else {
            // Otherwise indices arrive in any order until DECODE_DONE; an index outside 0..2
            // raises UnknownFieldException.
            while (true) {
                when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> {
                        allowed = compositeDecoder.decodeBooleanElement(descriptor, 0)
                        seen = seen or 1
                    }
                    1 -> {
                        hasRemainingOptions = compositeDecoder.decodeBooleanElement(descriptor, 1)
                        seen = seen or 2
                    }
                    2 -> {
                        // The list read so far is passed as the previous value, which the format
                        // may use if the key repeats.
                        remainingOptions = compositeDecoder.decodeNullableSerializableElement(
                            descriptor,
                            2,
                            remainingOptionsSerializer,
                            remainingOptions,
                        )
                        seen = seen or 4
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }

        compositeDecoder.endStructure(descriptor)
        // All three elements are required.
        if ((seen and 7) != 7) {
            // Example: input with only allowed and remaining-options leaves seen at 5, so index 1
            // is reported missing.
            throwMissingFieldException(seen, 7, descriptor)
        }
        return IdentOptionOther(allowed, hasRemainingOptions, remainingOptions as List<String>?)
    }

    /**
     * Writes the three elements in index order every time, handing a null list to the nullable
     * serializer.
     */
    override fun serialize(encoder: Encoder, value: IdentOptionOther) {
        val descriptor = descriptor
        val compositeEncoder = encoder.beginStructure(descriptor)
        compositeEncoder.encodeBooleanElement(descriptor, 0, value.allowed)
        compositeEncoder.encodeBooleanElement(descriptor, 1, value.hasRemainingOptions)
        compositeEncoder.encodeNullableSerializableElement(
            descriptor,
            2,
            remainingOptionsSerializer,
            value.remainingOptions,
        )
        compositeEncoder.endStructure(descriptor)
    }
}
