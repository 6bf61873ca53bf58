/*
 * Converts Bindings to and from any kotlinx.serialization format as a two-element structure: a
 * required boolean "allowed" and an optional, nullable list of keys that BindingsKeySerializer
 * handles. Decoding reads the fields into locals and keeps a bitmask of which ones were seen, then
 * passes the mask and the values to a Bindings constructor. Encoding opens the structure, lets
 * Bindings.writeSelf write the fields, and closes it again.
 */
package iam.sdk

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

internal object BindingsSerializer : GeneratedSerializer<Bindings> {
    override val descriptor: SerialDescriptor
    /**
     * Wrapping the serializer with nullable lets an explicit null for "keys" decode to null
     * instead of failing.
     */
    private val keysSerializer: KSerializer<List<Bindings.Key>?> = ListSerializer(BindingsKeySerializer).nullable

    init {
        val descriptor1 = PluginGeneratedSerialDescriptor(
            "com.teltalio.epa.iam.sdk.internal.model.Bindings",
            this,
            2
        )
        // The second argument marks whether an element is optional, so "allowed" must appear in
        // the input and "keys" may be absent.
        descriptor1.addElement("allowed", false)
        descriptor1.addElement("keys", true)
        descriptor = descriptor1
    }

    /**
     * The order must match the descriptor's element indices: index 0 is the boolean and index 1 is
     * the keys list.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(Boolean.serializer(), keysSerializer)
    }

    override fun deserialize(decoder: Decoder): Bindings {
        val descriptor = descriptor
        val decoder1 = decoder.beginStructure(descriptor)
        var boolean = false
        var list: List<Bindings.Key>? = null
        var i: Int
        var decodeElementIndex: Int

        // In sequential mode the decoder promises every element in declaration order, so both are
        // read directly and the seen-mask is set to 3, meaning bits 1 and 2 are both set.
        if (decoder1.decodeSequentially()) {
            boolean = decoder1.decodeBooleanElement(descriptor, 0)
            list = decoder1.decodeNullableSerializableElement(descriptor, 1, keysSerializer, null)
            i = 3
        } else {
            // i is the seen-mask, with bit 1 for "allowed" and bit 2 for "keys". For example,
            // input carrying only "allowed" ends with i = 1.
            i = 0
            decodeElementIndex = 1
            while (decodeElementIndex != 0) {
                val decodeElementIndex1 = decoder1.decodeElementIndex(descriptor)
                // An index of -1 ends the loop, and any index other than 0 or 1 is rejected with
                // UnknownFieldException.
                when (decodeElementIndex1) {
                    -1 -> decodeElementIndex = 0
                    0 -> {
                        boolean = decoder1.decodeBooleanElement(descriptor, 0)
                        i = i or 1
                    }

                    1 -> {
                        // The current list is passed as the previous value, so a second "keys"
                        // entry reaches the decoder along with the first one's result.
                        list = decoder1.decodeNullableSerializableElement(
                            descriptor, 1, keysSerializer, list
                        )
                        i = i or 2
                    }

                    else -> throw UnknownFieldException(decodeElementIndex1)
                }
            }
        }

        // endStructure runs on both paths after all element reads, so the format can consume the
        // structure's closing.
        decoder1.endStructure(descriptor)
        // The seen-mask goes first so the constructor receives which fields were present, and the
        // trailing argument is null.
        return Bindings(i, boolean, list, null)
    }

    override fun serialize(encoder: Encoder, value: Bindings) {
        val descriptor = descriptor
        val encoder1 = encoder.beginStructure(descriptor)
        // The same descriptor is handed to writeSelf so that its element indices match those
        // declared here.
        Bindings.writeSelf(value, encoder1, descriptor)
        encoder1.endStructure(descriptor)
    }
}
