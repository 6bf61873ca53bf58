/*
 * Converts ApsecOtpRequest to and from a one-element structure in any kotlinx.serialization
 * format. Its only element is idToken, a string at index 0. deserialize supports both sequential
 * and index-driven decoders, and serialize writes the single field before closing the structure.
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

@OptIn(InternalSerializationApi::class)
internal object ApsecOtpRequestSerializer : GeneratedSerializer<ApsecOtpRequest> {
    /**
     * The serial name differs from the Kotlin class name, so formats that record type names see
     * this string; element 0 is not optional and has no default.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.teltalio.epa.iam.sdk.internal.webservice.model.ApsecOtpRequest", ApsecOtpRequestSerializer, 1).apply {
        addElement("idToken", false)
    }

    override fun deserialize(decoder: Decoder): ApsecOtpRequest {
        var bitMask0 = 0
        var local0: String? = null
        decoder.beginStructure(descriptor).run {
            // Formats that promise every element in declared order skip the index loop and read
            // idToken directly.
            if (decodeSequentially()) { // sequential decoding protocol
                local0 = decodeStringElement(descriptor, 0)
                bitMask0 = 1
            } else {
                loop@ while (true) {
                    // Any index other than 0 or DECODE_DONE raises UnknownFieldException, so an
                    // unexpected key aborts decoding.
                    when (val index = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break@loop
                        0 -> {
                            local0 = decodeStringElement(descriptor, 0)
                            bitMask0 = bitMask0 or 1
                        }

                        else -> throw UnknownFieldException(index)
                    }
                }
            }
            endStructure(descriptor)
        }
        // A missing idToken leaves local0 null and !! throws NullPointerException; bitMask0 is
        // filled but not read here.
        return ApsecOtpRequest(
            idToken = local0!!
        )
    }

    override fun serialize(encoder: Encoder, obj: ApsecOtpRequest) {
        encoder.beginStructure(descriptor).run {
            encodeStringElement(descriptor, 0, obj.idToken)
            endStructure(descriptor)
        }
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer()
    )
}
