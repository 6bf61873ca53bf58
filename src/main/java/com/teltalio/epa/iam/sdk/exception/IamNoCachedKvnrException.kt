package com.teltalio.epa.iam.sdk.exception

/**
 * No KVNR of a logged-in user is stored on the device; methodName names the SDK call that needed it.
 */
class IamNoCachedKvnrException(
    methodName: String,
) : IamException("No cached KVNR available for $methodName")
