/*
 * Lowercase digit table indexed by nibble value 0 to 15, plus one shared HexCodec.
 */
package iam.sdk

object HexDigits {
    val codec = HexCodec()
    val HEX_DIGITS =
        charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a',
            'b', 'c', 'd', 'e', 'f')
}
