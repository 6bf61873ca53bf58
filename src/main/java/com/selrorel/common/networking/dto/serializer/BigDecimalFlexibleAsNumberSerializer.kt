/*
 * OgsApiModule registers this as the contextual BigDecimal serializer, so BigDecimal DTO fields
 * marked @Contextual go through it.
 */
package com.selrorel.common.networking.dto.serializer

import java.math.BigDecimal
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonPrimitive

/**
 * Reads an amount given either as a JSON number (12.5) or as a string ("12.5") without losing precision,
 * and writes it as a JSON number.
 */
object BigDecimalFlexibleAsNumberSerializer : KSerializer<BigDecimal> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("BigDecimalFlexibleAsNumber", PrimitiveKind.DOUBLE)

    override fun deserialize(decoder: Decoder): BigDecimal =
        if (decoder is JsonDecoder) {
            // content is the raw text of a number or a string alike, so BigDecimal keeps the exact
            // digits; for example, 12.50 keeps scale 2. Text that is not a number, including a
            // JSON null, makes the constructor throw NumberFormatException.
            BigDecimal(decoder.decodeJsonElement().jsonPrimitive.content)
        } else {
            BigDecimal(decoder.decodeString())
        }

    override fun serialize(encoder: Encoder, value: BigDecimal) {
        if (encoder is JsonEncoder) {
            encoder.encodeJsonElement(JsonPrimitive(value))
        } else {
            // toPlainString avoids exponent notation, so 1E+3 is written as "1000".
            encoder.encodeString(value.toPlainString())
        }
    }
}
