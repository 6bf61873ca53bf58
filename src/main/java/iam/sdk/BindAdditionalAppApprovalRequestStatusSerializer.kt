/*
 * Converts BindAdditionalAppApprovalRequestStatus to and from a structured format with
 * kotlinx.serialization, using two elements: a status and a nullable action token. Decoding reads
 * the elements either in fixed order or by index and records which ones appeared in a bitmask. It
 * then passes that mask with the values to the class constructor. Encoding hands the value to the
 * class's own write$Self routine between beginStructure and endStructure.
 */
package iam.sdk

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

internal object BindAdditionalAppApprovalRequestStatusSerializer :
    GeneratedSerializer<BindAdditionalAppApprovalRequestStatus> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "com.teltalio.epa.iam.sdk.internal.webservice.model.BindAdditionalAppApprovalRequestStatus",
            this,
            2
        ).apply {
            // Both elements are registered as not optional, so the token key is expected even
            // though its value may be null.
            addElement("status", false)
            addElement("bindAdditionalDeviceActionToken", false)
        }

    /**
     * Element serializers follow descriptor order: the status serializer comes lazily from the
     * class's own table, and the token serializer is wrapped in nullable so an explicit null is
     * accepted.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        BindAdditionalAppApprovalRequestStatus.`$childSerializers`[0].value as KSerializer<*>,
        BindAdditionalAppActionTokenSerializer.nullable
    )

    override fun deserialize(decoder: Decoder): BindAdditionalAppApprovalRequestStatus {
        var status: BindAdditionalAppApprovalStatus? = null
        var actionToken: BindAdditionalAppActionToken? = null
        // Bit 0 marks status as seen and bit 1 the token, so when both are present the mask is 3.
        var seen = 0
        val input = decoder.beginStructure(descriptor)
        val childSerializers = BindAdditionalAppApprovalRequestStatus.`$childSerializers`
        // In sequential mode the decoder supplies every element in index order, so both are read
        // directly and both bits are set without checking indexes.
        if (input.decodeSequentially()) {
            status = input.decodeSerializableElement(
                descriptor, 0,
                childSerializers[0].value as DeserializationStrategy<BindAdditionalAppApprovalStatus>, null
            )
            actionToken = input.decodeNullableSerializableElement(
                descriptor, 1, BindAdditionalAppActionTokenSerializer, null
            )
            seen = (1 shl 0) or (1 shl 1)
        } else {
            while (true) {
                val index = input.decodeElementIndex(descriptor)
                when (index) {
                    // DECODE_DONE ends the loop once the input has no more keys; any index other
                    // than 0 or 1 raises UnknownFieldException.
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> {
                        status = input.decodeSerializableElement(
                            descriptor, 0,
                            childSerializers[0].value as DeserializationStrategy<BindAdditionalAppApprovalStatus>,
                            status
                        )
                        seen = seen or (1 shl 0)
                    }

                    1 -> {
                        // The earlier token is passed as the previous value, so a repeated key is
                        // decoded with what was read before; input holding only the token key
                        // leaves status null and seen at 2.
                        actionToken = input.decodeNullableSerializableElement(
                            descriptor, 1, BindAdditionalAppActionTokenSerializer,
                            actionToken
                        )
                        seen = seen or (1 shl 1)
                    }

                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // endStructure must follow the last element read so the decoder can close the object
        // before the result is built.
        input.endStructure(descriptor)
        return BindAdditionalAppApprovalRequestStatus(seen, status, actionToken, null)
    }

    override fun serialize(encoder: Encoder, value: BindAdditionalAppApprovalRequestStatus) {
        val output = encoder.beginStructure(descriptor)
        BindAdditionalAppApprovalRequestStatus.`write$Self$sdk_productionRelease`(
            value, output, descriptor
        )
        output.endStructure(descriptor)
    }
}
