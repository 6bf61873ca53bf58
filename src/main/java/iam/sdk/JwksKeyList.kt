/*
 * Serializable wrapper for a list of JwksKey entries, with an empty companion object.
 */
package iam.sdk

import kotlinx.serialization.Serializable

@Serializable
data class JwksKeyList(val keys: List<JwksKey>) {
  companion object {}
}
