/*
 * Lets coroutine code call a plain close callback directly.
 */
package com.selrorel.ui.components

suspend fun invokeCloseOnboarding(closeOnboarding: () -> Unit) {
        closeOnboarding()
}
