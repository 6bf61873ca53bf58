/*
 * Converts UserActionMessageWrapper to and from a structure with one required element, messages,
 * which is a list encoded through a lazily built list serializer. deserialize accepts either
 * sequential or indexed decoding, fails when messages never appeared, and builds the wrapper from
 * the decoded list. serialize writes the list back under the same descriptor.
 */
package iam.sdk

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object UserActionMessageWrapperSerializer : GeneratedSerializer<UserActionMessageWrapper> {
  override val descriptor: SerialDescriptor
  init {
    val serialDescriptor: PluginGeneratedSerialDescriptor = PluginGeneratedSerialDescriptor("com.teltalio.epa.iam.sdk.internal.webservice.model.UserActionMessageWrapper", this, 1)
    serialDescriptor.addElement("messages", false)
    descriptor = serialDescriptor
  }

  // serializer of the "messages" element, created on first use
  private val messagesSerializer: Lazy<KSerializer<List<UserActionMessage>>> =
    lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(UserActionMessage.serializer()) }

  /**
   * Reading messagesSerializer.value here or in either method creates the list serializer on first
   * access. With PUBLICATION mode, concurrent first callers may each build one, but only the first
   * stored instance is kept.
   */
  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(messagesSerializer.value)

  override fun deserialize(decoder: Decoder): UserActionMessageWrapper {
    val dec = decoder.beginStructure(descriptor)
    var seen = 0
    var messages: List<UserActionMessage>? = null
    if (dec.decodeSequentially()) {
      messages = dec.decodeSerializableElement(descriptor, 0, messagesSerializer.value, null)
      seen = 1
    } else {
      loop@while (true) {
        val index = dec.decodeElementIndex(descriptor)
        when (index) {
          DECODE_DONE -> break@loop
          0 -> {
            // The earlier value is passed as the previous value, so a repeated messages key hands
            // the already decoded list to the serializer instead of null.
            messages = dec.decodeSerializableElement(descriptor, 0, messagesSerializer.value, messages)
            seen = 1
          }
          else -> throw UnknownFieldException(index)
        }
      }
    }
    dec.endStructure(descriptor)
    // "messages" is required
    if (seen != 1) {
      throwMissingFieldException(seen, 1, descriptor)
    }
    // The cast holds only because the seen check above guarantees that messages was assigned a
    // decoded list.
    return UserActionMessageWrapper(
      messages as List<UserActionMessage>
    )
  }

  override fun serialize(encoder: Encoder, value: UserActionMessageWrapper) {
    val output = encoder.beginStructure(descriptor)
    val serialDesc = descriptor
    output.encodeSerializableElement(serialDesc, 0, messagesSerializer.value, value.messages)
    output.endStructure(serialDesc)
  }
}
