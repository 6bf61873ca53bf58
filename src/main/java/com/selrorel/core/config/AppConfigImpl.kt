/*
 * Supplies a fixed base website URL as the AppConfig implementation.
 */
package com.selrorel.core.config

import com.selrorel.common.core.config.AppConfig

import javax.inject.Inject

class AppConfigImpl @Inject constructor() : AppConfig {
    override val baseWebsiteUrl: String = "https://www.test.example"
}
