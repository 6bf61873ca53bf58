/*
 * Converts DeviceBlockState to and from a structure with one element. The element is named
 * "blacklisted" and maps to the class's blocked property. deserialize reads that element in a
 * single sequential pass or by index lookup, then rejects input where it never appeared. serialize
 * writes the element back under the same descriptor, so the two directions stay symmetric.
 */
package iam.sdk

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object DeviceBlockStateSerializer : GeneratedSerializer<DeviceBlockState> {
  override val descriptor: SerialDescriptor
  /**
   * The descriptor is built in init before any method runs, because every encode and decode step
   * passes it as the structure's layout. The false flag marks the element as not optional.
   */
  init {
    val serialDescriptor: PluginGeneratedSerialDescriptor = PluginGeneratedSerialDescriptor("com.teltalio.epa.iam.sdk.internal.webservice.model.DeviceBlockState", this, 1)
    serialDescriptor.addElement("blacklisted", false)
    descriptor = serialDescriptor
  }

  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Boolean.serializer())

  override fun deserialize(decoder: Decoder): DeviceBlockState {
    val dec = decoder.beginStructure(descriptor)
    // seen becomes 1 once the element is read. For example, JSON {} leaves it at 0 and triggers
    // the missing-field exception below.
    var seen = 0
    var blacklisted = false
    if (dec.decodeSequentially()) {
      blacklisted = dec.decodeBooleanElement(descriptor, 0)
      seen = 1
    } else {
      loop@while (true) {
        val index = dec.decodeElementIndex(descriptor)
        when (index) {
          DECODE_DONE -> break@loop
          0 -> {
            blacklisted = dec.decodeBooleanElement(descriptor, 0)
            seen = 1
          }
          else -> throw UnknownFieldException(index)
        }
      }
    }
    dec.endStructure(descriptor)
    // "blacklisted" is required
    if (seen != 1) {
      throwMissingFieldException(seen, 1, descriptor)
    }
    return DeviceBlockState(
      blocked = blacklisted
    )
  }

  override fun serialize(encoder: Encoder, value: DeviceBlockState) {
    val output = encoder.beginStructure(descriptor)
    val serialDesc = descriptor
    output.encodeBooleanElement(serialDesc, 0, value.blocked)
    output.endStructure(serialDesc)
  }
}
