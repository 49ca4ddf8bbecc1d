/*
 * Entry composable that puts the inner rebound content under a MaterialTheme, passing every
 * argument through unchanged.
 */
package com.gardenor.puresocle.widget.composable

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.lifecycle.MutableLiveData
import com.gardenor.puresoclesdk.model.`object`.News

@Composable
fun FloatingReboundContentSetContent(news: News, position: Int, expandState: MutableLiveData<Boolean>) {
    // Supplies Material 3 colors, typography and shapes to everything composed inside this block.
    MaterialTheme {
        FloatingReboundContentSetContentInner(news, position, expandState)
    }
}
