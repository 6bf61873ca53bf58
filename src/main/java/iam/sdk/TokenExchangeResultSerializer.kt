/*
 * Converts TokenExchangeResult to and from a structure holding a single required string,
 * access_token. Decoding takes the sequential path when the decoder offers it; otherwise it loops
 * over element indices and records in a bit mask which ones were found. Encoding wraps
 * TokenExchangeResult.write$Self between beginStructure and endStructure.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package iam.sdk

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

internal object TokenExchangeResultSerializer : GeneratedSerializer<TokenExchangeResult> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "com.teltalio.epa.iam.sdk.internal.webservice.model.TokenExchangeResult",
            this,
            1
        ).apply {
            // The wire name is access_token, while the Kotlin side names it accessToken, and false
            // makes the element required.
            addElement("access_token", false)
        }

    public override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf<KSerializer<*>>(StringSerializer)
    }

    public override fun deserialize(decoder: Decoder): TokenExchangeResult {
        val descriptor = descriptor
        val decoder = decoder.beginStructure(descriptor)
        var accessToken: String? = null
        // Bit mask of the elements that were read
        var idx = 1
        // Sequential decoding takes every element as present in order, so the mask keeps its
        // initial 1.
        if (decoder.decodeSequentially()) {
            accessToken = decoder.decodeStringElement(descriptor, 0)
        } else {
            var decoding = true
            // The loop path clears the mask and sets bit 0 only on reading index 0, so a missing
            // access_token yields mask 0 with a null value, and any other index throws
            // UnknownFieldException.
            idx = 0
            while (decoding) {
                when (val i = decoder.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> decoding = false
                    0 -> {
                        accessToken = decoder.decodeStringElement(descriptor, 0)
                        idx = idx or 1
                    }

                    else -> throw UnknownFieldException(i)
                }
            }
        }

        decoder.endStructure(descriptor)
        return TokenExchangeResult(idx, accessToken, null)
    }

    public override fun serialize(encoder: Encoder, value: TokenExchangeResult) {
        val descriptor = descriptor
        val encoder = encoder.beginStructure(descriptor)

        TokenExchangeResult.`write$Self`(value, encoder, descriptor)

        encoder.endStructure(descriptor)
    }
}
