/*
 * Describes one login error entry; every field is plain, non-nullable text.
 */
package com.selrorel.common.networking.model

data class LoginError(val status: String, val code: String, val detail: String)
