/*
 * Reads and writes ResponseConsentRequestDto.ConsentClaimEssentialDto, a single boolean
 * "essential" element, with kotlinx.serialization. Decoding records in a one-bit mask whether the
 * key appeared and passes the mask with the value to the constructor. Encoding delegates to the
 * class's write$Self between beginStructure and endStructure.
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

object ConsentClaimEssentialDtoSerializer :
    GeneratedSerializer<ResponseConsentRequestDto.ConsentClaimEssentialDto> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "com.teltalio.epa.iam.sdk.internal.webservice.model.ResponseConsentRequestDto.ConsentClaimEssentialDto",
            this,
            1
        ).apply {
            // The only element is registered as not optional.
            addElement("essential", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Boolean.serializer()
    )

    override fun deserialize(decoder: Decoder): ResponseConsentRequestDto.ConsentClaimEssentialDto {
        // Starts as false, so if the key is absent essential stays false and the constructor
        // receives seen 0.
        var essential = false
        var seen = 0
        val input = decoder.beginStructure(descriptor)
        // In sequential mode the single element is read directly and marked as seen without asking
        // for an index.
        if (input.decodeSequentially()) {
            essential = input.decodeBooleanElement(descriptor, 0)
            seen = 1
        } else {
            while (true) {
                val index = input.decodeElementIndex(descriptor)
                when (index) {
                    // DECODE_DONE stops the loop; any index other than 0 throws
                    // UnknownFieldException.
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> {
                        // A repeated key is simply read again, so the last boolean wins and seen
                        // stays 1.
                        essential =
                            input.decodeBooleanElement(descriptor, 0)
                        seen = 1
                    }

                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // The structure is closed before the DTO is built from the mask and the decoded flag.
        input.endStructure(descriptor)
        return ResponseConsentRequestDto.ConsentClaimEssentialDto(seen, essential, null)
    }

    override fun serialize(encoder: Encoder, value: ResponseConsentRequestDto.ConsentClaimEssentialDto) {
        val output = encoder.beginStructure(descriptor)
        ResponseConsentRequestDto.ConsentClaimEssentialDto.`write$Self$sdk_productionRelease`(
            value, output, descriptor
        )
        output.endStructure(descriptor)
    }
}
