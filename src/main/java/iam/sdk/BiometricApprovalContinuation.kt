/*
 * Records the result passed in, sets the label's highest bit, then returns the repository's
 * biometric sensor approval check.
 */
package iam.sdk

class BiometricApprovalContinuation(
    private val repository: AccessTokenProcessor,
) {
    var result: Any? = null
    var label: Int = 0

    suspend fun invokeSuspend(result: Any?): Result<Boolean> {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return repository.isBiometricSensorApproved()
    }
}
