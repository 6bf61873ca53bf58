/*
 * Encodes and decodes RotationData for kotlinx.serialization as a structure with one required
 * string element, newJwk. Writing hands the field output to writeSelf on the model, between
 * beginStructure and endStructure. Reading follows either the in-order path or an index loop. It
 * records the decoded element in a bitmask and fails if the element never arrived.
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
import kotlinx.serialization.internal.throwMissingFieldException

/**
Serializer for [AppCodeAuthSignatureData.RotationData] with one required string element.
 */
@OptIn(InternalSerializationApi::class)
internal object RotationDataSerializer : GeneratedSerializer<AppCodeAuthSignatureData.RotationData> {
  /**
   * Element index 0 is newJwk, and the element count of 1 must agree with the single addElement
   * call.
   */
  override val descriptor: SerialDescriptor =
    PluginGeneratedSerialDescriptor(
      "com.teltalio.epa.iam.sdk.internal.service.AuthenticationService.AppCodeAuthSignatureData.RotationData",
      RotationDataSerializer, 1,
    ).also {
      it.addElement("newJwk", isOptional = false)
    }

  override fun childSerializers(): Array<KSerializer<*>> =
    arrayOf(String.serializer())

  override fun serialize(encoder: Encoder, value: AppCodeAuthSignatureData.RotationData) {
    val output = encoder.beginStructure(descriptor)

    AppCodeAuthSignatureData.RotationData.writeSelf(value, output, descriptor)

    output.endStructure(descriptor)
  }

  override fun deserialize(decoder: Decoder): AppCodeAuthSignatureData.RotationData {
    val input: CompositeDecoder = decoder.beginStructure(descriptor)
    // Bit 1 of seen0 is set once newJwk has been decoded.
    var `seen0` = 0
    var newJwk = null as String?

    if (input.decodeSequentially()) {
      newJwk = input.decodeStringElement(descriptor, 0)
      `seen0` = 1
    } else {
      var reading = true

      while (reading) {
        // An index of -1 ends the loop, and any index other than 0 is rejected as an unknown
        // field.
        val index = input.decodeElementIndex(descriptor)

        when (index) {
          -1 -> reading = false
          0 -> {
            newJwk = input.decodeStringElement(descriptor, index)
            `seen0` = 1
          }
          else -> throw UnknownFieldException(index)
        }
      }
    }

    input.endStructure(descriptor)

    // The single element is required.
    if ((`seen0` and 1) != 1) {
      throwMissingFieldException(`seen0`, 1, descriptor)
    }

    // The !! cannot throw here, because the bit check only passes after newJwk was assigned.
    return AppCodeAuthSignatureData.RotationData(
      newJwk = newJwk!!,
    )
  }
}
