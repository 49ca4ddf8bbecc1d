/*
 * Adapts ChoiceDialogFragment to choosing a QualitySource with a QualityViewModel. newInstance
 * stores the options and the current selection in the fragment arguments, and sets the view model
 * as a field.
 */
package com.gardenor.core.player

import androidx.core.os.bundleOf
import com.gardenor.core.player.model.QualitySource
import com.gardenor.core.player.vm.QualityViewModel

class QualityDialogFragment : ChoiceDialogFragment<QualitySource, QualityViewModel>() {

    override var viewModel: QualityViewModel? = null

    companion object {
        fun newInstance(
            qualities: Array<QualitySource>,
            currentQualityIndex: Int,
            vm: QualityViewModel? = null
        ): QualityDialogFragment {
            return QualityDialogFragment().apply {
                // The keys "qualities" and "selectedIndex" must match what ChoiceDialogFragment
                // reads.
                arguments = bundleOf(
                    "qualities" to qualities,
                    "selectedIndex" to currentQualityIndex
                )
                // The view model is kept only on this instance, not in the arguments bundle.
                this.viewModel = vm
            }
        }
    }
}
