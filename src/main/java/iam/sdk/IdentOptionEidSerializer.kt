/*
 * Converts IdentOptionEid to and from a structure with one required Boolean element, allowed,
 * through kotlinx.serialization's encoder and decoder. serialize writes element 0 inside a single
 * structure. deserialize reads the element either in declared order or by element index, records
 * its arrival in a bit mask, and fails if allowed never appeared.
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
internal object IdentOptionEidSerializer : GeneratedSerializer<IdentOptionEid> {
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(Boolean.serializer())
    }

    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
        "com.teltalio.epa.iam.sdk.internal.webservice.model.IdentOptionEid"
    ) {
        element("allowed", Boolean.serializer().descriptor, isOptional = false)
    }

    override fun serialize(encoder: Encoder, value: IdentOptionEid) {
        val output = encoder.beginStructure(descriptor)
        output.encodeBooleanElement(descriptor, 0, value.allowed)
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): IdentOptionEid {
        var allowed = false
        // bit mask of the elements that were read
        var seen = 0
        val input = decoder.beginStructure(descriptor)
        // Sequential mode is taken only when the format promises elements in declared order, so
        // the single element is read directly and the mask is set to 1 outright.
        if (input.decodeSequentially()) {
            allowed = input.decodeBooleanElement(descriptor, 0)
            seen = 1
        } else {
            do {
                // decodeElementIndex returns -1 at the end of the structure, and any index other
                // than 0 is unknown and throws UnknownFieldException.
                val index = input.decodeElementIndex(descriptor)
                when (index) {
                    -1 -> break
                    0 -> {
                        allowed = input.decodeBooleanElement(descriptor, 0)
                        seen = 1
                    }
                    else -> throw UnknownFieldException(index)
                }
            } while (true)
        }
        input.endStructure(descriptor)
        // For an input of {}, the loop ends at once and seen stays 0, so
        // throwMissingFieldException reports allowed as missing rather than returning the default
        // false.
        if ((seen and 1) != 1) {
            throwMissingFieldException(seen, 1, descriptor)
        }
        return IdentOptionEid(allowed)
    }
}
