/*
 * Converts Authentication values to and from a structured format with kotlinx.serialization. The
 * descriptor defines five elements keyed by telematik auth names, two of them nullable and
 * optional. deserialize reads them either in declared order or by index, and records which ones it
 * read in a bitmask handed to the Authentication constructor. serialize opens the structure and
 * lets Authentication write its own elements.
 */
@file:OptIn(InternalSerializationApi::class)

package iam.sdk

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

internal object AuthenticationSerializer : GeneratedSerializer<Authentication> {
   /**
    * Element order fixes the indices 0 to 4 used in deserialize and childSerializers, so
    * reordering here would misassign decoded values.
    */
   override val descriptor: SerialDescriptor =
      buildClassSerialDescriptor("com.teltalio.epa.iam.sdk.internal.model.Authentication") {
         element("urn:telematik:auth:Binding", BindingsSerializer.descriptor)
         // isOptional lets an input without this key decode, leaving mew null and its bit unset.
         element("urn:telematik:auth:mEW", BindingsSerializer.nullable.descriptor, isOptional = true)
         element("urn:telematik:auth:eGK", EgkSerializer.descriptor)
         element("urn:telematik:auth:eID", EidSerializer.descriptor)
         element("urn:telematik:auth:sso", SsoSerializer.nullable.descriptor, isOptional = true)
      }

   /**
    * Must list serializers in the same order as the descriptor elements.
    */
   override fun childSerializers(): Array<KSerializer<*>> {
      return arrayOf(
         BindingsSerializer,
         BindingsSerializer.nullable,
         EgkSerializer,
         EidSerializer,
         SsoSerializer.nullable,
      )
   }

   override fun deserialize(decoder: Decoder): Authentication {
      val composite = decoder.beginStructure(descriptor)
      // Bit i is set once element i is decoded, e.g. reading only Binding and eGK gives 1 or 4 =
      // 5.
      var seen: Int
      var binding: Bindings? = null
      var mew: Bindings? = null
      var egk: EgkResult? = null
      var eid: EidStatus? = null
      var sso: SsoConfig? = null
      // When the format promises every element in declared order, all five are read in one pass
      // and all five bits are set, giving 31.
      if (composite.decodeSequentially()) {
         binding = composite.decodeSerializableElement(descriptor, 0, BindingsSerializer, null)
         mew = composite.decodeNullableSerializableElement(descriptor, 1, BindingsSerializer, null)
         egk = composite.decodeSerializableElement(descriptor, 2, EgkSerializer, null)
         eid = composite.decodeSerializableElement(descriptor, 3, EidSerializer, null)
         sso = composite.decodeNullableSerializableElement(descriptor, 4, SsoSerializer, null)
         seen = 31
      } else {
         seen = 0
         var reading = true
         while (reading) {
            // Indices may arrive in any order; a repeated index passes the current value as the
            // previous one and overwrites it.
            when (val index = composite.decodeElementIndex(descriptor)) {
               CompositeDecoder.DECODE_DONE -> reading = false
               0 -> {
                  binding = composite.decodeSerializableElement(descriptor, 0, BindingsSerializer, binding)
                  seen = seen or 1
               }
               1 -> {
                  mew = composite.decodeNullableSerializableElement(descriptor, 1, BindingsSerializer, mew)
                  seen = seen or 2
               }
               2 -> {
                  egk = composite.decodeSerializableElement(descriptor, 2, EgkSerializer, egk)
                  seen = seen or 4
               }
               3 -> {
                  eid = composite.decodeSerializableElement(descriptor, 3, EidSerializer, eid)
                  seen = seen or 8
               }
               4 -> {
                  sso = composite.decodeNullableSerializableElement(descriptor, 4, SsoSerializer, sso)
                  seen = seen or 16
               }
               else -> throw SerializationException("An unknown field for index $index")
            }
         }
      }

      // Closes the structure opened above; it must run after every element is read.
      composite.endStructure(descriptor)
      return Authentication(seen, binding, mew, egk, eid, sso, null)
   }

   override fun serialize(encoder: Encoder, value: Authentication) {
      val composite = encoder.beginStructure(descriptor)
      // Element writing happens between beginStructure and endStructure, using the same
      // descriptor.
      Authentication.`write$Self$sdk_productionRelease`(value, composite, descriptor)
      composite.endStructure(descriptor)
   }
}
