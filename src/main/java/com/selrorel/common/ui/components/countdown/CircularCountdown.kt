/*
 * Renders the countdown as a width-filling square, with the ring and the time text stacked in its
 * centre.
 */
package com.selrorel.common.ui.components.countdown

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.selrorel.common.ui.theme.MeineBigTheme

/**
 * A ring that empties as remainingSeconds runs down to zero, with the remaining time as m:ss in
 * its centre. A totalSeconds of zero or less shows an empty ring.
 */
@Composable
fun CircularCountdown(
    remainingSeconds: Int,
    totalSeconds: Int,
    modifier: Modifier = Modifier,
) {
    // Clamping keeps the fraction in 0..1: 90 of 120 seconds gives 0.75, 150 gives 1.0 and -5
    // gives 0.0. The zero check avoids division by zero.
    val progress = if (totalSeconds > 0) {
        remainingSeconds.coerceIn(0, totalSeconds).toFloat() / totalSeconds
    } else {
        0f
    }
    // The text is clamped only from below, so 150 seconds still shows 2:30 while the ring is full.
    val seconds = remainingSeconds.coerceAtLeast(0)
    Box(
        modifier = modifier
            .fillMaxWidth()
            .aspectRatio(1f),
        contentAlignment = Alignment.Center,
    ) {
        CircularProgressIndicator(
            progress = { progress },
            modifier = Modifier.fillMaxWidth().aspectRatio(1f),
            color = MeineBigTheme.colors.progressgraph.inProgress_bar,
            trackColor = MeineBigTheme.colors.progressgraph.background,
            strokeWidth = 8.dp,
        )
        // Minutes are not wrapped into hours: 125 gives 2:05 and 3600 gives 60:00.
        Text(
            text = "%d:%02d".format(seconds / 60, seconds % 60),
            style = MeineBigTheme.typography.headline2,
            color = MeineBigTheme.colors.backgroundFlat_headline,
        )
    }
}
