/*
 * Converts EGK values to and from a three-field structure of allowed, resulting-acr and
 * possible-for-user, typed boolean, string and boolean. Decoding reads the fields in order when
 * the decoder allows sequential reading, and otherwise by index in any order. Each field it sees
 * sets one bit, and that mask goes to the EGK constructor with the values. Encoding hands field
 * writing to EGK.writeSelf between beginStructure and endStructure.
 */
package iam.sdk

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

internal object EgkSerializer : GeneratedSerializer<EGK> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.teltalio.epa.iam.sdk.internal.model.EGK", this, 3).apply {
            // Element indices 0, 1 and 2 must match those used in deserialize and the serializer
            // order in childSerializers.
            addElement("allowed", false)
            addElement("resulting-acr", false)
            addElement("possible-for-user", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(BooleanSerializer, StringSerializer, BooleanSerializer)

    override fun deserialize(decoder: Decoder): EGK {
        val composite = decoder.beginStructure(descriptor)
        var allowed = false
        // acr stays null if resulting-acr is absent, and its bit 0b010 then stays clear.
        var acr: String? = null
        var possible = false
        var bits = 0

        if (composite.decodeSequentially()) {
            allowed = composite.decodeBooleanElement(descriptor, 0)
            acr = composite.decodeStringElement(descriptor, 1)
            possible = composite.decodeBooleanElement(descriptor, 2)
            // Sequential mode reads all three fields, so every bit is set: 0b111 = 7.
            bits = 0b111
        } else {
            var active = true
            while (active) {
                // An index above 2 throws UnknownFieldException, and a repeated index overwrites
                // the earlier value and sets the same bit again.
                when (val index = composite.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> active = false
                    0 -> { allowed = composite.decodeBooleanElement(descriptor, 0); bits = bits or 0b001 }
                    1 -> { acr = composite.decodeStringElement(descriptor, 1); bits = bits or 0b010 }
                    2 -> { possible = composite.decodeBooleanElement(descriptor, 2); bits = bits or 0b100 }
                    else -> throw UnknownFieldException(index)
                }
            }
        }

        composite.endStructure(descriptor)
        // The seen-bits constructor reports fields missing from the input
        return EGK(bits, allowed, acr, possible, null)
    }

    override fun serialize(encoder: Encoder, value: EGK) {
        val composite = encoder.beginStructure(descriptor)
        val self = value
        EGK.writeSelf(self, composite, descriptor)
        composite.endStructure(descriptor)
    }
}
