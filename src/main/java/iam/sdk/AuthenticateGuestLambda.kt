/*
 * A suspend function object whose every call throws IllegalArgumentException, rejecting
 * authenticate for guestEGK.
 */
package iam.sdk

object AuthenticateGuestLambda : suspend () -> Nothing {
    override suspend fun invoke(): Nothing {
        throw IllegalArgumentException("Can not call authenticate for guestEGK")
    }
}
