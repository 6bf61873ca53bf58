/*
 * Converts IdentOptions to and from a structure with the three required elements egk, eid and
 * other, each handled by its own element serializer. The descriptor gives each element an index,
 * and it gives each element two alternative JSON names as well. childSerializers, deserialize and
 * serialize all use the same index order: 0 for egk, 1 for eid, 2 for other. Decoding records each
 * element in a bit mask and builds IdentOptions only when all three bits are set.
 */
package iam.sdk

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.json.JsonNames

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
internal object IdentOptionsSerializer : GeneratedSerializer<IdentOptions> {
    /**
     * pushAnnotation attaches to the element added just before it, so each JsonNames must stay
     * directly after its addElement. It lets a JSON decoder also accept either listed key for that
     * element, while encoding still writes egk, eid or other.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.teltalio.epa.iam.sdk.internal.webservice.model.IdentOptions", this, 3).apply {
            addElement("egk", false)
            pushAnnotation(JsonNames("urn:telematik:ident:eGK", "urn:telematik:device-ident:eGK"))
            addElement("eid", false)
            pushAnnotation(JsonNames("urn:telematik:ident:eID", "urn:telematik:device-ident:eID"))
            addElement("other", false)
            pushAnnotation(JsonNames("urn:telematik:ident:other", "urn:telematik:device-ident:other"))
        }

    /**
     * The order must match the descriptor indices, because index 0 is egk, 1 is eid and 2 is
     * other.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(IdentOptionEgkSerializer, IdentOptionEidSerializer, IdentOptionOtherSerializer)
    }

    override fun deserialize(decoder: Decoder): IdentOptions {
        // Bit mask of the elements that were read
        var seen = 0
        var egk: IdentOptionEgk? = null
        var eid: IdentOptionEid? = null
        var other: IdentOptionOther? = null
        decoder.decodeStructure(descriptor) {
            // In sequential mode the three elements are read in index order without null previous
            // values, and the mask is set straight to 7.
            if (decodeSequentially()) {
                egk = decodeSerializableElement(descriptor, 0, IdentOptionEgkSerializer, null)
                eid = decodeSerializableElement(descriptor, 1, IdentOptionEidSerializer, null)
                other = decodeSerializableElement(descriptor, 2, IdentOptionOtherSerializer, null)
                seen = 7
            } else {
                while (true) {
                    when (val index = decodeElementIndex(descriptor)) {
                        0 -> {
                            // The value read so far is passed as the previous value, so a repeated
                            // key is given the earlier result.
                            egk = decodeSerializableElement(descriptor, index, IdentOptionEgkSerializer, egk)
                            seen = seen or 1
                        }
                        1 -> {
                            eid = decodeSerializableElement(descriptor, index, IdentOptionEidSerializer, eid)
                            seen = seen or 2
                        }
                        2 -> {
                            other = decodeSerializableElement(descriptor, index, IdentOptionOtherSerializer, other)
                            seen = seen or 4
                        }
                        CompositeDecoder.DECODE_DONE -> break
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
        }
        // 7 covers bits 1, 2 and 4; if only egk and other were read, seen is 5, 5 and 7 is 5, and
        // the exception reports eid as missing.
        if (7 != (seen and 7)) {
            throwMissingFieldException(seen, 7, descriptor)
        }
        // The serial names egk, eid and other are also the constructor parameters' names.
        return IdentOptions(
            egk = egk!!,
            eid = eid!!,
            other = other!!
        )
    }

    /**
     * Writes the three elements in index order; each goes through the same serializer that
     * deserialize uses for that index.
     */
    override fun serialize(encoder: Encoder, value: IdentOptions) {
        encoder.encodeStructure(descriptor) {
            encodeSerializableElement(descriptor, 0, IdentOptionEgkSerializer, value.egk)
            encodeSerializableElement(descriptor, 1, IdentOptionEidSerializer, value.eid)
            encodeSerializableElement(descriptor, 2, IdentOptionOtherSerializer, value.other)
        }
    }
}
