/*
 * Carries a raised error out of an effect block, which catches it and unwraps it.
 */
package com.selrorel.common.coredomain.model

internal class RaiseException(val error: Any?) : RuntimeException()
