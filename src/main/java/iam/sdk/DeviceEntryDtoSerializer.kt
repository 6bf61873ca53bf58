/*
 * Maps DeviceEntry to and from a ten-element structure named DeviceEntryDto, made of eight
 * nullable strings and two nullable booleans. deserialize reads each element into its own nullable
 * local while setting one bit per element in a mask, then builds DeviceEntry from the locals
 * alone. serialize writes all ten elements in index order. The descriptor, both decode paths,
 * serialize and childSerializers all share the same index-to-field mapping, so adding or
 * reordering a field means changing all of them together.
 */
package iam.sdk

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
internal object DeviceEntryDtoSerializer : GeneratedSerializer<DeviceEntry> {
    /**
     * The count of 10 must equal the number of addElement calls below; each element's index is its
     * position among these calls, 0 through 9.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.teltalio.epa.iam.sdk.internal.webservice.model.DeviceEntryDto", DeviceEntryDtoSerializer, 10).apply {
        addElement("id", false)
        addElement("enabled", false)
        addElement("name", false)
        addElement("deviceName", false)
        addElement("createdDate", false)
        addElement("clientDescription", false)
        addElement("givenDeviceName", false)
        addElement("uuid", false)
        addElement("keyId", false)
        // Only attestationRequired is flagged optional; the other nine are declared required, yet
        // deserialize never checks the mask, so any missing field simply ends up null.
        addElement("attestationRequired", true)
    }

    override fun deserialize(decoder: Decoder): DeviceEntry {
        // Bit i is set once element i has been read; for example, reading only id and uuid gives 1
        // or 128 = 129.
        var bitMask0 = 0
        // Each localN holds element N and starts null, which is also what DeviceEntry receives for
        // any element absent from the input.
        var local0: String? = null
        var local1: Boolean? = null
        var local2: String? = null
        var local3: String? = null
        var local4: String? = null
        var local5: String? = null
        var local6: String? = null
        var local7: String? = null
        var local8: String? = null
        var local9: Boolean? = null
        decoder.beginStructure(descriptor).run {
            // In sequential mode all ten elements are read in index order with no index lookup,
            // and null is passed as the previous value because nothing has been read yet.
            if (decodeSequentially()) { // sequential decoding protocol
                local0 = decodeNullableSerializableElement(descriptor, 0, String.serializer().nullable, null)
                // This first step assigns instead of OR-ing because the mask is still 0; each
                // later step ORs in 1 shl index, reaching 1023 after element 9.
                bitMask0 = 1
                local1 = decodeNullableSerializableElement(descriptor, 1, Boolean.serializer().nullable, null)
                bitMask0 = bitMask0 or 2
                local2 = decodeNullableSerializableElement(descriptor, 2, String.serializer().nullable, null)
                bitMask0 = bitMask0 or 4
                local3 = decodeNullableSerializableElement(descriptor, 3, String.serializer().nullable, null)
                bitMask0 = bitMask0 or 8
                local4 = decodeNullableSerializableElement(descriptor, 4, String.serializer().nullable, null)
                bitMask0 = bitMask0 or 16
                local5 = decodeNullableSerializableElement(descriptor, 5, String.serializer().nullable, null)
                bitMask0 = bitMask0 or 32
                local6 = decodeNullableSerializableElement(descriptor, 6, String.serializer().nullable, null)
                bitMask0 = bitMask0 or 64
                local7 = decodeNullableSerializableElement(descriptor, 7, String.serializer().nullable, null)
                bitMask0 = bitMask0 or 128
                local8 = decodeNullableSerializableElement(descriptor, 8, String.serializer().nullable, null)
                bitMask0 = bitMask0 or 256
                local9 = decodeNullableSerializableElement(descriptor, 9, Boolean.serializer().nullable, null)
                bitMask0 = bitMask0 or 512
            } else {
                // In index-driven mode the decoder reports the next element in any order until
                // DECODE_DONE; elements may be skipped or appear more than once.
                loop@ while (true) {
                    when (val index = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break@loop
                        0 -> {
                            // The current local is passed as the previous value; for these
                            // primitive serializers a repeated key simply overwrites it, so the
                            // last value wins.
                            local0 = decodeNullableSerializableElement(descriptor, 0, String.serializer().nullable, local0)
                            bitMask0 = bitMask0 or 1
                        }

                        1 -> {
                            local1 = decodeNullableSerializableElement(descriptor, 1, Boolean.serializer().nullable, local1)
                            bitMask0 = bitMask0 or 2
                        }

                        2 -> {
                            local2 = decodeNullableSerializableElement(descriptor, 2, String.serializer().nullable, local2)
                            bitMask0 = bitMask0 or 4
                        }

                        3 -> {
                            local3 = decodeNullableSerializableElement(descriptor, 3, String.serializer().nullable, local3)
                            bitMask0 = bitMask0 or 8
                        }

                        4 -> {
                            local4 = decodeNullableSerializableElement(descriptor, 4, String.serializer().nullable, local4)
                            bitMask0 = bitMask0 or 16
                        }

                        5 -> {
                            local5 = decodeNullableSerializableElement(descriptor, 5, String.serializer().nullable, local5)
                            bitMask0 = bitMask0 or 32
                        }

                        6 -> {
                            local6 = decodeNullableSerializableElement(descriptor, 6, String.serializer().nullable, local6)
                            bitMask0 = bitMask0 or 64
                        }

                        7 -> {
                            local7 = decodeNullableSerializableElement(descriptor, 7, String.serializer().nullable, local7)
                            bitMask0 = bitMask0 or 128
                        }

                        8 -> {
                            local8 = decodeNullableSerializableElement(descriptor, 8, String.serializer().nullable, local8)
                            bitMask0 = bitMask0 or 256
                        }

                        9 -> {
                            local9 = decodeNullableSerializableElement(descriptor, 9, Boolean.serializer().nullable, local9)
                            bitMask0 = bitMask0 or 512
                        }

                        else -> throw UnknownFieldException(index)
                    }
                }
            }
            // endStructure follows the last read on both paths, so the decoder finishes the
            // structure before the locals are used.
            endStructure(descriptor)
        }
        // Named arguments make the order here independent of element indexes; null locals are
        // passed through unchanged.
        return DeviceEntry(
            id = local0,
            enabled = local1,
            name = local2,
            deviceName = local3,
            createdDate = local4,
            clientDescription = local5,
            givenDeviceName = local6,
            uuid = local7,
            keyId = local8,
            attestationRequired = local9
        )
    }

    /**
     * Every field is handed to the encoder through its nullable serializer, nulls included;
     * whether a null is emitted or omitted depends on the format.
     */
    override fun serialize(encoder: Encoder, obj: DeviceEntry) {
        encoder.beginStructure(descriptor).run {
            encodeNullableSerializableElement(descriptor, 0, String.serializer().nullable, obj.id)
            encodeNullableSerializableElement(descriptor, 1, Boolean.serializer().nullable, obj.enabled)
            encodeNullableSerializableElement(descriptor, 2, String.serializer().nullable, obj.name)
            encodeNullableSerializableElement(descriptor, 3, String.serializer().nullable, obj.deviceName)
            encodeNullableSerializableElement(descriptor, 4, String.serializer().nullable, obj.createdDate)
            encodeNullableSerializableElement(descriptor, 5, String.serializer().nullable, obj.clientDescription)
            encodeNullableSerializableElement(descriptor, 6, String.serializer().nullable, obj.givenDeviceName)
            encodeNullableSerializableElement(descriptor, 7, String.serializer().nullable, obj.uuid)
            encodeNullableSerializableElement(descriptor, 8, String.serializer().nullable, obj.keyId)
            // attestationRequired, although optional on input, is passed to the encoder
            // unconditionally like the other nine.
            encodeNullableSerializableElement(descriptor, 9, Boolean.serializer().nullable, obj.attestationRequired)
            endStructure(descriptor)
        }
    }

    /**
     * Position i must be the serializer for element i, matching the types used in deserialize and
     * serialize.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer().nullable,
        Boolean.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        Boolean.serializer().nullable
    )
}
