/*
 * Serializes Bindings.Key through four indexed elements: keyid, actions-to-reach-requested-acr,
 * resulting-acr and approval-given, numbered 0 to 3. Decoding fills nullable locals and sets one
 * bit per index it reads, then passes that mask with the values to the Bindings.Key constructor.
 * Encoding always writes the two string elements. It skips the two nullable ones when they are
 * null, unless the format asks for defaults to be encoded.
 */
package iam.sdk

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class)
internal object BindingsKeySerializer : GeneratedSerializer<Bindings.Key> {
    /**
     * These element names are the wire keys. The two nullable elements are marked optional so that
     * input may omit them.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.teltalio.epa.iam.sdk.internal.model.Bindings.Key") {
        element("keyid", String.serializer().descriptor, isOptional = false)
        element("actions-to-reach-requested-acr", ActionsToReachRequestedAcrSerializer.nullable.descriptor, isOptional = true)
        element("resulting-acr", String.serializer().descriptor, isOptional = false)
        element("approval-given", Boolean.serializer().nullable.descriptor, isOptional = true)
    }

    /**
     * The order must match the descriptor indices, because index 1 takes the nullable
     * ActionsToReachRequestedAcrSerializer and index 3 takes a nullable Boolean.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(),
        ActionsToReachRequestedAcrSerializer.nullable, String.serializer(), Boolean.serializer().nullable)

    override fun deserialize(decoder: Decoder): Bindings.Key {
        val dec = decoder.beginStructure(descriptor)
        var bitMask = 0
        var `bindings$Key_keyid` : String? = null
        var `bindings$Key_actionsToReachRequestedAcr` : Bindings.ActionsToReachRequestedAcr? = null
        var `bindings$Key_resultingAcr` : String? = null
        var `bindings$Key_approvalGiven` : Boolean? = null
        // In sequential mode the format promises all elements in descriptor order, so each index
        // is read once without asking for it.
        if (dec.decodeSequentially()) { // sequential decoding protocol
            `bindings$Key_keyid` = dec.decodeStringElement(descriptor, 0)
            `bindings$Key_actionsToReachRequestedAcr` = dec.decodeNullableSerializableElement(descriptor, 1, ActionsToReachRequestedAcrSerializer, null)
            `bindings$Key_resultingAcr` = dec.decodeStringElement(descriptor, 2)
            `bindings$Key_approvalGiven` = dec.decodeNullableSerializableElement(descriptor, 3, Boolean.serializer(), null)
            // 0xf is 0x1|0x2|0x4|0x8, one bit per index, so every element counts as present.
            bitMask = 0xf
        } else {
            while (true) {
                // In indexed mode elements can arrive in any order or be missing. For example,
                // input with only keyid and resulting-acr yields a mask of 0x1|0x4 = 0x5.
                when (val decFieldId = dec.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> {`bindings$Key_keyid` = dec.decodeStringElement(descriptor, decFieldId)
                        bitMask = bitMask or 0x1}
                    // The value decoded so far is passed as the old value, so a repeated key
                    // decodes on top of the earlier result.
                    1 -> {`bindings$Key_actionsToReachRequestedAcr` = dec.decodeNullableSerializableElement(descriptor, decFieldId, ActionsToReachRequestedAcrSerializer, `bindings$Key_actionsToReachRequestedAcr`)
                        bitMask = bitMask or 0x2}
                    2 -> {`bindings$Key_resultingAcr` = dec.decodeStringElement(descriptor, decFieldId)
                        bitMask = bitMask or 0x4}
                    3 -> {`bindings$Key_approvalGiven` = dec.decodeNullableSerializableElement(descriptor, decFieldId, Boolean.serializer(), `bindings$Key_approvalGiven`)
                        bitMask = bitMask or 0x8}

                else -> throw UnknownFieldException(decFieldId)
                }
            }
        }
        // endStructure has to follow the last element read so the decoder can close the object.
        dec.endStructure(descriptor)
        // The mask goes along with the values, so the constructor learns which indices were
        // actually decoded.
        return Bindings.Key(bitMask, `bindings$Key_keyid`, `bindings$Key_actionsToReachRequestedAcr`, `bindings$Key_resultingAcr`,
            `bindings$Key_approvalGiven`)
    }

    override fun serialize(encoder: Encoder, value: Bindings.Key) {
        val output = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.keyId)
        run {
            // A null value is written only when shouldEncodeElementDefault is true; otherwise the
            // key is left out.
            if (output.shouldEncodeElementDefault(descriptor, 1) || value.actionsToReachRequestedAcr != null) {
                output.encodeNullableSerializableElement(descriptor, 1, ActionsToReachRequestedAcrSerializer, value.actionsToReachRequestedAcr)
            }
        }
        output.encodeStringElement(descriptor, 2, value.resultingAcr)
        run {
            if (output.shouldEncodeElementDefault(descriptor, 3) || value.approvalGiven != null) {
                output.encodeNullableSerializableElement(descriptor, 3, Boolean.serializer(), value.approvalGiven)
            }
        }
        output.endStructure(descriptor)
    }
}
