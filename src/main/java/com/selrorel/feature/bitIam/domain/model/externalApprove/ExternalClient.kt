/*
 * Enumerates two external clients; the empty companion object lets extensions attach to the enum
 * itself.
 */
package com.selrorel.feature.bitIam.domain.model.externalApprove

enum class ExternalClient {
    MEINE_BIG_WEB,
    EVO_CLIENT,
    ;

    companion object
}
