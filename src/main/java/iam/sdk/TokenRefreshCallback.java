/*
 * Completes a token refresh for a coroutine: it first folds the AppAuth response or error into the
 * manager's stored AuthState and persists it, then resumes the continuation with the new access
 * token or with a failure.
 */
package iam.sdk;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.TokenResponse;

public final class TokenRefreshCallback implements AuthorizationService.TokenResponseCallback {
    public final Continuation continuation;
    public final IamAuthManager manager;

    public TokenRefreshCallback(IamAuthManager session, Continuation continuation) {
        this.manager = session;
        this.continuation = continuation;
    }

    @Override // net.openid.appauth.AuthorizationService.TokenResponseCallback
    public final void onTokenRequestCompleted(TokenResponse tokenResponse, AuthorizationException authorizationException) {
        // Updating and saving come before resuming, so code that runs after the resume already
        // finds the refreshed or failed state in the store.
        AuthStateStore authStateStore = this.manager.authStateManager;
        AuthState authState = authStateStore.getAuthState();
        authState.update(tokenResponse, authorizationException);
        authStateStore.saveAuthState(authState);
        // Success needs a response that carries an access token; a response without one falls
        // through to the error branches.
        if ((tokenResponse != null ? tokenResponse.accessToken : null) != null) {
            Continuation safeContinuation = this.continuation;
            String accessToken = tokenResponse.accessToken;
            if (accessToken == null) {
                accessToken = "";
            }
            Result.Companion companion = Result.Companion;
            safeContinuation.resumeWith((accessToken));
            return;
        }
        Continuation safeContinuation = this.continuation;
        // An AppAuth error becomes an IAM exception via IamAuthManager.toIamException; with
        // neither token nor error, an IllegalStateException is used instead.
        if (authorizationException != null) {
            Result.Companion companion = Result.Companion;
            safeContinuation.resumeWith((ResultKt.createFailure(IamAuthManager.toIamException("There has been an error during token refresh", authorizationException))));
            return;
        }
        Result.Companion companion = Result.Companion;
        safeContinuation.resumeWith((ResultKt.createFailure(new IllegalStateException("Token and exception can't both be null"))));
    }
}
