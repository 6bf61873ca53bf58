/*
 * Throws if an SSO session is no longer usable, checking idle timeout first and then public key
 * expiry, both in epoch seconds against the current time.
 */
package iam.sdk;

import com.teltalio.epa.iam.sdk.exception.IamInsufficientRequirementsToAcquireSsoMethod;
import com.teltalio.epa.iam.sdk.exception.IamSsoSessionExpiredException;
import com.teltalio.epa.iam.sdk.model.SsoSession;

import java.time.Instant;

public abstract class SsoSessionValidator {
    public static final void validateSession(SsoSession session) throws IamInsufficientRequirementsToAcquireSsoMethod, IamSsoSessionExpiredException {
        Instant now = Instant.now();
        long epochSecond = now.getEpochSecond();
        // Both bounds are inclusive: lastUserInteraction 1000 with maxSsoUserIdle 300 is already
        // expired at exactly 1300.
        if (session.getLastUserInteraction() + session.getMaxSsoUserIdle() <= epochSecond) {
            throw new IamSsoSessionExpiredException("Timeout due to missing user interaction or network calls");
        }
        if (session.getPublicKeyExpirationDate() <= epochSecond) {
            throw new IamInsufficientRequirementsToAcquireSsoMethod("KeyPair is too old to use it again");
        }
    }
}
