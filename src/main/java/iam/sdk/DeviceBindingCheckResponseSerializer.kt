/*
 * Converts DeviceBindingCheckResponse to and from a two-element structure in which bindingAllowed
 * is a required boolean and attestationRequired is an optional nullable boolean. deserialize
 * records each element it reads as a bit in seen, 1 for bindingAllowed and 2 for
 * attestationRequired. It rejects input that lacks bindingAllowed and uses bit 2 to pick the
 * constructor, so an absent attestationRequired is kept apart from an explicit null.
 */
package iam.sdk

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object DeviceBindingCheckResponseSerializer : GeneratedSerializer<DeviceBindingCheckResponse> {

    override val descriptor: SerialDescriptor = run {
        val serialDescriptor = PluginGeneratedSerialDescriptor(
            "com.teltalio.epa.iam.sdk.internal.webservice.model.DeviceBindingCheckResponse",
            this,
            2,
        )
        serialDescriptor.addElement("bindingAllowed", false)
        // The true flag makes attestationRequired optional, so input may omit it without a
        // missing-field error.
        serialDescriptor.addElement("attestationRequired", true)
        serialDescriptor
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // The order matches the element indices, and the second serializer accepts null.
        return arrayOf(Boolean.serializer(), Boolean.serializer().nullable)
    }

    override fun deserialize(decoder: Decoder): DeviceBindingCheckResponse {
        var bindingAllowed = false
        var attestationRequired: Boolean? = null
        var seen = 0
        val descriptor = this.descriptor
        val input = decoder.beginStructure(descriptor)
        if (input.decodeSequentially()) {
            bindingAllowed = input.decodeBooleanElement(descriptor, 0)
            attestationRequired = input.decodeNullableSerializableElement(descriptor, 1, Boolean.serializer(), null)
            // Sequential decoding reads every element, so both bits are set at once.
            seen = 3
        } else {
            var readMore = true
            while (readMore) {
                when (val elementIndex = input.decodeElementIndex(descriptor)) {
                    -1 -> readMore = false
                    0 -> {
                        bindingAllowed = input.decodeBooleanElement(descriptor, 0)
                        seen = seen or 1
                    }
                    1 -> {
                        attestationRequired = input.decodeNullableSerializableElement(descriptor, 1, Boolean.serializer(), attestationRequired)
                        seen = seen or 2
                    }
                    else -> throw UnknownFieldException(elementIndex)
                }
            }
        }
        input.endStructure(descriptor)
        // bindingAllowed is required
        if ((seen and 1) != 1) {
            // Example: input with only attestationRequired gives seen 2, and 2 and 1 is 0, so this
            // throws.
            throwMissingFieldException(seen, 1, descriptor)
        }
        // a missing attestationRequired keeps the class default
        return if ((seen and 2) != 0) {
            DeviceBindingCheckResponse(bindingAllowed, attestationRequired)
        } else {
            DeviceBindingCheckResponse(bindingAllowed)
        }
    }

    override fun serialize(encoder: Encoder, value: DeviceBindingCheckResponse) {
        val descriptor = this.descriptor
        val output = encoder.beginStructure(descriptor)
        output.encodeBooleanElement(descriptor, 0, value.bindingAllowed)
        // The value is written even when null, and the encoder decides how a null appears.
        output.encodeNullableSerializableElement(descriptor, 1, Boolean.serializer(), value.attestationRequired)
        output.endStructure(descriptor)
    }
}
