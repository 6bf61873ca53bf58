package iam.sdk

import android.content.Context

import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicReference

/**
 * Holds a weakly referenced shared [AuthStateStore] instance.
 */
public object IamSdkProvider {
    private val instanceRef: AtomicReference<WeakReference<AuthStateStore>> =
        AtomicReference(WeakReference<AuthStateStore>(null))

    /**
     * Returns the current instance, creating one from the application context of [context] if
     * none is alive.
     */
    @Synchronized
    fun getInstance(context: Context): AuthStateStore {
        // Once nothing else holds the store it can be collected, and the next call builds a new
        // one.
        var instance: AuthStateStore? = instanceRef.get().get()
        if (instance == null) {
            // Only the application context is handed over, never the caller's context itself.
            instance = AuthStateStore(context.applicationContext)
            instanceRef.set(WeakReference(instance))
        }
        return instance
    }
}
