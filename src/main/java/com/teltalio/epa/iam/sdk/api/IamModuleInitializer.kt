/*
 * Builds the SDK entry point: initialize installs the given logger in a shared holder and then
 * returns a new IamModuleImpl built from the context, config and context-id provider.
 */
package com.teltalio.epa.iam.sdk.api

import android.content.Context
import com.teltalio.epa.iam.sdk.SdkContextIdProvider
import com.teltalio.epa.iam.sdk.api.impl.IamModuleImpl
import iam.sdk.LoggerHolder

class IamModuleInitializer {
    companion object {
        /**
         * Without an explicit logger a SimpleIamLogger at DEBUG is used, so verbose messages are
         * dropped.
         */
        fun initialize(
            context: Context,
            iamConfig: IamConfig,
            sdkContextIdProvider: SdkContextIdProvider,
            logger: IamLogger = SimpleIamLogger(loggingLevel = SimpleIamLogger.LoggingLevel.DEBUG)
        ): IamModule {
            // Set before the module is constructed, so logging during construction already uses
            // this logger; each later call replaces it in the shared holder.
            LoggerHolder.logger = logger
            return IamModuleImpl(
                context = context,
                iamConfig = iamConfig,
                contextIdProvider = sdkContextIdProvider
            )
        }
    }
}
