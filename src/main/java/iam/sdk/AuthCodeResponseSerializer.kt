/*
 * Reads and writes AuthCodeResponse as a structure of four elements: code, state and redirectUri
 * as required strings, and codeSigd as an optional nullable string. Decoding accepts either
 * sequential or index-driven decoders and builds the response only after the structure is closed.
 * Encoding writes all four elements in index order, including a null codeSigd.
 */
package iam.sdk

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
internal object AuthCodeResponseSerializer : GeneratedSerializer<AuthCodeResponse> {
    /**
     * Element indices 0 to 3 here must match the indices used in deserialize and serialize and the
     * order of childSerializers.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.teltalio.epa.iam.sdk.internal.webservice.model.AuthCodeResponse") {
            element("code", String.serializer().descriptor)
            element("state", String.serializer().descriptor)
            element("redirectUri", String.serializer().descriptor)
            element("codeSigd", String.serializer().nullable.descriptor, isOptional = true)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        String.serializer(),
        String.serializer(),
        String.serializer().nullable
    )

    override fun deserialize(decoder: Decoder): AuthCodeResponse {
        val dec = decoder.beginStructure(descriptor)
        var code: String? = null
        var state: String? = null
        var redirectUri: String? = null
        var codeSigd: String? = null
        // When the decoder reports sequential decoding, all four elements are read in index order
        // without asking for indices.
        if (dec.decodeSequentially()) {
            code = dec.decodeStringElement(descriptor, 0)
            state = dec.decodeStringElement(descriptor, 1)
            redirectUri = dec.decodeStringElement(descriptor, 2)
            codeSigd = dec.decodeNullableSerializableElement(descriptor, 3, String.serializer(), null)
        } else {
            // Otherwise indices arrive in any order until -1 ends the loop. A repeated index
            // overwrites the earlier value, codeSigd passes its previous value along, and any
            // other index throws UnknownFieldException.
            loop@ while (true) {
                when (val i = dec.decodeElementIndex(descriptor)) {
                    -1 -> break@loop
                    0 -> code = dec.decodeStringElement(descriptor, 0)
                    1 -> state = dec.decodeStringElement(descriptor, 1)
                    2 -> redirectUri = dec.decodeStringElement(descriptor, 2)
                    3 -> codeSigd = dec.decodeNullableSerializableElement(descriptor, 3, String.serializer(), codeSigd)
                    else -> throw UnknownFieldException(i)
                }
            }
        }
        dec.endStructure(descriptor)
        // A missing code, state or redirectUri leaves its variable null, so the !! throws
        // NullPointerException; a missing codeSigd simply stays null.
        return AuthCodeResponse(code = code!!, state = state!!, redirectUri = redirectUri!!, codeSigd = codeSigd)
    }

    override fun serialize(encoder: Encoder, value: AuthCodeResponse) {
        val enc = encoder.beginStructure(descriptor)
        enc.encodeStringElement(descriptor, 0, value.code)
        enc.encodeStringElement(descriptor, 1, value.state)
        enc.encodeStringElement(descriptor, 2, value.redirectUri)
        enc.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.codeSigd)
        enc.endStructure(descriptor)
    }

}
