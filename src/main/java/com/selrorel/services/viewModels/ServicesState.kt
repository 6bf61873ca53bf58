/*
 * Holds the services screen's filtered category list and the section-lock dialog to show, if any.
 */
package com.selrorel.services.viewModels

import com.selrorel.common.core.model.services.ServiceListItem
import com.selrorel.common.ui.components.dialogs.DialogData

data class ServicesState(
    var categories: List<ServiceListItem> = emptyList(),
    var sectionLockDialog: DialogData? = null,
)
