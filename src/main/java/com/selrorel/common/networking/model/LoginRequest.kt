/*
 * Carries the hin and password together; neither value may be null.
 */
package com.selrorel.common.networking.model

data class LoginRequest(val hin: String, val password: String)
