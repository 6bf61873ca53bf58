/*
 * Serializes NewAppCodeRequest as a structure with one required string element keyed pinHmac,
 * which maps to the newAppCodeHMAC property. Decoding supports both sequential decoders and
 * index-driven decoders. Encoding writes only that element.
 */
package iam.sdk

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
internal object NewAppCodeRequestSerializer : GeneratedSerializer<NewAppCodeRequest> {
    /**
     * The serial name and the element count of 1 must match the single element added below. The
     * false flag marks it non-optional.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.teltalio.epa.iam.sdk.internal.webservice.model.NewAppCodeRequest",
        this,
        1,
    ).apply {
        addElement("pinHmac", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer())

    override fun deserialize(decoder: Decoder): NewAppCodeRequest {
        val d = decoder.beginStructure(descriptor)
        var idx0: String? = null
        // A sequential decoder guarantees element order, so index 0 is read directly without
        // looping.
        if (d.decodeSequentially()) {
            idx0 = d.decodeStringElement(descriptor, 0)
        } else {
            var broke = false
            while (!broke) {
                val i = d.decodeElementIndex(descriptor)
                // Only index 0 and DECODE_DONE are accepted; any other index throws
                // UnknownFieldException. A repeated pinHmac overwrites the earlier value.
                when (i) {
                    0 -> idx0 = d.decodeStringElement(descriptor, 0)
                    CompositeDecoder.DECODE_DONE -> broke = true
                    else -> throw UnknownFieldException(i)
                }
            }
        }
        d.endStructure(descriptor)
        // If pinHmac never appeared, idx0 is still null, and MissingFieldException reports the key
        // pinHmac rather than the property name.
        return NewAppCodeRequest(
            newAppCodeHMAC = idx0
                ?: throw MissingFieldException("pinHmac", descriptor.serialName),
        )
    }

    override fun serialize(encoder: Encoder, value: NewAppCodeRequest) {
        val c = encoder.beginStructure(descriptor)
        // The property value is written under element index 0, so it appears as pinHmac in the
        // output.
        c.encodeStringElement(descriptor, 0, value.newAppCodeHMAC)
        c.endStructure(descriptor)
    }
}
