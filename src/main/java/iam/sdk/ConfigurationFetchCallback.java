/*
 * Turns AppAuth's configuration-fetch callback into a coroutine resume: a fetched
 * AuthorizationServiceConfiguration becomes the success value, and an error or a call with neither
 * argument becomes a failure. Each branch returns right after its resumeWith, so one callback
 * resumes once.
 */
package iam.sdk;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationServiceConfiguration;

public final class ConfigurationFetchCallback implements AuthorizationServiceConfiguration.RetrieveConfigurationCallback {
    public final Continuation continuation;

    public ConfigurationFetchCallback(IamAuthManager manager, Continuation continuation) {
        this.continuation = continuation;
    }

    @Override // net.openid.appauth.AuthorizationServiceConfiguration.RetrieveConfigurationCallback
    public final void onFetchConfigurationCompleted(AuthorizationServiceConfiguration authorizationServiceConfiguration, AuthorizationException authorizationException) {
        // The configuration is checked first, so it is delivered even if an exception accompanies
        // it.
        if (authorizationServiceConfiguration != null) {
            Continuation safeContinuation = this.continuation;
            Result.Companion companion = Result.Companion;
            safeContinuation.resumeWith((authorizationServiceConfiguration));
            return;
        }
        Continuation safeContinuation = this.continuation;
        if (authorizationException != null) {
            Result.Companion companion = Result.Companion;
            // The AppAuth exception is converted through IamAuthManager.toIamException with a
            // message naming the config fetch.
            safeContinuation.resumeWith((ResultKt.createFailure(IamAuthManager.toIamException("ExecSync: Error while trying to fetch config", authorizationException))));
            return;
        }
        Result.Companion companion = Result.Companion;
        // Reached only when both arguments are null, so the waiting coroutine is still resumed,
        // failing with an IllegalStateException.
        safeContinuation.resumeWith((ResultKt.createFailure(new IllegalStateException("Service-Configuration and exception can't both be null"))));
    }
}
