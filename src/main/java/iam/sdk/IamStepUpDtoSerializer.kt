/*
 * Hand-written kotlinx.serialization serializer for IamStepUpDto with six elements. Decoding reads
 * each element into a local and records which ones appeared in a bitmask. It then builds the DTO
 * from the mask and the values. Encoding delegates to the DTO's own write$Self.
 */
package iam.sdk

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

internal object IamStepUpDtoSerializer : GeneratedSerializer<IamStepUpDto> {
    /**
     * Element indices 0 to 5 follow the order of the addElement calls. The boolean marks an
     * element as optional, so only authMethod and additionalGematikErrorCodes are required.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.teltalio.epa.iam.sdk.internal.webservice.model.IamStepUpDto", this, 6).apply {
        addElement("authMethod", false)
        addElement("deviceDataJWE", true)
        addElement("egkData", true)
        addElement("eidData", true)
        addElement("ssoData", true)
        addElement("additionalGematikErrorCodes", false)
    }

    /**
     * Must stay in the same index order as the descriptor elements. The four optional elements use
     * nullable serializers.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(
            IamStepUpDto.AuthMethod.serializer(),
            String.serializer().nullable,
            SignatureDataSerializer.nullable,
            EidDataDtoSerializer.nullable,
            IamSsoSessionDataSerializer.nullable,
            ListSerializer(String.serializer()),
        )

    /**
     * Reads either in sequential mode or through an index-driven loop. Both paths end in
     * endStructure and the same constructor call.
     */
    override fun deserialize(decoder: Decoder): IamStepUpDto {
        val descriptor = descriptor
        val beginStructure = decoder.beginStructure(descriptor)
        // Bit i is set once element i has been read. For example, input with only authMethod and
        // ssoData yields 1 or 16 = 17.
        var seenFields = 0
        var data = null as IamStepUpDto.AuthMethod?
        var deviceDataJWE = null as String?
        var egkData = null as SignatureData?
        var eidData = null as EidDataDto?
        var ssoData = null as IamSsoSessionData?
        var additional = null as List<String>?
        if (beginStructure.decodeSequentially()) {
            data = beginStructure.decodeSerializableElement(descriptor, 0, IamStepUpDto.AuthMethod.serializer(), null)
            deviceDataJWE = beginStructure.decodeNullableSerializableElement(descriptor, 1, String.serializer(), null)
            egkData = beginStructure.decodeNullableSerializableElement(descriptor, 2, SignatureDataSerializer, null)
            eidData = beginStructure.decodeNullableSerializableElement(descriptor, 3, EidDataDtoSerializer, null)
            ssoData = beginStructure.decodeNullableSerializableElement(descriptor, 4, IamSsoSessionDataSerializer, null)
            additional = beginStructure.decodeSerializableElement(descriptor, 5, ListSerializer(String.serializer()), null)
            // 63 is 1+2+4+8+16+32, which marks all six elements as seen.
            seenFields = 63
        } else {
            var readMore = true
            while (readMore) {
                // decodeElementIndex returns -1 once the structure has no more elements, which
                // ends the loop.
                when (val decodeElementIndex = beginStructure.decodeElementIndex(descriptor)) {
                    -1 -> readMore = false
                    0 -> {
                        // The value decoded so far is passed as the previous value, so a repeated
                        // key is decoded again with the earlier result available.
                        data = beginStructure.decodeSerializableElement(descriptor, 0, IamStepUpDto.AuthMethod.serializer(), data)
                        seenFields = seenFields or 1
                    }
                    1 -> {
                        deviceDataJWE = beginStructure.decodeNullableSerializableElement(descriptor, 1, String.serializer(), deviceDataJWE)
                        seenFields = seenFields or 2
                    }
                    2 -> {
                        egkData = beginStructure.decodeNullableSerializableElement(descriptor, 2, SignatureDataSerializer, egkData)
                        seenFields = seenFields or 4
                    }
                    3 -> {
                        eidData = beginStructure.decodeNullableSerializableElement(descriptor, 3, EidDataDtoSerializer, eidData)
                        seenFields = seenFields or 8
                    }
                    4 -> {
                        ssoData = beginStructure.decodeNullableSerializableElement(descriptor, 4, IamSsoSessionDataSerializer, ssoData)
                        seenFields = seenFields or 16
                    }
                    5 -> {
                        additional = beginStructure.decodeSerializableElement(descriptor, 5, ListSerializer(String.serializer()), additional)
                        seenFields = seenFields or 32
                    }
                    else -> throw UnknownFieldException(decodeElementIndex)
                }
            }
        }
        beginStructure.endStructure(descriptor)
        // The bitmask travels with the decoded values, so the constructor receives which elements
        // were actually present rather than just their possibly null contents.
        return IamStepUpDto(seenFields, data, deviceDataJWE, egkData, eidData, ssoData, additional, null)
    }

    /**
     * Structure begin and end stay here, while the per-field writing is left to write$Self.
     */
    override fun serialize(encoder: Encoder, value: IamStepUpDto) {
        val descriptor = descriptor
        val beginStructure = encoder.beginStructure(descriptor)
        IamStepUpDto.`write$Self`(value, beginStructure, descriptor)
        beginStructure.endStructure(descriptor)
    }
}
