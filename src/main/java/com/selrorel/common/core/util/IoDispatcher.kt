/*
 * Qualifier that selects the Dispatchers.IO binding among injected CoroutineDispatchers.
 */
package com.selrorel.common.core.util

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class IoDispatcher
