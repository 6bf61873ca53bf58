/*
 * Provides a suspend () -> Unit object that does nothing.
 */
package iam.sdk

internal class UnitSuspendLambda: suspend () -> Unit {
    /**
     * Returns at once, without ever suspending.
     */
    override suspend fun invoke() { }
}
