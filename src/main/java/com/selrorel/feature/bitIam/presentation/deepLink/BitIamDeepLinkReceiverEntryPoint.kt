package com.selrorel.feature.bitIam.presentation.deepLink

import com.teltalio.epa.iam.sdk.api.IamConfig

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Minimal entry point for Iam deep link receiver activity.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface BitIamDeepLinkReceiverEntryPoint {
    /**
     * Lets the activity get IamConfig from the singleton component without Hilt field injection.
     */
    fun iamConfig(): IamConfig
}
