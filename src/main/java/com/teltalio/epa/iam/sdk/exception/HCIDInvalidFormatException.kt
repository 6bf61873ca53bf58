package com.teltalio.epa.iam.sdk.exception

/**
 * Fixed message that carries no detail about which hcid value was rejected.
 */
class HCIDInvalidFormatException : IamException("invalid hcid found")
