/*
 * Converts ParAuthorizationResponse to and from any kotlinx.serialization format as a structure of
 * 14 indexed elements: thirteen strings and one boolean. The descriptor built in init fixes each
 * element's name and index, and childSerializers gives the serializer for each index. deserialize
 * and serialize both address elements by those same indices, so all four must stay in the same
 * order. Decoding collects values into locals, records each element it reads as one bit in a mask,
 * and builds the object only once every bit is set. The file-level suppressions let the code reach
 * library members that are otherwise internal.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)

package iam.sdk

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

object ParAuthorizationResponseSerializer : GeneratedSerializer<ParAuthorizationResponse> {
  /**
   * Assigned in init rather than here; every method below reads it, and its element order defines
   * the indices they use.
   */
  override val descriptor: SerialDescriptor

  override fun childSerializers(): Array<KSerializer<*>> {
      val serializer = StringSerializer
      // Entry i is the serializer for element i. Indices 5, 9, 10, 11 and 13 are the nullable
      // strings and 12 is the boolean, matching the types decoded and encoded at those indices.
      return arrayOf<KSerializer<*>>(serializer, serializer, serializer, serializer, serializer, serializer.nullable, serializer,
          serializer, serializer, serializer.nullable, serializer.nullable, serializer.nullable, BooleanSerializer, serializer.nullable)
  }

  override fun deserialize(decoder: Decoder): ParAuthorizationResponse {
      val input: CompositeDecoder = decoder.beginStructure(descriptor)
      // Bit i is set once element i has been read; the full set of 14 bits is 16383 (0x3FFF).
      var seen = 0
      var scope: String? = null
      var clientId: String? = null
      var redirectUri: String? = null
      var state: String? = null
      var nonce: String? = null
      var acrValues: String? = null
      var redirectUriFachdienst: String? = null
      var stateFachdienst: String? = null
      var sessionIdVau: String? = null
      var amrValues: String? = null
      var prompt: String? = null
      var maxAge: String? = null
      var acrEssential = false
      var flow: String? = null
      // When the format promises every element in index order, each is read once without asking
      // for indices, and the mask is set to full directly.
      if(input.decodeSequentially()) {
          scope = input.decodeStringElement(descriptor, 0)
          clientId = input.decodeStringElement(descriptor, 1)
          redirectUri = input.decodeStringElement(descriptor, 2)
          state = input.decodeStringElement(descriptor, 3)
          nonce = input.decodeStringElement(descriptor, 4)
          acrValues = input.decodeNullableSerializableElement(descriptor, 5, StringSerializer, null)
          redirectUriFachdienst = input.decodeStringElement(descriptor, 6)
          stateFachdienst = input.decodeStringElement(descriptor, 7)
          sessionIdVau = input.decodeStringElement(descriptor, 8)
          amrValues = input.decodeNullableSerializableElement(descriptor, 9, StringSerializer, null)
          prompt = input.decodeNullableSerializableElement(descriptor, 10, StringSerializer, null)
          maxAge = input.decodeNullableSerializableElement(descriptor, 11, StringSerializer, null)
          acrEssential = input.decodeBooleanElement(descriptor, 12)
          flow = input.decodeNullableSerializableElement(descriptor, 13, StringSerializer, null)
          seen = 16383
      } else {
          var reading = true
          while (reading) {
              // Otherwise the format reports which element comes next, in any order, until
              // DECODE_DONE; each case stores the value and sets that index's bit. A repeated key
              // overwrites the earlier value and leaves the bit as it is.
              when (val index = input.decodeElementIndex(descriptor)) {
                  CompositeDecoder.DECODE_DONE -> reading = false
                  0 -> {
                      scope = input.decodeStringElement(descriptor, 0)
                      seen = seen or 1
                  }
                  1 -> {
                      clientId = input.decodeStringElement(descriptor, 1)
                      seen = seen or 2
                  }
                  2 -> {
                      redirectUri = input.decodeStringElement(descriptor, 2)
                      seen = seen or 4
                  }
                  3 -> {
                      state = input.decodeStringElement(descriptor, 3)
                      seen = seen or 0x8
                  }
                  4 -> {
                      nonce = input.decodeStringElement(descriptor, 4)
                      seen = seen or 0x10
                  }
                  5 -> {
                      // The earlier value is passed as the previous value for a repeated key. An
                      // explicit null still sets bit 0x20, so a null counts as present.
                      acrValues = input.decodeNullableSerializableElement(descriptor, 5, StringSerializer, acrValues)
                      seen = seen or 0x20
                  }
                  6 -> {
                      redirectUriFachdienst = input.decodeStringElement(descriptor, 6)
                      seen = seen or 0x40
                  }
                  7 -> {
                      stateFachdienst = input.decodeStringElement(descriptor, 7)
                      seen = seen or 0x80
                  }
                  8 -> {
                      sessionIdVau = input.decodeStringElement(descriptor, 8)
                      seen = seen or 0x100
                  }
                  9 -> {
                      amrValues = input.decodeNullableSerializableElement(descriptor, 9, StringSerializer, amrValues)
                      seen = seen or 0x200
                  }
                  10 -> {
                      prompt = input.decodeNullableSerializableElement(descriptor, 10, StringSerializer, prompt)
                      seen = seen or 0x400
                  }
                  11 -> {
                      maxAge = input.decodeNullableSerializableElement(descriptor, 11, StringSerializer, maxAge)
                      seen = seen or 0x800
                  }
                  12 -> {
                      acrEssential = input.decodeBooleanElement(descriptor, 12)
                      seen = seen or 0x1000
                  }
                  13 -> {
                      flow = input.decodeNullableSerializableElement(descriptor, 13, StringSerializer, flow)
                      seen = seen or 0x2000
                  }
                  else -> throw UnknownFieldException(index)
              }
          }
      }

      // Called in both branches, so the mask check below runs only after the decoder has finished
      // the structure.
      input.endStructure(descriptor)
      // All 14 elements are required
      if (16383 != (seen and 16383)) {
          throwMissingFieldException(seen, 16383, descriptor)
      }
      // The !! operators rely on the mask check: every required local was assigned, so none of
      // them is null here.
      return ParAuthorizationResponse(scope!!, clientId!!, redirectUri!!, state!!, nonce!!, acrValues,
          redirectUriFachdienst!!, stateFachdienst!!, sessionIdVau!!, amrValues, prompt, maxAge, acrEssential, flow)
  }

  /**
   * Writes all 14 elements in index order. Nullable ones go through
   * encodeNullableSerializableElement, which leaves it to the encoder and its settings how a null
   * is written.
   */
  override fun serialize(encoder: Encoder, value: ParAuthorizationResponse) {
      val output: CompositeEncoder = encoder.beginStructure(descriptor)
      output.encodeStringElement(descriptor, 0, value.scope)
      output.encodeStringElement(descriptor, 1, value.clientId)
      output.encodeStringElement(descriptor, 2, value.redirectUri)
      output.encodeStringElement(descriptor, 3, value.state)
      output.encodeStringElement(descriptor, 4, value.nonce)
      output.encodeNullableSerializableElement(descriptor, 5, StringSerializer, value.acrValues)
      output.encodeStringElement(descriptor, 6, value.redirectUriFachdienst)
      output.encodeStringElement(descriptor, 7, value.stateFachdienst)
      output.encodeStringElement(descriptor, 8, value.sessionIdVau)
      output.encodeNullableSerializableElement(descriptor, 9, StringSerializer, value.amrValues)
      output.encodeNullableSerializableElement(descriptor, 10, StringSerializer, value.prompt)
      output.encodeNullableSerializableElement(descriptor, 11, StringSerializer, value.maxAge)
      output.encodeBooleanElement(descriptor, 12, value.acrEssential)
      output.encodeNullableSerializableElement(descriptor, 13, StringSerializer, value.flow)
      output.endStructure(descriptor)
  }

  /**
   * Registers the element names in index order 0 to 13, matching childSerializers and the index
   * literals above. The false argument marks each element as not optional, which is why the
   * decoder requires every one, including the nullable ones.
   */
  init {
      // Passing this lets the descriptor obtain element descriptors from childSerializers; the
      // count 14 must equal the number of addElement calls.
      val pluginGeneratedSerialDescriptor = PluginGeneratedSerialDescriptor("com.teltalio.epa.iam.sdk.internal.webservice.model.ParAuthorizationResponse", this, 14)
      pluginGeneratedSerialDescriptor.addElement("scope", false)
      pluginGeneratedSerialDescriptor.addElement("clientId", false)
      pluginGeneratedSerialDescriptor.addElement("redirectUri", false)
      pluginGeneratedSerialDescriptor.addElement("state", false)
      pluginGeneratedSerialDescriptor.addElement("nonce", false)
      pluginGeneratedSerialDescriptor.addElement("acrValues", false)
      pluginGeneratedSerialDescriptor.addElement("redirectUriFachdienst", false)
      pluginGeneratedSerialDescriptor.addElement("stateFachdienst", false)
      pluginGeneratedSerialDescriptor.addElement("sessionIdVau", false)
      pluginGeneratedSerialDescriptor.addElement("amrValues", false)
      pluginGeneratedSerialDescriptor.addElement("prompt", false)
      pluginGeneratedSerialDescriptor.addElement("maxAge", false)
      pluginGeneratedSerialDescriptor.addElement("acrEssential", false)
      pluginGeneratedSerialDescriptor.addElement("flow", false)
      descriptor = pluginGeneratedSerialDescriptor
  }
}
