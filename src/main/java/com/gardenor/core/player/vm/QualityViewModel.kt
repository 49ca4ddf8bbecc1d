package com.gardenor.core.player.vm

import android.app.Application
import android.os.Bundle
import com.gardenor.core.player.model.QualitySource
import com.gardenor.core.playerwrapper.R

/**
 * Choice of the video quality: the choices are the QualitySource array put in the dialog arguments
 * under "qualities", labelled with the player_video_<quality> strings.
 */
class QualityViewModel(application: Application) : ChoiceViewModel<QualitySource>(application) {

    override fun readChoices(arguments: Bundle): List<QualitySource> {
        @Suppress("DEPRECATION")
        return arguments.getParcelableArray(QUALITIES)?.filterIsInstance<QualitySource>() ?: emptyList()
    }

    override fun choiceTitle(choice: QualitySource): String = choice.quality.getTitle(getApplication())

    override fun dialogTitle(): String = getApplication<Application>().getString(R.string.player_quality_title)

    companion object {
        const val QUALITIES = "qualities"
    }
}
