/*
 * Converts MethodEntry to and from a structure holding a string, a long and a list of
 * ActionToExecute, under the element names set in the descriptor. The list serializer is not built
 * here: both childSerializers and deserialize take it from index 2 of
 * MethodEntry.childSerializers, so both use the same one. deserialize gathers the three values and
 * a mask of read elements and passes them to the MethodEntry constructor. serialize wraps
 * MethodEntry.writeSelf in beginStructure and endStructure.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:OptIn(InternalSerializationApi::class)

package iam.sdk

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object SsoMethodSerializer : GeneratedSerializer<MethodEntry> {

    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "com.teltalio.epa.iam.sdk.internal.model.SSO.Method",
            this,
            3
        ).apply {
            addElement("ssosessionid", false)
            addElement("ssosessionexp", false)
            addElement("possible-for-executing-clients", false)
        }
    
    override fun childSerializers(): Array<KSerializer<*>> {
        // Indices 0 and 1 use the built-in String and Long serializers; only index 2 reads .value
        // from MethodEntry's array.
        val childSerializers = MethodEntry.childSerializers
        return arrayOf(
            StringSerializer,
            LongSerializer,
            childSerializers[2].value
        )
    }
    
    override fun deserialize(decoder: Decoder): MethodEntry {
        var local0: String? = null
        // These are the values kept for any element that never arrives: null, 0L and null.
        var local1 = 0L
        var local2 = null as List<ActionToExecute>?
        // one bit per element that was read
        var bitMask0 = 0
    
        val compositeDecoder: CompositeDecoder =
            decoder.beginStructure(descriptor)
        // The array is fetched once, before branching, so the sequential and indexed paths read
        // the list with the same serializer; the cast to a List<ActionToExecute>? strategy is
        // unchecked.
        val childSerializers = MethodEntry.childSerializers
    
        var needToReadElement = true
        if (compositeDecoder.decodeSequentially()) {
            local0 = compositeDecoder.decodeStringElement(descriptor, 0)
            local1 = compositeDecoder.decodeLongElement(descriptor, 1)
            local2 =
                compositeDecoder.decodeSerializableElement(
                    descriptor,
                    2,
                    childSerializers[2].value as DeserializationStrategy<List<ActionToExecute>?>,
                    null
                )
            // Sequential formats supply all three elements, so every bit is set at once.
            bitMask0 = 7
        } else while (needToReadElement) {
            when (val decodeElementIndex = compositeDecoder.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> needToReadElement = false
                0 -> {
                    local0 = compositeDecoder.decodeStringElement(descriptor, 0)
                    bitMask0 = bitMask0 or 1
                }
                1 -> {
                    local1 = compositeDecoder.decodeLongElement(descriptor, 1)
                    bitMask0 = bitMask0 or 2
                }
                2 -> {
                    // local2 goes in as the previous value, so a repeated key is decoded together
                    // with what was read before.
                    local2 =
                        compositeDecoder.decodeSerializableElement(
                            descriptor,
                            2,
                            childSerializers[2].value as DeserializationStrategy<List<ActionToExecute>?>,
                            local2
                        )
                    bitMask0 = bitMask0 or 4
                }
                else -> throw UnknownFieldException(decodeElementIndex)
            }
        }
        compositeDecoder.endStructure(descriptor)
    
        // Example: with ssosessionid and possible-for-executing-clients present but no
        // ssosessionexp, bits 1 and 4 give mask 5, and local1 is 0L.
        return MethodEntry(
            bitMask0,
            local0,
            local1,
            local2,
            null
        )
    }
    
    override fun serialize(encoder: Encoder, value: MethodEntry) {
        val compositeEncoder = encoder.beginStructure(descriptor)
        MethodEntry.writeSelf(value, compositeEncoder, descriptor)
        compositeEncoder.endStructure(descriptor)
    }
}
