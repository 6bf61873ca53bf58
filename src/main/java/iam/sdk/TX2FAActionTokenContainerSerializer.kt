/*
 * Reads and writes TX2FAActionTokenContainer as an object with two required string elements,
 * tx2FaActionToken and jti. deserialize takes them in fixed order when the format allows it, and
 * otherwise by index in any order, setting bit 1 or 2 for each one. If the mask is not 3 after
 * endStructure, a missing-field exception is thrown. serialize opens the structure and leaves the
 * element writing to TX2FAActionTokenContainer.writeSelf.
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
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Represents TX 2FA Action Token Container Serializer.
 *
 */
@OptIn(InternalSerializationApi::class)
object TX2FAActionTokenContainerSerializer : GeneratedSerializer<TX2FAActionTokenContainer> {

    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.teltalio.epa.iam.sdk.internal.webservice.model.TX2FAActionTokenContainer",
        this, 2
    ).apply {
        // These names are the keys in the encoded form, and indices 0 and 1 follow this order in
        // every decode and encode call.
        addElement("tx2FaActionToken", false)
        addElement("jti", false)
    }

    /**
     * Both children are non-null String serializers, so neither element accepts null.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(), String.serializer())

    override fun deserialize(decoder: Decoder): TX2FAActionTokenContainer {
        val localDesc = descriptor
        val input = decoder.beginStructure(localDesc)
        // Bit mask of the elements read so far.
        var seen = 0
        var tx2FaToken: String? = null
        var jti: String? = null
        // A sequential format supplies both strings in order, so the mask is set straight to 3.
        if (input.decodeSequentially()) {
            tx2FaToken = input.decodeStringElement(localDesc, 0)
            jti = input.decodeStringElement(localDesc, 1)
            seen = 3
        } else {
            var reading = true
            while (reading) {
                // Elements may arrive in any order. An unknown index raises UnknownFieldException,
                // and a repeated element keeps its last value.
                when (val index = input.decodeElementIndex(localDesc)) {
                    CompositeDecoder.DECODE_DONE -> reading = false
                    0 -> {
                        tx2FaToken = input.decodeStringElement(localDesc, 0)
                        seen = seen or 1
                    }
                    1 -> {
                        jti = input.decodeStringElement(localDesc, 1)
                        seen = seen or 2
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        input.endStructure(localDesc)
        // For example, input holding only jti leaves seen at 2, and the exception reports
        // tx2FaActionToken as missing.
        if (seen != 3) {
            throwMissingFieldException(seen, 3, localDesc)
        }
        // Both values are non-null here, since a mask of 3 means each one was decoded.
        return TX2FAActionTokenContainer(tx2FaToken!!, jti!!)
    }

    override fun serialize(encoder: Encoder, value: TX2FAActionTokenContainer) {
        val localDesc = descriptor
        val output = encoder.beginStructure(localDesc)
        // writeSelf has to run between beginStructure and endStructure on the same encoder.
        TX2FAActionTokenContainer.writeSelf(value, output, localDesc)
        output.endStructure(localDesc)
    }
}
