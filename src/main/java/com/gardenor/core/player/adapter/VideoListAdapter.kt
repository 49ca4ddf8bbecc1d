/*
 * Feeds a list of Video items to a RecyclerView and keeps a parallel list of VideoCellVM objects
 * that tracks which row is selected. Rows are inflated and bound through VideoListViewHolder.
 * playListIndex marks the current row, and the first bind of that row selects it. A row click
 * updates the selection and forwards the video to the listener.
 */
package com.gardenor.core.player.adapter

import android.app.Application
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.gardenor.core.player.model.Video
import com.gardenor.core.player.vm.VideoCellVM
import com.gardenor.core.playerwrapper.databinding.VideoListItemBinding

/**
 * One VideoCellVM is kept per position, created no later than when that row is first bound. At most one of them is
 * selected at a time.
 */
class VideoListAdapter(
    var application: Application,
    var lifecycleOwner: LifecycleOwner,
    var listener: VideoListAdapterListener? = null
) : RecyclerView.Adapter<VideoListViewHolder>() {

    var playListIndex: Int = 0

    var items: MutableList<Video> = ArrayList()
    var itemsVMs: MutableList<VideoCellVM> = ArrayList()

    var selectedItemVM: VideoCellVM? = null

    /**
     * Appended items get no view model here; onBindViewHolder creates one when the row is first
     * bound.
     */
    fun add(item: List<Video>) {
        items.addAll(item)
        notifyDataSetChanged()
    }

    fun add(item: Video, index: Int? = null) {
        if (index == null) items.add(item) else items.add(index, item)
        // A view model is inserted only inside the range already created, so view models keep
        // their row positions; later rows are filled on bind.
        if (index != null && index < itemsVMs.size) itemsVMs.add(index, VideoCellVM(application))
        // Keeps playListIndex on the same video. For example, with 3 items and playListIndex 1,
        // inserting at 0 gives 4 items, and since 1 < 3 the index becomes 2.
        if (index != null && index <= playListIndex && playListIndex < items.size - 1) playListIndex++
        notifyDataSetChanged()
    }

    fun clear() {
        items.clear()
        itemsVMs.clear()
        selectedItemVM = null
        notifyDataSetChanged()
    }

    fun changeVideoSelection(position: Int) {
        // Positions past the end are ignored.
        if (position >= items.size) return
        selectItemVM(position)
    }

    fun selectItemVM(position: Int) {
        // Deselect previous selected...
        selectedItemVM?.isSelected?.value = false
        // Select new selected...
        if (position < itemsVMs.size) {
            selectedItemVM = itemsVMs.getOrNull(position)
            selectedItemVM?.isSelected?.value = true
        } else {
            selectedItemVM = null
        }
        // playListIndex is set even when no view model exists yet, so onBindViewHolder selects
        // that row once it is bound.
        playListIndex = position
    }

    fun getItem(position: Int): Video {
        return items[position]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoListViewHolder {
        val binding = VideoListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VideoListViewHolder(binding, lifecycleOwner)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: VideoListViewHolder, position: Int) {
        var viewModel = itemsVMs.getOrNull(position)
        if (viewModel == null) {
            viewModel = VideoCellVM(application)
            // Pads the list so the insert below is in range. With 2 view models and position 5,
            // three are added, then the new one goes in at 5.
            while (itemsVMs.size < position) itemsVMs.add(VideoCellVM(application))
            itemsVMs.add(position, viewModel)
        }
        holder.bind(getItem(position), viewModel)

        // Selects the row only when no selection exists yet.
        if (position == playListIndex && selectedItemVM == null) {
            selectItemVM(position)
        }

        // The click handler uses the position captured at bind time.
        holder.binding.root.setOnClickListener {
            changeVideoSelection(position)
            listener?.onVideoClick(getItem(position))
        }
    }
}
