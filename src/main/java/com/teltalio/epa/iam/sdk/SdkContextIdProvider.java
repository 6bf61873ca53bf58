package com.teltalio.epa.iam.sdk;

import androidx.annotation.Nullable;

/**
 * Supplies the context id ("urn:uuid:...") the SDK sends with every request as x-sdk-contextid.
 * Declared in Java so Kotlin callers may read it as the property sdkContextId as well.
 */
public interface SdkContextIdProvider {
    @Nullable
    String getSdkContextId();
}
