/*
 * Converts AppCodeAuthSignatureData to and from a structure of two elements: a string at index 0
 * and a nullable rotation object at index 1, which is handled by RotationDataSerializer. Reading
 * accepts either sequential decoding or decoding by element index. A bitmask records which
 * elements have arrived, and decoding fails unless both were seen. Writing hands off to
 * AppCodeAuthSignatureData.writeSelf. The element order in the descriptor must match the indices
 * used by childSerializers, deserialize and writeSelf.
 */
package iam.sdk

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
internal object AppCodeAuthSignatureDataSerializer : GeneratedSerializer<AppCodeAuthSignatureData> {
    /**
     * Both elements are added with isOptional false, so input that lacks either one is rejected
     * after decoding.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.teltalio.epa.iam.sdk.internal.service.AuthenticationService.AppCodeAuthSignatureData", this, 2).apply {
            addElement("stepUpActionTokenJti", false)
            addElement("rotation", false)
        }

    /**
     * Order matches the descriptor indices: index 0 is the string and index 1 is the nullable
     * rotation.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        RotationDataSerializer.nullable
    )

    override fun deserialize(decoder: Decoder): AppCodeAuthSignatureData {
        var stepUpActionTokenJti: String? = null
        var rotation: AppCodeAuthSignatureData.RotationData? = null
        var encodedFields = 0

        decoder.decodeStructure(descriptor) {
            // In sequential mode the format gives elements in declared order without indices, so
            // both are read directly and the mask is set to 3 in one step.
            if (decodeSequentially()) {
                stepUpActionTokenJti = decodeStringElement(descriptor, 0)
                rotation = decodeNullableSerializableElement(descriptor, 1, RotationDataSerializer, null)
                encodedFields = 3
            } else {
                var index: Int
                // Reads element indices until DECODE_DONE; an index other than 0 or 1 throws
                // UnknownFieldException.
                while (decodeElementIndex(descriptor).also { index = it } != CompositeDecoder.DECODE_DONE) {
                    when (index) {
                        0 -> {
                            stepUpActionTokenJti = decodeStringElement(descriptor, 0)
                            encodedFields = encodedFields or (1 shl 0)
                        }
                        1 -> {
                            // Passes the current rotation as the previous value, so a repeated key
                            // replaces the earlier result.
                            rotation = decodeNullableSerializableElement(descriptor, 1, RotationDataSerializer, rotation)
                            encodedFields = encodedFields or (1 shl 1)
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
        }
        // both elements are required
        if (encodedFields and 3 != 3) {
            // Example: if only the jti was seen, the mask is 1, and 1 and 3 gives 1, which is not
            // 3, so the missing rotation is reported.
            throwMissingFieldException(encodedFields, 3, descriptor)
        }
        // The !! holds because bit 0 shows the jti was decoded; rotation can still be null when
        // the input gave an explicit null.
        return AppCodeAuthSignatureData(stepUpActionTokenJti!!, rotation)
    }

    override fun serialize(encoder: Encoder, value: AppCodeAuthSignatureData) = encoder.encodeStructure(descriptor) {
        AppCodeAuthSignatureData.writeSelf(value, this, descriptor)
    }
}
