/*
 * Mutable holder for one EpaSessionSecret, null until a caller sets it.
 */
package iam.sdk;

import com.teltalio.epa.iam.sdk.model.EpaSessionSecret;

public final class SessionSecretHolder {
    public EpaSessionSecret secret;
}
