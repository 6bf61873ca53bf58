package iam.sdk

import kotlinx.serialization.Serializable

/**
 * Represents the identification options.
 *
 * @property egk Contains the options specific to electronic health card (eGK).
 *
 * @property eid Contains the options specific to electronic identification (eID).
 *
 * @property other Contains any other options
 */
@Serializable
internal data class IdentOptions(
    val egk: IdentOptionEgk,
    val eid: IdentOptionEid,
    val other: IdentOptionOther
)
