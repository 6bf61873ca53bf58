/*
 * Describes where an app binding stands as a sealed set of states: pending, bound and expired
 * carry no data, while consumed, cancelled and error each hold a BitIamModuleError.
 */
package com.selrorel.feature.bitIam.domain.model.additionalAppBinding

import com.selrorel.feature.bitIam.domain.model.error.BitIamError

/**
 * Represents the state of the app binding process.
 */
sealed interface AppBindingState {
    data object Pending : AppBindingState
    data object Bound : AppBindingState
    data object Expired : AppBindingState
    data class Consumed(val error: BitIamError.BitIamModuleError) : AppBindingState
    data class Cancelled(val error: BitIamError.BitIamModuleError) : AppBindingState
    data class Error(val error: BitIamError.BitIamModuleError) : AppBindingState
}
