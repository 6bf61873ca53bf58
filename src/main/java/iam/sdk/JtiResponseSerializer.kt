/*
 * Converts JtiResponse to and from a two-element structure with kotlinx.serialization: element 0
 * is the jti string and element 1 is a StepUpState. The descriptor fixes these names and indices,
 * and deserialize, serialize and childSerializers all rely on that order. Decoding reads the
 * elements either in a fixed sequence or through an index loop. It records which elements arrived
 * in a bit mask and fails if either is absent before it builds the object.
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
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object JtiResponseSerializer : GeneratedSerializer<JtiResponse> {
  override val descriptor: SerialDescriptor =
    PluginGeneratedSerialDescriptor("com.teltalio.epa.iam.sdk.internal.webservice.model.JtiResponse",
      this, 2).apply {
      addElement("jti", false)
      addElement("state", false)
    }

  override fun deserialize(decoder: Decoder): JtiResponse {
    val compositeDecoder = decoder.beginStructure(descriptor)

    var jtiField: String? = null
    var stateField: StepUpState? = null
    // Bit mask of the elements read so far (bit 0: jti, bit 1: state)
    var seen = 0

    // In sequential mode the format supplies every element in descriptor order, so both bits are
    // set at once.
    if (compositeDecoder.decodeSequentially()) {
      jtiField = compositeDecoder.decodeStringElement(descriptor, 0)
      stateField = compositeDecoder.decodeSerializableElement(descriptor, 1, StepUpState.serializer(), null)
      seen = 3
    } else {
      loop@ while (true) {
        // An index of -1 ends the structure, and any index other than 0 or 1 is rejected.
        when (val i = compositeDecoder.decodeElementIndex(descriptor)) {
          0 -> {
            jtiField = compositeDecoder.decodeStringElement(descriptor, i)
            seen = seen or 1
          }
          1 -> {
            stateField = compositeDecoder.decodeSerializableElement(descriptor, i, StepUpState.serializer(), stateField)
            seen = seen or 2
          }
          -1 -> break@loop
          else -> throw UnknownFieldException(i)
        }
      }
    }
    compositeDecoder.endStructure(descriptor)

    // For example, if only jti arrived then seen is 1, 1 and 3 gives 1, and the exception reports
    // state as missing.
    if (seen and 3 != 3) {
      throwMissingFieldException(seen, 3, descriptor)
    }
    // A mask of 3 means both fields were assigned, so neither non-null assertion can fail here.
    return JtiResponse(jtiField!!, stateField!!)
  }

  override fun serialize(encoder: Encoder, value: JtiResponse) {
    val compositeEncoder = encoder.beginStructure(descriptor)
    compositeEncoder.encodeStringElement(descriptor, 0, value.jti().toString())
    compositeEncoder.encodeSerializableElement(descriptor, 1, StepUpState.serializer(), value.state)
    compositeEncoder.endStructure(descriptor)
  }

  /**
   * Array order must match descriptor indices 0 and 1.
   */
  override fun childSerializers(): Array<KSerializer<*>> {
    return arrayOf(String.serializer(), StepUpState.serializer())
  }
}
