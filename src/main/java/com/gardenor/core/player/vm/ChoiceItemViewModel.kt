package com.gardenor.core.player.vm

/**
 * One line of a choice popup: its label, whether it is the current choice, and the action run when
 * it is tapped.
 */
class ChoiceItemViewModel<T>(
    val item: T,
    val title: String,
    val isSelected: Boolean,
    private val onSelected: (ChoiceItemViewModel<T>) -> Unit
) {
    fun onClick() = onSelected(this)
}
