package com.selrorel.common.core.di

import javax.inject.Qualifier

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * Dagger qualifier for the application-level coroutine scope.
 *
 * Used to provide a shared [CoroutineScope] tied to the application lifecycle.
 */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class ApplicationScope
