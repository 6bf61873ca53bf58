/*
 * Converts UnlockCodeLetterStatus to and from serialized form by hand, walking seven elements in a
 * fixed index order. Decoding tracks which elements actually arrived as a bitmask and passes it,
 * with the values, to the class constructor. Encoding is delegated to the class's own write$Self
 * routine.
 */
package iam.sdk

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.internal.GeneratedSerializer

/**
 * Implements GeneratedSerializer, so formats can query childSerializers alongside the descriptor.
 */
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object UnlockCodeLetterStatusSerializer : GeneratedSerializer<UnlockCodeLetterStatus> {
    /**
     * Element indexes 0 to 6 come from declaration order here. childSerializers and both decoding
     * branches rely on the same order. None is marked optional, although all but possibleForUser
     * are nullable.
     */
    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor = buildClassSerialDescriptor("com.teltalio.epa.iam.sdk.internal.webservice.model.UnlockCodeLetterStatus") {
        element("possibleForUser", Boolean.serializer().descriptor, isOptional = false)
        element("maxCodeLetterRequest", Int.serializer().nullable.descriptor, isOptional = false)
        element("maxCodeLetterRequestsRemaining", Int.serializer().nullable.descriptor, isOptional = false)
        element("codeFirstUseUntil", String.serializer().nullable.descriptor, isOptional = false)
        element("codeSubsequentUsesUntil", String.serializer().nullable.descriptor, isOptional = false)
        element("newCodeLetterRequestBlocked", Boolean.serializer().nullable.descriptor, isOptional = false)
        element("newCodeLetterRequestBlockedRemainingDays", Int.serializer().nullable.descriptor, isOptional = false)
    }
    /**
     * Must list one serializer per descriptor element in index order.
     */
    override fun childSerializers(): Array<kotlinx.serialization.KSerializer<*>> {
        return arrayOf(
            Boolean.serializer(),
            Int.serializer().nullable,
            Int.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            Boolean.serializer().nullable,
            Int.serializer().nullable
        )
    }
    override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): UnlockCodeLetterStatus {
        var possibleForUser: Boolean
        var maxCodeLetterRequest: Int? = null
        var maxCodeLetterRequestsRemaining: Int? = null
        var codeFirstUseUntil: String? = null
        var codeSubsequentUsesUntil: String? = null
        var newCodeLetterRequestBlocked: Boolean? = null
        var newCodeLetterRequestBlockedRemainingDays: Int? = null
        // Bit i is set when element i was read. All seven bits set gives 127.
        var seen1 = 0
        
        val serialDesc = descriptor
        val input = decoder.beginStructure(serialDesc)
        // In sequential mode the format promises every element in index order, so all seven are
        // read directly and the mask is set to 127 (binary 1111111).
        if (input.decodeSequentially()) {
            possibleForUser = input.decodeBooleanElement(serialDesc, 0)
            maxCodeLetterRequest = input.decodeNullableSerializableElement(serialDesc, 1, Int.serializer())
            maxCodeLetterRequestsRemaining = input.decodeNullableSerializableElement(serialDesc, 2, Int.serializer())
            codeFirstUseUntil = input.decodeNullableSerializableElement(serialDesc, 3, String.serializer())
            codeSubsequentUsesUntil = input.decodeNullableSerializableElement(serialDesc, 4, String.serializer())
            newCodeLetterRequestBlocked = input.decodeNullableSerializableElement(serialDesc, 5, Boolean.serializer())
            newCodeLetterRequestBlockedRemainingDays = input.decodeNullableSerializableElement(serialDesc, 6, Int.serializer())
            seen1 = 127
        } else {
            var bitMask_0 = 0
            // The default false keeps the variable initialized when the input lacks this element.
            // The mask bit stays clear in that case.
            possibleForUser = false
            loop@ while (true) {
                // Elements may come in any order. The loop runs until DECODE_DONE, and an index
                // outside 0 to 6 throws UnknownFieldException.
                val index = input.decodeElementIndex(serialDesc)
                when (index) {
                    kotlinx.serialization.encoding.CompositeDecoder.DECODE_DONE -> break@loop
                    0 -> {
                        possibleForUser = input.decodeBooleanElement(serialDesc, 0)
                        bitMask_0 = bitMask_0 or (1)
                    }
                    1 -> {
                        // The previous value is passed in, so a repeated key hands its earlier
                        // result to the decoder.
                        maxCodeLetterRequest = input.decodeNullableSerializableElement(serialDesc, 1, Int.serializer(), maxCodeLetterRequest)
                        bitMask_0 = bitMask_0 or (1 shl 1)
                    }
                    2 -> {
                        maxCodeLetterRequestsRemaining = input.decodeNullableSerializableElement(serialDesc, 2, Int.serializer(), maxCodeLetterRequestsRemaining)
                        bitMask_0 = bitMask_0 or (1 shl 2)
                    }
                    3 -> {
                        codeFirstUseUntil = input.decodeNullableSerializableElement(serialDesc, 3, String.serializer(), codeFirstUseUntil)
                        bitMask_0 = bitMask_0 or (1 shl 3)
                    }
                    4 -> {
                        codeSubsequentUsesUntil = input.decodeNullableSerializableElement(serialDesc, 4, String.serializer(), codeSubsequentUsesUntil)
                        bitMask_0 = bitMask_0 or (1 shl 4)
                    }
                    5 -> {
                        newCodeLetterRequestBlocked = input.decodeNullableSerializableElement(serialDesc, 5, Boolean.serializer(), newCodeLetterRequestBlocked)
                        bitMask_0 = bitMask_0 or (1 shl 5)
                    }
                    6 -> {
                        newCodeLetterRequestBlockedRemainingDays = input.decodeNullableSerializableElement(serialDesc, 6, Int.serializer(), newCodeLetterRequestBlockedRemainingDays)
                        bitMask_0 = bitMask_0 or (1 shl 6)
                    }
                    else -> throw kotlinx.serialization.UnknownFieldException(index)
                }
            }
            // For example, input holding only possibleForUser and codeFirstUseUntil gives 1 or (1
            // shl 3) = 9.
            seen1 = bitMask_0
        }
        // endStructure must follow the last element read, so the decoder can finish the structure.
        input.endStructure(serialDesc)
        // The mask goes first and a trailing null fills the constructor's last parameter.
        return UnlockCodeLetterStatus(seen1, possibleForUser, maxCodeLetterRequest, maxCodeLetterRequestsRemaining, codeFirstUseUntil, codeSubsequentUsesUntil, newCodeLetterRequestBlocked, newCodeLetterRequestBlockedRemainingDays, null)
    }
    override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: UnlockCodeLetterStatus) {
        val serialDesc = descriptor
        val output = encoder.beginStructure(serialDesc)
        // write$Self writes the elements between beginStructure and endStructure, using the same
        // descriptor.
        UnlockCodeLetterStatus.`write$Self`(value, output, serialDesc)
        output.endStructure(serialDesc)
    }
}
