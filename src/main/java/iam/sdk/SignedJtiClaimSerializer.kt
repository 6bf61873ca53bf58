/*
 * Converts SignedJtiClaim to and from a structure of three strings with kotlinx.serialization. The
 * descriptor names the elements in index order, and childSerializers gives a StringSerializer for
 * each index. deserialize collects the strings into nullable locals, along with a bit mask of
 * which were read, and then calls the SignedJtiClaim constructor. serialize hands the element
 * writes to SignedJtiClaim.writeSelf inside one beginStructure and endStructure pair.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package iam.sdk

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object SignedJtiClaimSerializer : GeneratedSerializer<SignedJtiClaim> {

    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "com.teltalio.epa.iam.sdk.internal.webservice.model.SignedJtiClaim",
            this,
            3
        ).apply {
            // Each of the three elements is added as not optional.
            addElement("certificate", false)
            addElement("signedData", false)
            addElement("algorithm", false)
        }
    
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            StringSerializer,
            StringSerializer,
            StringSerializer
        )
    }
    
    override fun deserialize(decoder: Decoder): SignedJtiClaim {
        var local0: String? = null
        var local1: String? = null
        var local2: String? = null
        // one bit per element that was read
        var bitMask0 = 0
    
        val compositeDecoder: CompositeDecoder =
            decoder.beginStructure(descriptor)
    
        var needToReadElement = true
        // A sequential decoder delivers all three elements in order, so the mask is set straight
        // to 7, binary 111.
        if (compositeDecoder.decodeSequentially()) {
            local0 = compositeDecoder.decodeStringElement(descriptor, 0)
            local1 = compositeDecoder.decodeStringElement(descriptor, 1)
            local2 = compositeDecoder.decodeStringElement(descriptor, 2)
            bitMask0 = 7
        } else while (needToReadElement) {
            when (val decodeElementIndex = compositeDecoder.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> needToReadElement = false
                0 -> {
                    local0 = compositeDecoder.decodeStringElement(descriptor, 0)
                    bitMask0 = bitMask0 or 1
                }
                1 -> {
                    local1 = compositeDecoder.decodeStringElement(descriptor, 1)
                    bitMask0 = bitMask0 or 2
                }
                2 -> {
                    local2 = compositeDecoder.decodeStringElement(descriptor, 2)
                    bitMask0 = bitMask0 or 4
                }
                else -> throw UnknownFieldException(decodeElementIndex)
            }
        }
        compositeDecoder.endStructure(descriptor)
    
        // An absent element leaves its local null and its bit clear; for input with only
        // certificate and algorithm, the mask is 1 or 4, which is 5, and local1 is null.
        return SignedJtiClaim(
            bitMask0,
            local0,
            local1,
            local2,
            null
        )
    }
    
    override fun serialize(encoder: Encoder, value: SignedJtiClaim) {
        val compositeEncoder = encoder.beginStructure(descriptor)
        SignedJtiClaim.writeSelf(value, compositeEncoder, descriptor)
        compositeEncoder.endStructure(descriptor)
    }
}
