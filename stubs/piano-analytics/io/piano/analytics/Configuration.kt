// Stand-in for the Piano Analytics SDK's configuration: the builder calls the app makes.
package io.piano.analytics

class Configuration private constructor(
    val collectDomain: String?,
    val site: Int,
    val offlineStorageMode: OfflineStorageMode,
) {
    enum class OfflineStorageMode { ALWAYS, REQUIRED, NEVER }

    class Builder {
        private var collectDomain: String? = null
        private var site = 0
        private var offlineStorageMode = OfflineStorageMode.REQUIRED

        fun withCollectDomain(domain: String) = apply { collectDomain = domain }

        fun withSite(site: Int) = apply { this.site = site }

        fun withOfflineStorageMode(mode: OfflineStorageMode) = apply { offlineStorageMode = mode }

        fun build() = Configuration(collectDomain, site, offlineStorageMode)
    }
}
