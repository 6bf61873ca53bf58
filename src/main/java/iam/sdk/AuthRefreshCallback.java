/*
 * Bridges AppAuth's token-action callback to a Kotlin coroutine: an access token resumes the
 * continuation successfully, and anything else resumes it with a failure.
 */
package iam.sdk;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationException;

public final class AuthRefreshCallback implements AuthState.AuthStateAction {
    public final Continuation continuation;

    public AuthRefreshCallback(IamAuthManager manager, Continuation continuation) {
        this.continuation = continuation;
    }

    @Override // net.openid.appauth.AuthState.AuthStateAction
    public final void execute(String accessToken, String idToken, AuthorizationException authorizationException) {
        // A non-null access token wins even if an exception is also passed, and the raw string
        // becomes the success value of the continuation's result.
        if (accessToken != null) {
            Continuation safeContinuation = this.continuation;
            Result.Companion companion = Result.Companion;
            safeContinuation.resumeWith((accessToken));
            return;
        }
        Continuation safeContinuation = this.continuation;
        // AppAuth errors are wrapped through IamAuthManager.toIamException; with neither token nor
        // error, an IllegalStateException fails the call.
        if (authorizationException != null) {
            Result.Companion companion = Result.Companion;
            safeContinuation.resumeWith((ResultKt.createFailure(IamAuthManager.toIamException("There has been an error during token refresh", authorizationException))));
            return;
        }
        Result.Companion companion = Result.Companion;
        safeContinuation.resumeWith((ResultKt.createFailure(new IllegalStateException("Token and exception can't both be null"))));
    }
}
