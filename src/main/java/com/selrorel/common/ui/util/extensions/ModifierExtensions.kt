/*
 * Modifier and semantics helpers whose accessibility changes are gated by one flag, so that UI
 * tests can see semantics that release builds clear, merge or hide. The file also has helpers that
 * set test tags through handleTestId and handleUniqueTestId.
 */
package com.selrorel.common.ui.util.extensions

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import com.selrorel.common.ui.util.handleTestId
import com.selrorel.common.ui.util.handleUniqueTestId

/**
 * Held at false, so every OnlyForRelease helper applies its change and doNotForRelease never runs
 * its block. Setting it to true keeps descendant semantics unmerged and visible to tests.
 */
val isVisibleForUiTesting = false

fun Modifier.clearAndSetSemanticsOnlyForRelease(properties: SemanticsPropertyReceiver.() -> Unit): Modifier {
    if (isVisibleForUiTesting) return this
    return clearAndSetSemantics(properties)
}

/**
 * Merging happens only when the caller asks for it and the flag is false; the properties are set
 * either way.
 */
fun Modifier.semanticsWithMergeOnlyForRelease(mergeDescendants: Boolean = false, properties: (SemanticsPropertyReceiver.() -> Unit)): Modifier = semantics(
    mergeDescendants = !isVisibleForUiTesting && mergeDescendants,
    properties = properties
)

fun SemanticsPropertyReceiver.invisibleToUserOnlyForRelease() = doOnlyForRelease { invisibleToUser() }

fun SemanticsPropertyReceiver.doOnlyForRelease(properties: (SemanticsPropertyReceiver.() -> Unit)) {
    if (!isVisibleForUiTesting) {
        properties()
    }
}

fun SemanticsPropertyReceiver.doNotForRelease(properties: (SemanticsPropertyReceiver.() -> Unit)) {
    if (isVisibleForUiTesting) {
        properties()
    }
}

/**
 * When condition is false, the lambda is not invoked and the receiver is returned as is.
 */
inline fun Modifier.conditional(condition: Boolean, modifier: Modifier.() -> Modifier): Modifier = if (condition) this.then(modifier()) else this

fun Modifier.setTestTag(tag: String): Modifier = this.semantics(mergeDescendants = false) {
    testTag = handleUniqueTestId(tag)
}

fun Modifier.bigTestTag(identifier: String, element: String): Modifier = this.semantics(mergeDescendants = false) {
    testTag = handleTestId(identifier, element)
}

@Composable
inline fun Modifier.handleSemantics(
    clearSemantics: Boolean,
    testIdentifier: String?,
    testElement: String,
    a11yText: String? = null
): Modifier {
    // Clearing drops descendant semantics and ignores a11yText; only the test tag, if an
    // identifier is given, survives. Otherwise the description and tag are added without merging.
    return if (clearSemantics) {
        this.clearAndSetSemantics {
            if (testIdentifier != null) {
                testTag = handleTestId(testIdentifier, testElement)
            }
        }
    } else {
        this.semantics(mergeDescendants = false) {
            if (a11yText != null) {
                contentDescription = a11yText
            }
            if (testIdentifier != null) {
                testTag = handleTestId(testIdentifier, testElement)
            }
        }
    }
}
