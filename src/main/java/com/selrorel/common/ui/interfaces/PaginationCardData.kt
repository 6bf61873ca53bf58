/*
 * Contract requiring pagination card data to expose a title string.
 */
package com.selrorel.common.ui.interfaces

interface PaginationCardData {
    val title: String
}
