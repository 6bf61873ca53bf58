/*
 * Serializes RegistrationRequest.RegistrationKey with kotlinx.serialization as a structure of two
 * strings, deviceId and publicKey. Decoding collects both values and a presence bit mask, then
 * passes them to the key's constructor. Encoding hands field output to the key's writeSelf
 * function between beginStructure and endStructure.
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
object CredentialsSerializer : GeneratedSerializer<RegistrationRequest.RegistrationKey> {
    /**
     * Indices 0 and 1 here must stay in the same order as childSerializers and the decode
     * branches.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.teltalio.epa.iam.sdk.internal.service.AppBindingService.BindRequest.Credentials", this, 2).apply {
            addElement("deviceId", false)
            addElement("publicKey", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(), String.serializer())

    override fun deserialize(decoder: Decoder): RegistrationRequest.RegistrationKey {
        val composite = decoder.beginStructure(descriptor)

        // Bit mask of the elements that were read
        var inx = 0
        var deviceId: String? = null
        var publicKey: String? = null

        // When the format guarantees declaration order, both strings are read directly and the
        // mask is set to 3, meaning both bits are set.
        if (composite.decodeSequentially()) {
            deviceId = composite.decodeStringElement(descriptor, 0)
            publicKey = composite.decodeStringElement(descriptor, 1)
            inx = 3
        } else {
            var isDecoding = true
            while (isDecoding) {
                // Otherwise fields may come in any order and each one sets its own bit, so reading
                // only publicKey leaves inx = 2 and deviceId null; any other index throws
                // UnknownFieldException.
                when (val index = composite.decodeElementIndex(descriptor)) {
                    0 -> {
                        deviceId = composite.decodeStringElement(descriptor, 0)
                        inx = inx or 1
                    }
                    1 -> {
                        publicKey = composite.decodeStringElement(descriptor, 1)
                        inx = inx or 2
                    }
                    CompositeDecoder.DECODE_DONE -> isDecoding = false
                    else -> throw UnknownFieldException(index)
                }
            }
        }

        composite.endStructure(descriptor)
        // The mask lets the constructor see which fields were present; null fills its final
        // parameter.
        return RegistrationRequest.RegistrationKey(inx, deviceId, publicKey, null)
    }

    override fun serialize(encoder: Encoder, value: RegistrationRequest.RegistrationKey) {
        val composite = encoder.beginStructure(descriptor)

        RegistrationRequest.RegistrationKey.writeSelf(value, composite, descriptor)

        composite.endStructure(descriptor)
    }
}
