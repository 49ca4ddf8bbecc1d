/*
 * Binds one Video row. It puts the cell's view model into the data binding and starts it with the
 * video. Pending bindings are flushed, and the lifecycle owner is attached so observed values
 * update the views.
 */
package com.gardenor.core.player.adapter

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.gardenor.core.player.model.Video
import com.gardenor.core.player.vm.VideoCellVM
import com.gardenor.core.playerwrapper.databinding.VideoListItemBinding

class VideoListViewHolder(val binding: ViewDataBinding, var lifecycleOwner: LifecycleOwner) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(video: Video, itemVM: VideoCellVM?) {
        (binding as VideoListItemBinding).apply {
            vm = itemVM
            vm?.start(video)
            binding.executePendingBindings()
            binding.lifecycleOwner = this@VideoListViewHolder.lifecycleOwner
        }
    }
}
