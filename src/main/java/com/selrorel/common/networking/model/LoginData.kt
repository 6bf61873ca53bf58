/*
 * Holds a single JWT string, carried as the data part of LoginResult.
 */
package com.selrorel.common.networking.model

data class LoginData(val jwt: String)
