/*
 * Suspending no-op lambda whose invoke finishes at once doing nothing.
 */
package com.teltalio.epa.iam.sdk.model.twofa

internal class UnitSuspendLambda4 : suspend () -> Unit {
    override suspend fun invoke() {
    }
}
