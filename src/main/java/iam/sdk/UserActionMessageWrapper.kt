/*
 * Serializable wrapper holding a list of UserActionMessage values in its messages element.
 */
package iam.sdk

import kotlinx.serialization.Serializable

@Serializable
data class UserActionMessageWrapper(
  val messages: List<UserActionMessage>,
) {
  companion object
}
