/*
 * Reads and writes AcquiredMethod as a structure of three required elements: resulting-acr and
 * ssosessionid are strings, and ssosessionexp is a long. deserialize takes a fast in-order path
 * when the decoder allows it and otherwise loops over element indices. Both paths build
 * AcquiredMethod with a bit mask of the fields that were read. serialize hands field writing to
 * AcquiredMethod.write$Self between beginStructure and endStructure.
 */
package iam.sdk

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

internal object AcquiredMethodSerializer : GeneratedSerializer<AcquiredMethod> {
    override val descriptor: SerialDescriptor

    init {
        val pluginGeneratedSerialDescriptor = PluginGeneratedSerialDescriptor("com.teltalio.epa.iam.sdk.internal.model.SSO.AcquiredMethod", this, 3)
        // The false flag marks each element as not optional; the index order here must match
        // childSerializers and the decode indices.
        pluginGeneratedSerialDescriptor.addElement("resulting-acr", false)
        pluginGeneratedSerialDescriptor.addElement("ssosessionid", false)
        pluginGeneratedSerialDescriptor.addElement("ssosessionexp", false)
        descriptor = pluginGeneratedSerialDescriptor
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(String.serializer(), String.serializer(), Long.serializer())
    }

    override fun deserialize(decoder: Decoder): AcquiredMethod {
        val serialDescriptor = descriptor
        val input = decoder.beginStructure(serialDescriptor)
        // Sequential decoding reads all three fields in index order, so each one counts as present
        // and the mask is 7.
        return if (input.decodeSequentially()) {
            val acr = input.decodeStringElement(serialDescriptor, 0)
            val sessionId = input.decodeStringElement(serialDescriptor, 1)
            val sessionExp = input.decodeLongElement(serialDescriptor, 2)
            input.endStructure(serialDescriptor)
            AcquiredMethod(7, acr, sessionId, sessionExp, null)
        } else {
            var sessionExp = 0L
            var reading = true
            // One bit per field: acr 1, sessionId 2, sessionExp 4. For example, reading only acr
            // and the expiry gives 5.
            var seen = 0
            var sessionId: String? = null
            var acr: String? = null
            while (reading) {
                when (val decodeElementIndex = input.decodeElementIndex(serialDescriptor)) {
                    -1 -> reading = false
                    0 -> {
                        acr = input.decodeStringElement(serialDescriptor, 0)
                        seen = seen or 1
                    }
                    1 -> {
                        sessionId = input.decodeStringElement(serialDescriptor, 1)
                        seen = seen or 2
                    }
                    2 -> {
                        sessionExp = input.decodeLongElement(serialDescriptor, 2)
                        seen = seen or 4
                    }
                    else -> throw UnknownFieldException(decodeElementIndex)
                }
            }
            input.endStructure(serialDescriptor)
            // Absent fields reach the constructor as null or 0, with the mask showing which ones
            // were read; a repeated key overwrites the earlier value.
            AcquiredMethod(seen, acr, sessionId, sessionExp, null)
        }
    }

    override fun serialize(encoder: Encoder, value: AcquiredMethod) {
        val serialDescriptor = descriptor
        val output = encoder.beginStructure(serialDescriptor)
        AcquiredMethod.`write$Self`(value, output, serialDescriptor)
        output.endStructure(serialDescriptor)
    }
}
