/*
 * Lists the card and NFC errors a user can run into. Each one carries a code string that
 * addUserErrorLog in Iam2FAStatus copies into a GematikErrorCode. By name, 3000 is NFC, 32xx are
 * eGK errors and 33xx are eID errors.
 */
package com.teltalio.epa.iam.sdk.model.twofa

/**
 * errorCode is internal, so outside callers pass enum values rather than raw code strings.
 */
enum class GematikUserErrorCode(internal val errorCode: String) {
  NFC_NOT_ACTIVE("3000"),
  EGK_PIN_WRONG_ENTRY_AND_ATTEMPTS_LEFT("3200"),
  EGK_PIN_LOCKED("3201"),
  EGK_CAN_WRONG_ENTRY("3202"),
  EGK_PUK_WRONG_ENTRY_AND_ATTEMPTS_LEFT("3203"),
  EGK_PUK_LOCKED("3204"),
  EGK_CONNECTION_LOST("3205"),
  EGK_WRONG_CARD_TYPE("3206"),
  EGK_FOREIGN_CARD("3207"),
  EID_PIN_WRONG_ENTRY_AND_ATTEMPTS_LEFT("3300"),
  EID_PIN_LOCKED("3301"),
  EID_CAN_LOCKED("3302"),
  EID_CONNECTION_LOST("3303"),
  EID_WRONG_CARD_TYPE("3304"),
  EID_CARD_LOCKED_OR_EXPIRED_OR_DEFECT("3305"),
  EID_FUNCTION_NOT_ACTIVE("3306"),
}
