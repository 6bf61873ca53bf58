package com.selrorel.common.core.config

/**
 * Base configuration for global app configuration
 */
interface AppConfig {
    /**
     *  The Base Website URL
     */
    val baseWebsiteUrl: String
}
