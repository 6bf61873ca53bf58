/*
 * Both parts default to null, so a result may carry data, errors, both or neither.
 */
package com.selrorel.common.networking.model

data class LoginResult(
    val data: LoginData? = null,
    val errors: List<LoginError>? = null
)
