/*
 * Reads and writes AuthadaSessionToken as a structure with one required string element,
 * mobileToken. Decoding records which elements it has seen in a bit mask and passes that mask, the
 * value and null to an AuthadaSessionToken constructor. Encoding opens the structure, lets the
 * class's write$Self method write the fields, then closes it.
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
object AuthadaSessionTokenSerializer : GeneratedSerializer<AuthadaSessionToken> {
  /**
   * The serial name is a fully qualified name in the webservice model package, and the descriptor
   * declares exactly one element, at index 0.
   */
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.teltalio.epa.iam.sdk.internal.webservice.model.AuthadaSessionToken", this, 1)
      .apply {
    addElement("mobileToken", isOptional = false)
  }

  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer())

  override fun deserialize(decoder: Decoder): AuthadaSessionToken {
    val dec = decoder.beginStructure(descriptor)
    var flag: Int
    var mobileToken: String? = null
    // In sequential mode the format delivers elements in declaration order, so index 0 is read
    // directly and its bit set without asking for indices.
    if (dec.decodeSequentially()) {
      mobileToken = dec.decodeStringElement(descriptor, 0)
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
            mobileToken = dec.decodeStringElement(descriptor, 0)
            // Bit 0 marks mobileToken as seen. If the element never arrives, flag stays 0 and
            // mobileToken stays null.
            flag = flag or 1
          }
          else -> throw UnknownFieldException(decIndex)
        }
      }
    }
    dec.endStructure(descriptor)
    return AuthadaSessionToken(flag, mobileToken, null)
  }

  override fun serialize(encoder: Encoder, `value`: AuthadaSessionToken) {
    val output = encoder.beginStructure(descriptor)
    AuthadaSessionToken.`write$Self`(value, output, descriptor)
    output.endStructure(descriptor)
  }
}
