/*
 * Converts bytes to lowercase hex, two characters per byte, and parses hex back. Odd-length
 * strings and pairs that are not hex are rejected with HexConversionException.
 */
package iam.sdk

import com.teltalio.epa.iam.sdk.exception.HexConversionException

class HexCodec {
    fun bytesToString(bytes: ByteArray): String {
        val chars = CharArray(bytes.size * 2)

        for (j in bytes.indices) {
            // Masking turns the signed byte into 0 to 255, so -1 becomes 255 and prints as "ff".
            val v = bytes[j].toInt() and 0xFF
            chars[j * 2] = HexDigits.HEX_DIGITS[v ushr 4]
            chars[j * 2 + 1] = HexDigits.HEX_DIGITS[v and 0xF]
        }

        return String(chars)
    }

    fun stringToBytes(hexString: String): ByteArray {
        return if (hexString.length % 2 > 0) {
            throw HexConversionException("Invalid hexadecimal String supplied.")
        } else {
            try {
                // Each pair is parsed as an unsigned byte, so "FF" gives 255, which is stored as
                // byte -1.
                ByteArray(hexString.length / 2) { i ->
                    hexString.substring(i * 2, 2 + i * 2)
                        .toUByte(16).toByte()
                }
            } catch (e: Exception) {
                throw HexConversionException("Invalid hexadecimal String supplied.", e)
            }
        }
    }
}
