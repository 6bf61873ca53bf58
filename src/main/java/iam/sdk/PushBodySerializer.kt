/*
 * Reads and writes PushBody as a structure of two required string elements, appPlatform at index 0
 * and pushId at index 1. Decoding handles both sequential and index-driven decoders and builds
 * PushBody only after the structure is closed. Encoding writes both fields in index order.
 */
package iam.sdk

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
internal object PushBodySerializer : GeneratedSerializer<PushBody> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.teltalio.epa.iam.sdk.internal.webservice.model.PushBody") {
            element("appPlatform", String.serializer().descriptor)
            element("pushId", String.serializer().descriptor)
        }

    /**
     * The serializer order here matches the descriptor's element indices.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(), String.serializer())

    override fun deserialize(decoder: Decoder): PushBody {
        val dec = decoder.beginStructure(descriptor)
        var appPlatform: String? = null
        var pushId: String? = null
        if (dec.decodeSequentially()) {
            appPlatform = dec.decodeStringElement(descriptor, 0)
            pushId = dec.decodeStringElement(descriptor, 1)
        } else {
            // Indices may arrive in any order, and -1 ends the loop. A repeated index overwrites
            // the earlier value, and an index other than 0 or 1 raises UnknownFieldException.
            loop@ while (true) {
                when (val i = dec.decodeElementIndex(descriptor)) {
                    -1 -> break@loop
                    0 -> appPlatform = dec.decodeStringElement(descriptor, 0)
                    1 -> pushId = dec.decodeStringElement(descriptor, 1)
                    else -> throw UnknownFieldException(i)
                }
            }
        }
        dec.endStructure(descriptor)
        // If either field never appeared, its variable is still null and the !! throws
        // NullPointerException instead of building a partial PushBody.
        return PushBody(appPlatform = appPlatform!!, pushId = pushId!!)
    }

    override fun serialize(encoder: Encoder, value: PushBody) {
        val enc = encoder.beginStructure(descriptor)
        enc.encodeStringElement(descriptor, 0, value.appPlatform)
        enc.encodeStringElement(descriptor, 1, value.pushId)
        enc.endStructure(descriptor)
    }

}
