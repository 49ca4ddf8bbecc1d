/*
 * Fills a ViewGroup with one inflated, data-bound choice row per item view model, in list order,
 * and separates the rows with a top margin.
 */
@file:JvmName("ChoiceDialogFragmentKt")

package com.gardenor.core.player

import android.view.LayoutInflater
import android.view.ViewGroup
import com.gardenor.core.player.vm.ChoiceItemViewModel
import com.gardenor.core.playerwrapper.R
import com.gardenor.core.playerwrapper.databinding.PopupChoiceBinding

fun ViewGroup.setChoices(choiceViewModels: List<ChoiceItemViewModel<*>>) {
    val inflater = LayoutInflater.from(context)
    choiceViewModels.forEachIndexed { index, vm ->
        PopupChoiceBinding.inflate(inflater, this, false).apply {
            this.vm = vm
        }.root.also { view ->
            // Every choice after the first gets a top margin
            if (index != 0) with(view) {
                // Inflating against this parent with attachToRoot false gives the row its layout
                // params, and the cast needs them to be margin params.
                val lp = layoutParams as ViewGroup.MarginLayoutParams
                lp.setMargins(
                    lp.leftMargin,
                    resources.getDimensionPixelOffset(R.dimen.small_player_margin),
                    lp.rightMargin,
                    lp.bottomMargin
                )
                // Assigning the params back makes the view apply the changed top margin.
                layoutParams = lp
            }
            addView(view)
        }
    }
}
