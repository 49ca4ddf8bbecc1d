package com.gardenor.core.player.vm

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.gardenor.core.player.utils.SingleLiveEvent

/**
 * State of a choice dialog: the choices read from the dialog arguments, the selected index, and the
 * events sent when a choice is made (choiceSelectedEvent, then closeEvent).
 */
abstract class ChoiceViewModel<T>(application: Application) : AndroidViewModel(application) {

    val closeEvent = SingleLiveEvent<Boolean>()

    /**
     * Index and value of the choice the user picked.
     */
    val choiceSelectedEvent = SingleLiveEvent<Pair<Int, T>?>()

    val choices = MutableLiveData<List<ChoiceItemViewModel<T>>>(emptyList())

    val title = MutableLiveData<String>()

    var selectedIndex = NO_INDEX
        private set

    private var items: List<T> = emptyList()

    protected abstract fun readChoices(arguments: Bundle): List<T>

    protected abstract fun choiceTitle(choice: T): String

    protected abstract fun dialogTitle(): String

    fun init(arguments: Bundle) {
        items = readChoices(arguments)
        selectedIndex = arguments.getInt(SELECTED_INDEX, NO_INDEX)
        title.value = dialogTitle()
        choices.value = items.mapIndexed { index, choice ->
            ChoiceItemViewModel(choice, choiceTitle(choice), index == selectedIndex) { select(index) }
        }
    }

    fun select(index: Int) {
        val choice = items.getOrNull(index) ?: return
        selectedIndex = index
        choiceSelectedEvent.value = index to choice
        closeEvent.value = true
    }

    fun close() {
        closeEvent.value = true
    }

    /**
     * Forgets the selection once the dialog is gone, so the next dialog starts from its arguments.
     */
    fun clearIndex() {
        selectedIndex = NO_INDEX
    }

    companion object {
        const val SELECTED_INDEX = "selectedIndex"
        const val NO_INDEX = -1
    }
}
