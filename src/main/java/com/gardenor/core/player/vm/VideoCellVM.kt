/*
 * Exposes one video's fields as LiveData for a list cell, each derived from the base data stream,
 * plus a selection flag whose value picks the cell's background color resource.
 */
package com.gardenor.core.player.vm

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.gardenor.core.player.base.BaseVM
import com.gardenor.core.player.model.Video
import com.gardenor.core.player.utils.SingleLiveEvent
import com.gardenor.core.playerwrapper.R

class VideoCellVM(application: Application) : BaseVM<Video>(application) {

    val thumbnail: LiveData<String?> = data.map { it.thumbnail }
    val title: LiveData<String?> = data.map { it.title }
    /**
     * Seconds become minutes and zero-padded seconds, so 125 gives "2:05"; a null duration stays
     * null.
     */
    val duration: LiveData<String?> = data.map { it.duration?.let { s -> "%d:%02d".format(s / 60, s % 60) } }
    /**
     * Starts false, so the background maps to the unselected color until a selection is posted.
     */
    val isSelected: SingleLiveEvent<Boolean> = SingleLiveEvent<Boolean>().apply { value = false }
    val backgroundColor: LiveData<Int> = isSelected.map { getBackgroundColor(it) }
    val isSponsored: LiveData<Boolean> = data.map { it.isSponsored }

    private fun getBackgroundColor(isSelected: Boolean) = if (isSelected)
        R.color.selected_item_list_background_color
    else
        R.color.dedicated_player_background_color
}
