/*
 * Converts ResponseConsentRequestDto to and from a nine-element structure. The descriptor fixes
 * each serial name and index. childSerializers gives the matching serializer per index, with
 * nullable wrappers where the property may be null. deserialize collects the values into locals
 * and sets one bit per element in a mask. It then requires all nine bits before building the
 * object. Only consentId, clientName and requestedScopes must be non-null; the other six can be
 * null. serialize writes the same nine indices with the same serializers, so an encoded value
 * reads back through deserialize.
 */
package iam.sdk

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object ResponseConsentRequestDtoSerializer : GeneratedSerializer<ResponseConsentRequestDto> {
    /**
     * All nine elements are marked not optional, nullable ones included, so each must be reported
     * by the decoder even when its value is null.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.teltalio.epa.iam.sdk.internal.webservice.model.ResponseConsentRequestDto", this, 9).apply {
            addElement("consentId", false)
            addElement("clientName", false)
            addElement("contacts", false)
            addElement("homepageUri", false)
            addElement("logoUri", false)
            addElement("name", false)
            addElement("organizationName", false)
            addElement("requestedScopes", false)
            addElement("requestedClaims", false)
        }

    /**
     * Order must match the descriptor indices; the nullable wrappers at 2 to 6 and at 8 match the
     * decodeNullableSerializableElement calls used for those indices.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            String.serializer(),
            String.serializer(),
            ListSerializer(String.serializer()).nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            ListSerializer(String.serializer()),
            MapSerializer(String.serializer(), ConsentClaimEssentialDtoSerializer).nullable,
        )
    }

    override fun deserialize(decoder: Decoder): ResponseConsentRequestDto {
        // Bit mask of the elements that were read
        var seen = 0
        var consentId: String? = null
        var clientName: String? = null
        var contacts: List<String>? = null
        var homepageUri: String? = null
        var logoUri: String? = null
        var name: String? = null
        var organizationName: String? = null
        var requestedScopes: List<String>? = null
        // Map values go through ConsentClaimEssentialDtoSerializer, while the keys are plain
        // strings.
        var requestedClaims: Map<String, ResponseConsentRequestDto.ConsentClaimEssentialDto>? = null
        decoder.decodeStructure(descriptor) {
            // When the decoder reports that elements arrive in index order, all nine are read
            // directly and no element index is asked for.
            if (decodeSequentially()) {
                consentId = decodeStringElement(descriptor, 0)
                clientName = decodeStringElement(descriptor, 1)
                contacts = decodeNullableSerializableElement(descriptor, 2, ListSerializer(String.serializer()), null)
                homepageUri = decodeNullableSerializableElement(descriptor, 3, String.serializer(), null)
                logoUri = decodeNullableSerializableElement(descriptor, 4, String.serializer(), null)
                name = decodeNullableSerializableElement(descriptor, 5, String.serializer(), null)
                organizationName = decodeNullableSerializableElement(descriptor, 6, String.serializer(), null)
                requestedScopes = decodeSerializableElement(descriptor, 7, ListSerializer(String.serializer()), null)
                requestedClaims = decodeNullableSerializableElement(
                    descriptor,
                    8,
                    MapSerializer(String.serializer(), ConsentClaimEssentialDtoSerializer),
                    null
                )
                // 511 is 2 to the 9th minus 1, one bit for each of the nine elements.
                seen = 511
            } else {
                while (true) {
                    when (val index = decodeElementIndex(descriptor)) {
                        0 -> {
                            consentId = decodeStringElement(descriptor, index)
                            seen = seen or 1
                        }
                        1 -> {
                            clientName = decodeStringElement(descriptor, index)
                            seen = seen or 2
                        }
                        2 -> {
                            contacts =
                                decodeNullableSerializableElement(descriptor, index, ListSerializer(String.serializer()), contacts)
                            seen = seen or 4
                        }
                        3 -> {
                            homepageUri =
                                decodeNullableSerializableElement(descriptor, index, String.serializer(), homepageUri)
                            // From index 3 on the bits are written in hex: 0x8 is 8, 0x10 is 16,
                            // 0x20 is 32, 0x40 is 64, 0x80 is 128 and 0x100 is 256.
                            seen = seen or 0x8
                        }
                        4 -> {
                            logoUri =
                                decodeNullableSerializableElement(descriptor, index, String.serializer(), logoUri)
                            seen = seen or 0x10
                        }
                        5 -> {
                            name =
                                decodeNullableSerializableElement(descriptor, index, String.serializer(), name)
                            seen = seen or 0x20
                        }
                        6 -> {
                            organizationName =
                                decodeNullableSerializableElement(descriptor, index, String.serializer(), organizationName)
                            seen = seen or 0x40
                        }
                        7 -> {
                            // requestedScopes is read without a nullable wrapper, so a null value
                            // here is not accepted as a list.
                            requestedScopes = decodeSerializableElement(descriptor, index, ListSerializer(String.serializer()), requestedScopes)
                            seen = seen or 0x80
                        }
                        8 -> {
                            requestedClaims =
                                decodeNullableSerializableElement(
                                    descriptor,
                                    index,
                                    MapSerializer(String.serializer(), ConsentClaimEssentialDtoSerializer),
                                    requestedClaims
                                )
                            // The mask counts an element as seen even when its decoded value is
                            // null; only elements never reported stay unset.
                            seen = seen or 0x100
                        }
                        CompositeDecoder.DECODE_DONE -> break
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
        }
        // If requestedScopes never arrives, seen is 511 minus 128, which is 383; 383 and 511 is
        // 383, so the exception reports requestedScopes.
        if (511 != (seen and 511)) {
            throwMissingFieldException(seen, 511, descriptor)
        }
        // Only the three non-null properties use !!, and the mask check has already ensured that
        // each of them was decoded.
        return ResponseConsentRequestDto(
            consentId = consentId!!,
            clientName = clientName!!,
            contacts = contacts,
            homepageUri = homepageUri,
            logoUri = logoUri,
            name = name,
            organizationName = organizationName,
            requestedScopes = requestedScopes!!,
            requestedClaims = requestedClaims
        )
    }

    /**
     * Nullable elements hand a null value to the encoder instead of skipping the index, so every
     * element index is always written.
     */
    override fun serialize(encoder: Encoder, value: ResponseConsentRequestDto) {
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, value.consentId)
            encodeStringElement(descriptor, 1, value.clientName)
            encodeNullableSerializableElement(descriptor, 2, ListSerializer(String.serializer()), value.contacts)
            encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.homepageUri)
            encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.logoUri)
            encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.name)
            encodeNullableSerializableElement(descriptor, 6, String.serializer(), value.organizationName)
            encodeSerializableElement(descriptor, 7, ListSerializer(String.serializer()), value.requestedScopes)
            encodeNullableSerializableElement(descriptor, 8, MapSerializer(String.serializer(), ConsentClaimEssentialDtoSerializer), value.requestedClaims)
        }
    }
}
