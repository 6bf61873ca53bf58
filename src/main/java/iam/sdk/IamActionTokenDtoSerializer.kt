/*
 * Reads and writes StepUpActionTokenDto as a structure with one required string element,
 * stepUpActionToken. Decoding records which elements it has seen in a bit mask and passes that
 * mask, the value and null to a StepUpActionTokenDto constructor. Encoding opens the structure,
 * lets the class's write$Self method write the fields, then closes it.
 */
package iam.sdk

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object IamActionTokenDtoSerializer : GeneratedSerializer<StepUpActionTokenDto> {
  /**
   * The serial name used is IamActionTokenDto, not the class name, and the descriptor declares
   * exactly one element, at index 0.
   */
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.teltalio.epa.iam.sdk.internal.webservice.model.IamActionTokenDto", this, 1)
      .apply {
    addElement("stepUpActionToken", isOptional = false)
  }

  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer())

  override fun deserialize(decoder: Decoder): StepUpActionTokenDto {
    val dec = decoder.beginStructure(descriptor)
    var flag: Int
    var stepUpActionToken: String? = null
    // In sequential mode the format delivers elements in declaration order, so index 0 is read
    // directly and its bit set.
    if (dec.decodeSequentially()) {
      stepUpActionToken = dec.decodeStringElement(descriptor, 0)
      flag = 1
    } else {
      flag = 0
      while (true) {
        val decIndex = dec.decodeElementIndex(descriptor)
        // -1 is CompositeDecoder.DECODE_DONE, meaning no elements remain.
        if (decIndex == -1) {
          break
        }
        when (decIndex) {
          0 -> {
            stepUpActionToken = dec.decodeStringElement(descriptor, 0)
            // Bit 0 marks stepUpActionToken as seen. Without it, flag stays 0 and the value stays
            // null.
            flag = flag or 1
          }
          else -> throw UnknownFieldException(decIndex)
        }
      }
    }
    dec.endStructure(descriptor)
    return StepUpActionTokenDto(flag, stepUpActionToken, null)
  }

  override fun serialize(encoder: Encoder, `value`: StepUpActionTokenDto) {
    val output = encoder.beginStructure(descriptor)
    StepUpActionTokenDto.`write$Self`(value, output, descriptor)
    output.endStructure(descriptor)
  }
}
