/*
 * kotlinx.serialization serializer that maps IamSsoSessionData to a structure of three strings and
 * one Long. The descriptor fixes each element's name and index. deserialize reads the elements
 * either in one fixed-order pass or by index in a loop, then serialize writes them back in the
 * same index order. A bitmask of the elements read is checked before the object is built, so a
 * payload that lacks any element fails instead.
 */
package iam.sdk

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object IamSsoSessionDataSerializer : GeneratedSerializer<IamSsoSessionData> {
    /**
     * Every element is registered with isOptional false, and the names here, such as ssosessionid,
     * are the keys in the encoded form rather than the Kotlin property names.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.teltalio.epa.iam.sdk.internal.webservice.model.IamSsoSessionData", this, 4
    ).apply {
        addElement("ssosessionid", false)
        addElement("signature", false)
        addElement("publicKey", false)
        addElement("publicKeyExp", false)
    }
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(), String.serializer(), String.serializer(), Long.serializer())

    override fun deserialize(decoder: Decoder): IamSsoSessionData {
        var ssoid: String? = null
        var sig: String? = null
        var pubkey: String? = null
        // 0 is only a placeholder: if element 3 never arrives, the mask check below throws before
        // it is used.
        var expiry: Long = 0
        // bit i is set once element i has been read
        var seen = 0

        decoder.decodeStructure(descriptor) {
            // When the decoder reports that it delivers all elements in index order, each one is
            // read once and the mask is set straight to 15 (binary 1111).
            if (decodeSequentially()) {
                ssoid = decodeStringElement(descriptor, 0)
                sig = decodeStringElement(descriptor, 1)
                pubkey = decodeStringElement(descriptor, 2)
                expiry = decodeLongElement(descriptor, 3)
                seen = 15
            } else {
                while (true) {
                    // A repeated index overwrites the earlier value and leaves its bit set; an
                    // index outside 0 to 3 throws UnknownFieldException.
                    when (val index = decodeElementIndex(descriptor)) {
                        0 -> {
                            ssoid = decodeStringElement(descriptor, 0)
                            seen = seen or 1
                        }
                        1 -> {
                            sig = decodeStringElement(descriptor, 1)
                            seen = seen or 2
                        }
                        2 -> {
                            pubkey = decodeStringElement(descriptor, 2)
                            seen = seen or 4
                        }
                        3 -> {
                            expiry = decodeLongElement(descriptor, 3)
                            seen = seen or 8
                        }
                        CompositeDecoder.DECODE_DONE -> break
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
        }
        // all four elements are required
        if ((seen and 15) != 15) {
            // Example: a payload without publicKeyExp ends with seen 7 (binary 0111); 7 and 15 is
            // 7, not 15, so this call throws for the absent element.
            throwMissingFieldException(seen, 15, descriptor)
        }
        // Once the mask check passes, each string slot has been assigned by a non-null string
        // decode, so these assertions hold.
        return IamSsoSessionData(ssoid!!, sig!!, pubkey!!, expiry)
    }

    override fun serialize(encoder: Encoder, value: IamSsoSessionData) {
        val composite = encoder.beginStructure(descriptor)
        composite.encodeStringElement(descriptor = descriptor, index = 0, value = value.ssoSessionId)
        composite.encodeStringElement(descriptor = descriptor, index = 1, value = value.signature)
        composite.encodeStringElement(descriptor = descriptor, index = 2, value = value.publicKey)
        composite.encodeLongElement(descriptor = descriptor, index = 3, value = value.publicKeyExp)
        composite.endStructure(descriptor)
    }
}
