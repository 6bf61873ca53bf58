/*
 * Converts AppCodeStored to and from a structure with one required boolean element named
 * pinStored, so the property hasAppCode travels under that serial name. deserialize records the
 * element in a bit mask and fails if pinStored is absent, while serialize always writes it.
 */
package iam.sdk

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object AppCodeStoredSerializer : GeneratedSerializer<AppCodeStored> {

    /**
     * The descriptor has one non-optional element at index 0, and that index must match the ones
     * used in deserialize, serialize and the childSerializers array.
     */
    override val descriptor: SerialDescriptor = run {
        val serialDescriptor = PluginGeneratedSerialDescriptor(
            "com.teltalio.epa.iam.sdk.internal.webservice.model.AppCodeStored",
            this,
            1,
        )
        serialDescriptor.addElement("pinStored", false)
        serialDescriptor
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(Boolean.serializer())
    }

    override fun deserialize(decoder: Decoder): AppCodeStored {
        var pinStored = false
        var seen = 0
        val descriptor = this.descriptor
        val input = decoder.beginStructure(descriptor)
        // A decoder that reads sequentially supplies elements in declared order without index
        // lookups, so the single element is read directly.
        if (input.decodeSequentially()) {
            pinStored = input.decodeBooleanElement(descriptor, 0)
            seen = 1
        } else {
            var readMore = true
            while (readMore) {
                // Index -1 (DECODE_DONE) ends the loop, and any index other than 0 is rejected as
                // an unknown field.
                when (val elementIndex = input.decodeElementIndex(descriptor)) {
                    -1 -> readMore = false
                    0 -> {
                        pinStored = input.decodeBooleanElement(descriptor, 0)
                        seen = 1
                    }
                    else -> throw UnknownFieldException(elementIndex)
                }
            }
        }
        input.endStructure(descriptor)
        // pinStored is required
        if ((seen and 1) != 1) {
            // Example: input without pinStored leaves seen at 0, so this throws a missing-field
            // exception instead of building AppCodeStored(false).
            throwMissingFieldException(seen, 1, descriptor)
        }
        return AppCodeStored(pinStored)
    }

    override fun serialize(encoder: Encoder, value: AppCodeStored) {
        val descriptor = this.descriptor
        val output = encoder.beginStructure(descriptor)
        output.encodeBooleanElement(descriptor, 0, value.hasAppCode)
        output.endStructure(descriptor)
    }
}
