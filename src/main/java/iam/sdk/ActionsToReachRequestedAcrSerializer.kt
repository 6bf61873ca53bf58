/*
 * Reads and writes ActionsToReachRequestedAcr as a three-element structure through
 * kotlinx.serialization. The descriptor fixes the element names and their index order, and
 * childSerializers lists one serializer per index in that same order. deserialize fills three
 * locals and records in a bit mask which of them were read, then passes the mask and the values to
 * the class constructor. serialize wraps ActionsToReachRequestedAcr.writeSelf between
 * beginStructure and endStructure, so every element write happens inside one open structure.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package iam.sdk

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object ActionsToReachRequestedAcrSerializer : GeneratedSerializer<ActionsToReachRequestedAcr> {

    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "com.teltalio.epa.iam.sdk.internal.model.Bindings.ActionsToReachRequestedAcr",
            this,
            3
        ).apply {
            // Index 0 is marked not optional and indices 1 and 2 optional; each index here must
            // match the positions used in childSerializers and deserialize.
            addElement("rotation-required", false)
            addElement("attestation-required", true)
            addElement("device-authentication-required", true)
        }
    
    override fun childSerializers(): Array<KSerializer<*>> {
        // Elements 1 and 2 take nullable Boolean serializers, matching their Boolean? locals in
        // deserialize.
        return arrayOf(
            BooleanSerializer,
            BooleanSerializer.nullable,
            BooleanSerializer.nullable
        )
    }
    
    override fun deserialize(decoder: Decoder): ActionsToReachRequestedAcr {
        // These are the values kept when an element is absent: false for index 0 and null for the
        // other two.
        var local0 = false
        var local1 = null as Boolean?
        var local2 = null as Boolean?
    
        val compositeDecoder: CompositeDecoder =
            decoder.beginStructure(descriptor)
    
        var bitMask0 = 0
        // decodeSequentially is true only for formats that promise every element in index order,
        // so this branch reads all three without asking for indices and ends with every bit set,
        // mask 7.
        if (compositeDecoder.decodeSequentially()) {
            local0 = compositeDecoder.decodeBooleanElement(descriptor, 0)
            local1 =
                compositeDecoder.decodeNullableSerializableElement(
                    descriptor,
                    1,
                    BooleanSerializer,
                    null
                )
            bitMask0 = bitMask0 or 2
            local2 =
                compositeDecoder.decodeNullableSerializableElement(
                    descriptor,
                    2,
                    BooleanSerializer,
                    null
                )
            bitMask0 = bitMask0 or 4
            bitMask0 = bitMask0 or 1
        } else {
            var needToReadElement = true
    
            while (needToReadElement) {
                // Otherwise the decoder names each element as it arrives, in any order, and each
                // case sets only its own bit; any index outside 0 to 2 throws
                // UnknownFieldException.
                when (val decodeElementIndex = compositeDecoder.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> needToReadElement = false
                    0 -> {
                        local0 = compositeDecoder.decodeBooleanElement(descriptor, 0)
                        bitMask0 = bitMask0 or 1
                    }
    
                    1 -> {
                        local1 =
                            compositeDecoder.decodeNullableSerializableElement(
                                descriptor,
                                1,
                                BooleanSerializer,
                                local1
                            )
                        bitMask0 = bitMask0 or 2
                    }
    
                    2 -> {
                        local2 =
                            compositeDecoder.decodeNullableSerializableElement(
                                descriptor,
                                2,
                                BooleanSerializer,
                                local2
                            )
                        bitMask0 = bitMask0 or 4
                    }
    
                    else -> throw UnknownFieldException(decodeElementIndex)
                }
            }
        }
        compositeDecoder.endStructure(descriptor)
    
        // Example: input holding only attestation-required true yields index 1, then DECODE_DONE,
        // so the constructor gets mask 2, false, true, null and a trailing null.
        return ActionsToReachRequestedAcr(
            bitMask0,
            local0,
            local1,
            local2,
            null
        )
    }
    
    override fun serialize(encoder: Encoder, value: ActionsToReachRequestedAcr) {
        val compositeEncoder = encoder.beginStructure(descriptor)
        ActionsToReachRequestedAcr.writeSelf(value, compositeEncoder, descriptor)
        compositeEncoder.endStructure(descriptor)
    }
}
