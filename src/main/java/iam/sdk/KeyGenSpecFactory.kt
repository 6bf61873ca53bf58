/*
 * Builds Android Keystore parameter specs for EC signing keys on the secp256r1 curve.
 * newKeyGenBuilder returns an unbuilt builder, so callers can add further settings before calling
 * build().
 */
package iam.sdk

import android.content.Context
import android.content.pm.PackageManager
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties

import java.security.spec.ECGenParameterSpec

object KeyGenSpecFactory {
    /**
     * Every builder this object creates shares this one curve spec.
     */
    val curveSpec = ECGenParameterSpec("secp256r1")

    fun newKeyGenBuilder(
        useStrongBox: Boolean,
        keyAlias: String,
        context: Context
    ): KeyGenParameterSpec.Builder {
        val builder = KeyGenParameterSpec.Builder(
            keyAlias,
            KeyProperties.PURPOSE_SIGN or KeyProperties.PURPOSE_VERIFY
        ).apply {
            setAlgorithmParameterSpec(curveSpec)
            // Only these three SHA-2 digests can be used when signing with the generated key.
            setDigests(KeyProperties.DIGEST_SHA256, KeyProperties.DIGEST_SHA384, KeyProperties.DIGEST_SHA512)
        }

        // StrongBox is only requested when the device actually provides it
        if (useStrongBox && context.packageManager.hasSystemFeature(PackageManager.FEATURE_STRONGBOX_KEYSTORE)) {
            builder.setIsStrongBoxBacked(true)
        }

        return builder
    }
}
