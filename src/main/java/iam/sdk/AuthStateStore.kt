/*
 * Keeps an AppAuth AuthState as JSON in encrypted shared preferences, with an in-memory copy in
 * front of it. getAuthState returns the cached copy when there is one. Otherwise it loads from
 * storage under the lock and publishes the result only if no other thread did so first.
 * saveAuthState writes synchronously under the same lock and updates the cache only after the
 * write succeeds.
 */
package iam.sdk

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import kotlin.concurrent.withLock
import net.openid.appauth.AuthState
import org.json.JSONException
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.locks.ReentrantLock

class AuthStateStore(
    context: Context,
) {

    private val prefs: SharedPreferences = EncryptedSharedPreferences.create(
        context,
        "AuthState",
        MasterKey.Builder(context).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build(),
        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
    )


    private val lock = ReentrantLock()
    private val cachedState = AtomicReference<AuthState>()

    fun getAuthState(): AuthState {
        cachedState.get()?.let { return it }
        val state = lock.withLock {
            val data = prefs.getString("state", null)
            if (data == null) {
                // With no saved entry the result is an empty AuthState, which is cached but not
                // written back.
                AuthState()
            } else {
                try {
                    AuthState.jsonDeserialize(data)
                } catch (e: JSONException) {
                    // Unparseable JSON is handled like a missing entry, so the read never fails.
                    AuthState()
                }
            }
        }
        // If another thread cached first, its object wins and this read is dropped, so all first
        // callers share one instance.
        if (!cachedState.compareAndSet(null, state)) {
            return cachedState.get()!!
        }
        return state
    }

    fun saveAuthState(state: AuthState): AuthState {
        lock.withLock {
            val editor = prefs.edit()
            if (state == null) {
                editor.remove("state")
            } else {
                editor.putString("state", state.jsonSerializeString())
            }
            // commit returns false when the write fails, and the throw then skips the cache update
            // below.
            if (!editor.commit()) {
                throw IllegalStateException("Failed to write state to shared prefs")
            }
        }
        cachedState.set(state)
        return state
    }

    companion object {
        val instanceRef = AtomicReference<WeakReference<Any?>>(WeakReference(null))
    }

}
