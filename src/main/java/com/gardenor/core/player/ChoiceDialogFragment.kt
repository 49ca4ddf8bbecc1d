/*
 * Base dialog that shows a choice list bound to a ChoiceViewModel. In onCreate it subscribes to
 * the view model's close event and initialises the view model from the fragment arguments. The
 * dialog's data-bound layout follows this fragment's lifecycle, and dismissal clears the view
 * model's index.
 */
package com.gardenor.core.player

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.lifecycle.Observer
import com.gardenor.core.player.vm.ChoiceViewModel
import com.gardenor.core.playerwrapper.databinding.ChoiceFragmentBinding

abstract class ChoiceDialogFragment<T, VM : ChoiceViewModel<T>>
    : AppCompatDialogFragment() {

    protected abstract var viewModel: VM?

    private val inflater by lazy { LayoutInflater.from(requireContext()) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel?.run {
            // Allowing state loss lets the close event dismiss the dialog even after the
            // fragment's state has been saved.
            closeEvent.observe(this@ChoiceDialogFragment, Observer { dismissAllowingStateLoss() })
            // Missing arguments fall back to an empty bundle, so init always receives a bundle.
            init(arguments ?: Bundle.EMPTY)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        viewModel?.run {
            clearIndex()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = AlertDialog.Builder(requireContext()).run {
        setView(
            ChoiceFragmentBinding.inflate(inflater).apply {
                lifecycleOwner = this@ChoiceDialogFragment
                vm = viewModel
            }.root
        )
        create()
    }
}
