/*
 * Converts GiveConsentResponse to and from its serialized form, which has a single required
 * element, status. Deserializing opens a structure and reads elements either in order or by index,
 * tracking in a bit mask which ones were seen. It then closes the structure and builds the
 * response, or throws if status never appeared. Serializing hands element writing to
 * GiveConsentResponse.write$Self between beginStructure and endStructure. Both directions take the
 * status serializer from index 0 of GiveConsentResponse's child serializers.
 */
package iam.sdk

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object GiveConsentResponseSerializer : GeneratedSerializer<GiveConsentResponse> {
  /**
   * One element, registered under the fully qualified model name; the false argument marks status
   * as not optional.
   */
  override val descriptor: SerialDescriptor =
    PluginGeneratedSerialDescriptor("com.teltalio.epa.iam.sdk.internal.webservice.model.GiveConsentResponse", this, 1).apply {
      addElement("status", false)
    }

  public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(GiveConsentResponse.`$childSerializers`[0].value)

  @Suppress("OPT_IN_USAGE_FUTURE_ERROR", "UNCHECKED_CAST")
  public override fun deserialize(decoder: Decoder): GiveConsentResponse {
    @Suppress("NAME_SHADOWING")
    val descriptor = descriptor
    @Suppress("NAME_SHADOWING")
    val decoder = decoder.beginStructure(descriptor)
    return run gotValue@ {
      var set0: Int = 0
      var local0: GiveConsentResponseStatus? = null
      // In sequential mode elements arrive in descriptor order, so element 0 is read directly
      // without asking for an index.
      if (decoder.decodeSequentially()) {
        local0 = decoder.decodeSerializableElement(descriptor, 0, GiveConsentResponse.`$childSerializers`[0].value as DeserializationStrategy<GiveConsentResponseStatus?>, local0)
        set0 = set0 or 0b1
      }
      else {
        var input: Int = 0
        loop@ while (input != -1) {
          // Returns -1 once the structure is exhausted; any index other than 0 is unknown and
          // aborts with UnknownFieldException.
          input = decoder.decodeElementIndex(descriptor)
          when (input) {
            -1 -> break@loop
            0 -> {
              // If status appears twice, the earlier value is passed as the previous value and the
              // later read replaces it.
              local0 = decoder.decodeSerializableElement(descriptor, 0, GiveConsentResponse.`$childSerializers`[0].value as DeserializationStrategy<GiveConsentResponseStatus?>, local0)
              set0 = set0 or 0b1
            }
            else -> throw UnknownFieldException(input)
          }
        }
      }
      // The structure is closed before the missing-field check, so all input is consumed before a
      // missing status is reported.
      decoder.endStructure(descriptor)
      run discard@ {
        // "status" is required
        if (set0 and 0b1 != 0b1) throwMissingFieldException(set0, 0b1, descriptor)
        return@gotValue GiveConsentResponse(status = local0 as GiveConsentResponseStatus)
      }
    }
  }

  public override fun serialize(encoder: Encoder, `value`: GiveConsentResponse): Unit {
    @Suppress("NAME_SHADOWING")
    val descriptor = descriptor
    @Suppress("NAME_SHADOWING")
    val encoder = encoder.beginStructure(descriptor)
    GiveConsentResponse.`write$Self`(value, encoder, descriptor)
    encoder.endStructure(descriptor)
  }
}
