/*
 * Offers the eID identification option: challenge() asks the ident repository of the given
 * IdentActivationService for a mobile token, picking the token kind from the ActionScope mode and
 * passing the stored access token and the caller's continuation through.
 */
package iam.sdk;

import com.teltalio.epa.iam.sdk.model.AccessToken;
import com.teltalio.epa.iam.sdk.model.ident.IamIdentOptionEid;

import kotlin.NoWhenBranchMatchedException;
import kotlin.coroutines.Continuation;

public final class EidIdentOption implements IamIdentOptionEid {
    public final ActionScope mode;
    public final IdentActivationService service;
    public final AccessToken token;

    public EidIdentOption(ActionScope mode, IdentActivationService service, AccessToken token) {
        this.mode = mode;
        this.service = service;
        this.token = token;
    }

    @Override
    public final Object challenge(Continuation continuation) {
        // Depends on the order of ActionScope's constants: 0 requests a "secure-ident" challenge
        // and 1 a "device" challenge.
        int ordinal = this.mode.ordinal();
        if (ordinal != 0) {
            if (ordinal == 1) {
                IdentActivationService identActivationService = this.service;
                // The result is whatever fetchMobileToken returns for this suspend call, which may
                // be the coroutine suspension marker rather than the token itself.
                return identActivationService.identRepo.fetchMobileToken(this.token, "device", continuation);
            }
            // Any ordinal above 1 fails with NoWhenBranchMatchedException instead of falling back
            // to a default kind.
            throw new NoWhenBranchMatchedException();
        }
        IdentActivationService identActivationService = this.service;
        return identActivationService.identRepo.fetchMobileToken(this.token, "secure-ident", continuation);
    }
}
