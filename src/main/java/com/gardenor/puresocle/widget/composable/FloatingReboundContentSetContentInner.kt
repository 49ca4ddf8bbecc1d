/*
 * Thin composable layer that adds no state or layout of its own before FloatingRebound.
 */
package com.gardenor.puresocle.widget.composable

import androidx.compose.runtime.Composable
import androidx.lifecycle.MutableLiveData
import com.gardenor.puresoclesdk.model.`object`.News

@Composable
fun FloatingReboundContentSetContentInner(news: News, position: Int, expandState: MutableLiveData<Boolean>) {
    // The same expandState LiveData object is passed along, not copied.
    FloatingRebound(news, position, expandState)
}
