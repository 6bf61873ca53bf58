/*
 * Converts BindAdditionalAppApprovalRequest to and from a four-element structure through the
 * kotlinx.serialization Encoder and Decoder interfaces. The descriptor fixes each element's serial
 * name and index. childSerializers lists the matching serializers in that same index order, and
 * deserialize and serialize both address elements by those indices. Decoding gathers values into
 * locals and a bit mask, checks that all four were seen, then builds the request. The serial names
 * differ from the property names: id maps to approvalId, humanReadableIdentificationCode to
 * identificationCode, exp to expiresAt and existingDeviceBindings to existingBindings.
 */
package iam.sdk

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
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
internal object BindAdditionalAppApprovalRequestSerializer : GeneratedSerializer<BindAdditionalAppApprovalRequest> {
    /**
     * Each addElement call takes the next index, 0 to 3, and false marks the element as not
     * optional, so input without it fails in deserialize.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.teltalio.epa.iam.sdk.internal.webservice.model.BindAdditionalAppApprovalRequest", this, 4).apply {
            addElement("id", false)
            addElement("humanReadableIdentificationCode", false)
            addElement("exp", false)
            addElement("existingDeviceBindings", false)
        }

    /**
     * Entries must stay in the same order as the elements in descriptor; index 3 here is the list
     * serializer used for existingDeviceBindings.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            String.serializer(),
            String.serializer(),
            Long.serializer(),
            ListSerializer(ExistingAppBindingDto.serializer()),
        )
    }

    override fun deserialize(decoder: Decoder): BindAdditionalAppApprovalRequest {
        // Bit mask of the elements that were read
        var seen = 0
        var id: String? = null
        var humanReadableIdentificationCode: String? = null
        // The 0L start value is never returned unread, because the mask check below throws unless
        // bit 4 was set by reading exp.
        var exp: Long = 0L
        var existingDeviceBindings: List<ExistingAppBindingDto>? = null
        decoder.decodeStructure(descriptor) {
            // When the decoder reports that elements arrive in index order, all four are read
            // directly and the mask is set to 15 without a loop.
            if (decodeSequentially()) {
                id = decodeStringElement(descriptor, 0)
                humanReadableIdentificationCode = decodeStringElement(descriptor, 1)
                exp = decodeLongElement(descriptor, 2)
                existingDeviceBindings = decodeSerializableElement(descriptor, 3, ListSerializer(ExistingAppBindingDto.serializer()), null)
                seen = 15
            } else {
                while (true) {
                    when (val index = decodeElementIndex(descriptor)) {
                        0 -> {
                            id = decodeStringElement(descriptor, index)
                            seen = seen or 1
                        }
                        1 -> {
                            humanReadableIdentificationCode = decodeStringElement(descriptor, index)
                            seen = seen or 2
                        }
                        2 -> {
                            exp = decodeLongElement(descriptor, index)
                            seen = seen or 4
                        }
                        3 -> {
                            // The list read so far is passed as the previous value, so a repeated
                            // key is handed the earlier result.
                            existingDeviceBindings = decodeSerializableElement(descriptor, index, ListSerializer(ExistingAppBindingDto.serializer()), existingDeviceBindings)
                            seen = seen or 8
                        }
                        CompositeDecoder.DECODE_DONE -> break
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
        }
        // 15 covers bits 1, 2, 4 and 8; if exp was never read, seen is 11, 11 and 15 is 11, and
        // the missing-field exception reports exp.
        if (15 != (seen and 15)) {
            throwMissingFieldException(seen, 15, descriptor)
        }
        // Past the mask check, each value under !! was assigned from a non-null decode, so none of
        // them throws here.
        return BindAdditionalAppApprovalRequest(
            approvalId = id!!,
            identificationCode = humanReadableIdentificationCode!!,
            expiresAt = exp,
            existingBindings = existingDeviceBindings!!
        )
    }

    /**
     * Writes all four elements in index order, so every element is always written.
     */
    override fun serialize(encoder: Encoder, value: BindAdditionalAppApprovalRequest) {
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, value.approvalId)
            encodeStringElement(descriptor, 1, value.identificationCode)
            encodeLongElement(descriptor, 2, value.expiresAt)
            encodeSerializableElement(descriptor, 3, ListSerializer(ExistingAppBindingDto.serializer()), value.existingBindings)
        }
    }
}
