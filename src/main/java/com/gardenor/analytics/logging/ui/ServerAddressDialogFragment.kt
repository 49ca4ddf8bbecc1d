/*
 * Shows a dialog with one text field where the analytics server address can be edited. The field
 * starts with the value of Logging.getHost(). Pressing OK writes the entered text to the
 * analyticsServer entry of the analytics preference file through the stringPref delegate.
 */
package com.gardenor.analytics.logging.ui

import android.app.Dialog
import android.os.Bundle
import android.text.InputType
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import com.gardenor.analytics.logging.Logging
import com.gardenor.util.application.stringPref

class ServerAddressDialogFragment : AppCompatDialogFragment() {
    companion object {
        const val PREF_FILE_NAME = "analytics"
        const val ANALYTICS_SERVER = "analyticsServer"
    }

    /**
     * Only the positive button assigns this, so cancelling or dismissing the dialog leaves the
     * stored value unchanged.
     */
    private var savedAddress: String? by stringPref(PREF_FILE_NAME, ANALYTICS_SERVER)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val editText = EditText(context).apply {
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_URI or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
            setText(Logging.getHost())
        }
        return AlertDialog.Builder(requireContext())
            .setTitle("Adresse du serveur d'analytics")
            .setView(editText)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                savedAddress = editText.text.toString()
            }
            .create()
    }
}
