/*
 * Declares a suspending extension that presents a BitIamErrorData through a dialog.
 */
package com.selrorel.feature.bitIam.presentation.view.errorhandling

import com.selrorel.feature.bitIam.domain.model.error.BitIamErrorData

interface BitIamErrorHandlingUI {
    suspend fun BitIamErrorData.handleBitIamErrorOverDialog()
}
