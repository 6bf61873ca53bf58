/*
 * Serializes EpaStepUpResponseDto with kotlinx.serialization as a structure with one nullable
 * epaSessionSecret string. Decoding reads the element, records in a bit mask whether it appeared,
 * and builds the DTO from the mask and the value. Encoding hands field output to the DTO's
 * writeSelf function between beginStructure and endStructure.
 */
package iam.sdk

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object EpaStepUpResponseDtoSerializer : GeneratedSerializer<EpaStepUpResponseDto> {
    /**
     * Element 0 is not flagged optional, yet its child serializer is nullable, so an explicit null
     * value decodes to null.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.teltalio.epa.iam.sdk.internal.webservice.model.IamEpaStepUpResponseDto", this, 1).apply {
            addElement("epaSessionSecret", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer().nullable)

    override fun deserialize(decoder: Decoder): EpaStepUpResponseDto {
        val composite = decoder.beginStructure(descriptor)

        // Bit mask of the elements that were read
        var inx = 0
        var epaSessionSecret: String? = null

        // Sequential formats read the one element unconditionally, giving mask 1.
        if (composite.decodeSequentially()) {
            epaSessionSecret = composite.decodeNullableSerializableElement(descriptor, 0, String.serializer(), null)
            inx = 1
        } else {
            var isDecoding = true
            while (isDecoding) {
                // Repeated keys keep the last value read; if the key never appears, the mask stays
                // 0 and the secret stays null.
                when (val index = composite.decodeElementIndex(descriptor)) {
                    0 -> {
                        epaSessionSecret = composite.decodeNullableSerializableElement(descriptor, 0, String.serializer(), epaSessionSecret)
                        inx = inx or 1
                    }
                    CompositeDecoder.DECODE_DONE -> isDecoding = false
                    else -> throw UnknownFieldException(index)
                }
            }
        }

        composite.endStructure(descriptor)
        // Mask 0 versus 1 separates an absent field from an explicit null; null fills the
        // constructor's final parameter.
        return EpaStepUpResponseDto(inx, epaSessionSecret, null)
    }

    override fun serialize(encoder: Encoder, value: EpaStepUpResponseDto) {
        val composite = encoder.beginStructure(descriptor)

        EpaStepUpResponseDto.writeSelf(value, composite, descriptor)

        composite.endStructure(descriptor)
    }
}
