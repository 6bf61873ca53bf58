/*
 * Converts IamAppBindingExpirationTimeDto to and from a structured format with
 * kotlinx.serialization. It has a single nullable string element, expiresAt. deserialize reads it
 * either directly or by index and passes a one-bit mask of whether it was seen to the constructor,
 * while serialize delegates writing to the DTO.
 */
@file:OptIn(InternalSerializationApi::class)

package iam.sdk

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

object IamAppBindingExpirationTimeDtoSerializer : GeneratedSerializer<IamAppBindingExpirationTimeDto> {
   override val descriptor: SerialDescriptor =
      buildClassSerialDescriptor("com.teltalio.epa.iam.sdk.internal.model.IamAppBindingExpirationTimeDto") {
         // Nullable but not marked optional, so a null value is accepted, though the key itself is
         // expected.
         element("expiresAt", String.serializer().nullable.descriptor)
      }

   override fun childSerializers(): Array<KSerializer<*>> {
      return arrayOf(String.serializer().nullable)
   }

   override fun deserialize(decoder: Decoder): IamAppBindingExpirationTimeDto {
      val composite = decoder.beginStructure(descriptor)
      var seen: Int
      var expiresAt: String? = null
      // Sequential decoding reads the one element directly and marks it seen with mask 1.
      if (composite.decodeSequentially()) {
         expiresAt = composite.decodeNullableSerializableElement(descriptor, 0, String.serializer(), null)
         seen = 1
      } else {
         seen = 0
         var reading = true
         while (reading) {
            when (val index = composite.decodeElementIndex(descriptor)) {
               CompositeDecoder.DECODE_DONE -> reading = false
               0 -> {
                  // A repeated key overwrites the earlier value; the mask stays 1.
                  expiresAt = composite.decodeNullableSerializableElement(descriptor, 0, String.serializer(), expiresAt)
                  seen = seen or 1
               }
               else -> throw SerializationException("An unknown field for index $index")
            }
         }
      }

      composite.endStructure(descriptor)
      // An empty object leaves expiresAt null and the mask 0.
      return IamAppBindingExpirationTimeDto(seen, expiresAt, null)
   }

   override fun serialize(encoder: Encoder, value: IamAppBindingExpirationTimeDto) {
      val composite = encoder.beginStructure(descriptor)
      IamAppBindingExpirationTimeDto.`write$Self$sdk_productionRelease`(value, composite, descriptor)
      composite.endStructure(descriptor)
   }
}
