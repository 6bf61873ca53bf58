/*
 * Groups step-up challenge validation failures under one sealed type, so callers can catch the
 * base or match all eight nested subclasses in an exhaustive when. Each subclass only forwards a
 * message and optional cause, so any detail lives in the message text alone.
 */
package com.teltalio.epa.iam.sdk.exception

sealed class IamStepUpChallengeValidationException(
    message: String,
    ex: Throwable? = null,
) : IamException(message, ex) {
    /**
     * Nested subclasses are named through the outer class, for example
     * IamStepUpChallengeValidationException.InvalidChallengeJwtException.
     */
    class InvalidChallengeJwtException(
        message: String,
        ex: Throwable? = null,
    ) : IamStepUpChallengeValidationException(message, ex)

    class MalformedChallengeClaimException(
        message: String,
        ex: Throwable? = null,
    ) : IamStepUpChallengeValidationException(message, ex)

    /**
     * Kept as its own class next to TypeMatchException below, so a when or catch can tell the two
     * apart.
     */
    class StepUpTypeMatchException(
        message: String,
        ex: Throwable? = null
    ) : IamStepUpChallengeValidationException(message, ex)

    class TypeMatchException(
        message: String,
        ex: Throwable? = null,
    ) : IamStepUpChallengeValidationException(message, ex)

    class ClientIdMatchException(
        message: String,
        ex: Throwable? = null,
    ) : IamStepUpChallengeValidationException(message, ex)

    class JtiMatchException(
        message: String,
        ex: Throwable? = null,
    ) : IamStepUpChallengeValidationException(message, ex)

    /**
     * Like the other match exceptions, it adds no fields beyond message and cause.
     */
    class KvnrMatchException(
        message: String,
        ex: Throwable? = null,
    ) : IamStepUpChallengeValidationException(message, ex)

    class DialogFieldsException(
        message: String,
        ex: Throwable? = null,
    ) : IamStepUpChallengeValidationException(message, ex)
}
