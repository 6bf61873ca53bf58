/*
 * Immutable data holder that wraps a list of Measure values.
 */
package com.selrorel.common.networking.model.bigtionaer

data class Measures(
    val measures: List<Measure>
)
