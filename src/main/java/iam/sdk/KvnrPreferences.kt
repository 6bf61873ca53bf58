/*
 * Stores values in one encrypted SharedPreferences file shared by all insured persons. Each key is
 * prefixed with a per-KVNR hash, so entries for different KVNRs sit side by side without
 * colliding. Writers and readers must go through prefixedKey to see the same entries.
 */
package iam.sdk

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.teltalio.epa.iam.sdk.model.KVNR
import java.security.MessageDigest

internal class KvnrPreferences(
    context: Context,
    kvnr: KVNR,
) {
    /**
     * Exposed directly, so callers using it bypass the KVNR prefix.
     */
    val preferences: SharedPreferences
    private val keyPrefix: String

    init {
        // Keys are scoped per insured person by the hex SHA-256 of the KVNR.
        keyPrefix =
            kvnr
                .toString()
                .toByteArray()
                .run {
                    MessageDigest
                        .getInstance("SHA-256")
                        .digest(this)
                }.fold("") { acc, byte -> acc + "%02x".format(byte) }

        // The file name is fixed, so separation between KVNRs rests only on keyPrefix.
        preferences =
            EncryptedSharedPreferences.create(
                context,
                "iam_preferences",
                MasterKey
                    .Builder(context)
                    .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                    .build(),
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
            )
    }

    /**
     * apply() commits the change in memory at once and writes it to disk asynchronously.
     */
    fun remove(key: String) {
        preferences.edit().remove(prefixedKey(key)).apply()
    }

    /**
     * For example, the key "token" becomes the 64-hex prefix followed by "_token".
     */
    fun prefixedKey(key: String): String {
        return "${keyPrefix}_$key"
    }

    fun putValue(
        key: String,
        value: String,
    ) {
        preferences.edit().putString(prefixedKey(key), value).apply()
    }

    /**
     * The typed overloads differ only in which Editor put method they call.
     */
    fun putValue(key: String, value: Boolean) = preferences.edit().putBoolean(prefixedKey(key), value).apply()

    fun putValue(key: String, value: Float) = preferences.edit().putFloat(prefixedKey(key), value).apply()

    fun putValue(key: String, value: Int) = preferences.edit().putInt(prefixedKey(key), value).apply()

    fun putValue(key: String, value: Long) = preferences.edit().putLong(prefixedKey(key), value).apply()

    /** 0 when the key is unset. */
    fun getInt(key: String): Int = preferences.getInt(prefixedKey(key), 0)

    /** The stored value, or null when the key is unset or holds another type. */
    inline fun <reified T> getValue(key: String): T? = preferences.all[prefixedKey(key)] as? T
}
