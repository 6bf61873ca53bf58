/*
 * Subclass of IamException built with a fixed message about an invalid vau_issuer.
 */
package com.teltalio.epa.iam.sdk.exception

class VauIssuerUrlInvalidException : IamException("invalid vau_issuer found")
