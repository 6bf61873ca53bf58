/*
 * Serializes UpdateDeviceName as a structure with one required string element, givenDeviceName,
 * whose key matches the property name. Decoding reads the element either in fixed order or by
 * index until DECODE_DONE. Encoding writes just that element inside a begin/end structure pair.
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
internal object UpdateDeviceNameSerializer : GeneratedSerializer<UpdateDeviceName> {
    /**
     * One element is declared, matching the count of 1; false means decoding fails if it is
     * absent.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.teltalio.epa.iam.sdk.internal.webservice.model.UpdateDeviceName",
        this,
        1,
    ).apply {
        addElement("givenDeviceName", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer())

    override fun deserialize(decoder: Decoder): UpdateDeviceName {
        val d = decoder.beginStructure(descriptor)
        var idx0: String? = null
        // Sequential decoding skips the index loop and reads element 0 straight away.
        if (d.decodeSequentially()) {
            idx0 = d.decodeStringElement(descriptor, 0)
        } else {
            var broke = false
            while (!broke) {
                val i = d.decodeElementIndex(descriptor)
                // An unexpected index throws UnknownFieldException. Duplicates simply replace the
                // earlier string, so the last one wins.
                when (i) {
                    0 -> idx0 = d.decodeStringElement(descriptor, 0)
                    CompositeDecoder.DECODE_DONE -> broke = true
                    else -> throw UnknownFieldException(i)
                }
            }
        }
        d.endStructure(descriptor)
        // A null idx0 means the key was absent, so MissingFieldException is thrown with the key
        // and the descriptor's serial name.
        return UpdateDeviceName(
            givenDeviceName = idx0
                ?: throw MissingFieldException("givenDeviceName", descriptor.serialName),
        )
    }

    override fun serialize(encoder: Encoder, value: UpdateDeviceName) {
        val c = encoder.beginStructure(descriptor)
        // endStructure must follow the element write so the encoder closes the object.
        c.encodeStringElement(descriptor, 0, value.givenDeviceName)
        c.endStructure(descriptor)
    }
}
