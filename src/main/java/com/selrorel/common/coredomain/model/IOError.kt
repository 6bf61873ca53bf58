/*
 * Sealed root that DataError extends, so when branches over errors can be exhaustive.
 */
package com.selrorel.common.coredomain.model

sealed interface IOError
