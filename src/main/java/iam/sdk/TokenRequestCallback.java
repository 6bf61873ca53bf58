/*
 * Adapts AppAuth's token-request callback to a coroutine: a non-null TokenResponse resumes it
 * successfully, otherwise it resumes with a failure. Unlike TokenRefreshCallback, it leaves the
 * stored auth state untouched.
 */
package iam.sdk;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.TokenResponse;

public final class TokenRequestCallback implements AuthorizationService.TokenResponseCallback {
    public final Continuation continuation;

    public TokenRequestCallback(IamAuthManager manager, Continuation continuation) {
        this.continuation = continuation;
    }

    @Override // net.openid.appauth.AuthorizationService.TokenResponseCallback
    public final void onTokenRequestCompleted(TokenResponse tokenResponse, AuthorizationException authorizationException) {
        // The whole TokenResponse is returned, even one whose access token is null, and an
        // exception passed alongside it is ignored.
        if (tokenResponse != null) {
            Continuation safeContinuation = this.continuation;
            Result.Companion companion = Result.Companion;
            safeContinuation.resumeWith((tokenResponse));
            return;
        }
        Continuation safeContinuation = this.continuation;
        if (authorizationException != null) {
            Result.Companion companion = Result.Companion;
            safeContinuation.resumeWith((ResultKt.createFailure(IamAuthManager.toIamException("ExecSync: Error while trying to execute token request", authorizationException))));
            return;
        }
        Result.Companion companion = Result.Companion;
        // With neither response nor error the coroutine still resumes, failing with an
        // IllegalStateException.
        safeContinuation.resumeWith((ResultKt.createFailure(new IllegalStateException("Token and exception can't both be null"))));
    }
}
