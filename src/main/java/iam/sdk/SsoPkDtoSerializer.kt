/*
 * Encodes and decodes SsoPkDto as a structure of three required strings: publicKey, publicKeyExp
 * and signature at element indices 0, 1 and 2. Writing hands the field output to writeSelf between
 * beginStructure and endStructure. Reading takes the in-order path when the decoder allows it, and
 * otherwise loops over element indices. Each decoded element sets one bit of a mask, and the mask
 * must be full at the end.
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

/**
Serializer for [SsoSessionRenewalDto.SsoPkDto] with three required string elements.
 */
@OptIn(InternalSerializationApi::class)
internal object SsoPkDtoSerializer : GeneratedSerializer<SsoSessionRenewalDto.SsoPkDto> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "com.teltalio.epa.iam.sdk.internal.model.SsoSessionRenewalDto.SsoPkDto",
            SsoPkDtoSerializer, 3,
        ).also {
            it.addElement("publicKey", isOptional = false)
            it.addElement("publicKeyExp", isOptional = false)
            it.addElement("signature", isOptional = false)
        }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(String.serializer(), String.serializer(), String.serializer())

    override fun serialize(encoder: Encoder, value: SsoSessionRenewalDto.SsoPkDto) {
        val output = encoder.beginStructure(descriptor)

        SsoSessionRenewalDto.SsoPkDto.writeSelf(value, output, descriptor)

        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): SsoSessionRenewalDto.SsoPkDto {
        val input: CompositeDecoder = decoder.beginStructure(descriptor)
        // Bits 1, 2 and 4 mark publicKey, publicKeyExp and signature, so 7 means all three were
        // read.
        var `seen0` = 0
        var publicKey = null as String?
        var publicKeyExp = null as String?
        var signature = null as String?

        if (input.decodeSequentially()) {
            publicKey = input.decodeStringElement(descriptor, 0)
            publicKeyExp = input.decodeStringElement(descriptor, 1)
            signature = input.decodeStringElement(descriptor, 2)
            // The in-order path reads every element, so all three bits are set at once.
            `seen0` = 7
        } else {
            var reading = true

            while (reading) {
                // Elements may arrive in any order: -1 ends the loop, and an index above 2 throws.
                val index = input.decodeElementIndex(descriptor)

                when (index) {
                    -1 -> reading = false
                    0 -> {
                        publicKey = input.decodeStringElement(descriptor, index)
                        // OR keeps the bits from earlier elements, so a repeated key just
                        // overwrites the value.
                        `seen0` = `seen0` or 1
                    }
                    1 -> {
                        publicKeyExp = input.decodeStringElement(descriptor, index)
                        `seen0` = `seen0` or 2
                    }
                    2 -> {
                        signature = input.decodeStringElement(descriptor, index)
                        `seen0` = `seen0` or 4
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }

        input.endStructure(descriptor)

        // All three elements are required.
        if ((`seen0` and 7) != 7) {
            // For example, if publicKey and signature are present the mask is 5, and 5 and 7 gives
            // 5, so publicKeyExp is reported missing.
            throwMissingFieldException(`seen0`, 7, descriptor)
        }

        // The !! operators cannot throw, because each bit is set only after its variable is
        // assigned.
        return SsoSessionRenewalDto.SsoPkDto(
            publicKey = publicKey!!,
            publicKeyExp = publicKeyExp!!,
            signature = signature!!,
        )
    }
}
