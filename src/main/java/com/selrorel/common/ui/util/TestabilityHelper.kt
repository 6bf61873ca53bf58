/*
 * Builds test identifiers that share the "qa-data-" prefix, with constants naming the element
 * type, and looks up a resource's entry name during composition.
 */
package com.selrorel.common.ui.util

import android.content.res.Resources
import androidx.annotation.AnyRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.platform.LocalResources

private const val TEST_ID_PREFIX = "qa-data-"
const val TEST_INPUT_ELEMENT = "input"
const val TEST_LABEL_ELEMENT = "label"
const val TEST_BUTTON_ELEMENT = "button"
const val TEST_IMAGE_ELEMENT = "image"
const val TEST_TEXT_ELEMENT = "text"

/**
 * For example, "main" becomes "qa-data-main", with no separator added after the prefix.
 */
fun handleUniqueTestId(content: String): String = "$TEST_ID_PREFIX$content"

/** Receiver form of handleUniqueTestId, e.g. "main".handleUniqueTestId(). */
@JvmName("handleUniqueTestIdOf")
fun String.handleUniqueTestId(): String = handleUniqueTestId(this)

/**
 * The element type comes before the identifier, so ("email", TEST_INPUT_ELEMENT) gives
 * "qa-data-input-email".
 */
fun handleTestId(
    identifier: String,
    element: String,
): String = "$TEST_ID_PREFIX$element-$identifier"

/** Receiver form of handleTestId: the receiver is the identifier. */
@JvmName("handleTestIdOf")
fun String.handleTestId(element: String): String = handleTestId(this, element)

@Composable
@ReadOnlyComposable
fun resourceEntryName(@AnyRes id: Int): String {
    // getResourceEntryName throws Resources.NotFoundException if no resource has this id.
    val resources: Resources = LocalResources.current
    return resources.getResourceEntryName(id)
}
