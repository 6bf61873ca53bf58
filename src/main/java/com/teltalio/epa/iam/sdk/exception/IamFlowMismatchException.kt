package com.teltalio.epa.iam.sdk.exception

/**
 * A universal link belongs to another flow than the one the caller asked for.
 */
class IamFlowMismatchException(
    message: String,
) : IamException(message)
