/*
 * Reads and writes a JwksKeyList as an object with one required element, keys, which is a list of
 * JwksKey values. Both directions share a single list serializer. deserialize marks the element in
 * a one-bit mask and builds the object only if the element was seen. serialize hands element
 * writing to JwksKeyList.writeSelf between beginStructure and endStructure.
 */
package iam.sdk

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Represents JwksKeyList Serializer.
 *
 */
@OptIn(InternalSerializationApi::class)
object JwksKeyListSerializer : GeneratedSerializer<JwksKeyList> {
    /**
     * Built once and shared by childSerializers and both decode paths.
     */
    private val keysSerializer = ListSerializer(JwksKey.serializer())

    /**
     * The descriptor has one element at index 0, marked not optional, so an object without a keys
     * field is rejected.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.teltalio.epa.iam.sdk.internal.webservice.model.JwksKeyList",
        this, 1
    ).apply { addElement("keys", false) }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(keysSerializer)

    override fun deserialize(decoder: Decoder): JwksKeyList {
        val localDesc = descriptor
        val input = decoder.beginStructure(localDesc)
        // Bit mask of the elements read so far.
        var seen = 0
        var keys: List<JwksKey>? = null
        // Sequential formats supply the only element directly, so it is read and marked without a
        // loop.
        if (input.decodeSequentially()) {
            keys = input.decodeSerializableElement(localDesc, 0, keysSerializer, null)
            seen = 1
        } else {
            var reading = true
            while (reading) {
                when (val index = input.decodeElementIndex(localDesc)) {
                    CompositeDecoder.DECODE_DONE -> reading = false
                    0 -> {
                        // When keys appears more than once, the earlier list is passed as the
                        // previous value.
                        keys = input.decodeSerializableElement(localDesc, 0, keysSerializer, keys)
                        seen = 1
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        input.endStructure(localDesc)
        // An empty key list still counts as present; only a missing keys field fails.
        if (seen != 1) {
            throwMissingFieldException(seen, 1, localDesc)
        }
        // keys is non-null here because the mask check above throws when keys was never read.
        return JwksKeyList(keys!!)
    }

    override fun serialize(encoder: Encoder, value: JwksKeyList) {
        val localDesc = descriptor
        val output = encoder.beginStructure(localDesc)
        // writeSelf writes the element into the structure that is already open, so endStructure
        // must follow it.
        JwksKeyList.writeSelf(value, output, localDesc)
        output.endStructure(localDesc)
    }
}
