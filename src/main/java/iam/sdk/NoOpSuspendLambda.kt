package iam.sdk

// Suspending callback that does nothing.
internal val noOpSuspendLambda: suspend () -> Unit = {}
