/*
 * Links each card authentication method to the URN recorded with user errors.
 */
package com.teltalio.epa.iam.sdk.model.twofa

enum class GematikAuthenticationMethod(internal val authMethod: String) {
  EGK("urn:telematik:auth:eGK"),
  EID("urn:telematik:auth:eID"),
}
