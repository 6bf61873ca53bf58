/*
 * Debugging screen state, holding a mutable bitIamErrorData that is null by default.
 */
package com.selrorel.feature.bitIam.presentation.view.debugging

import com.selrorel.feature.bitIam.domain.model.error.BitIamErrorData

data class BitIamDebuggingScreenState (
    var bitIamErrorData: BitIamErrorData? = null,
)
