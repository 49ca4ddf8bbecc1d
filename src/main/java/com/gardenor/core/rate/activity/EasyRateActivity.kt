/*
 * Shows the rating prompt as a dialog whose content depends on step. Asking whether the user likes
 * the app leads to STEP_RATE on yes and to STEP_SUPPORT on no. Each button tags an answer through
 * the manager's helper, may stop future prompts through stopAsking, and finishes the activity. The
 * step survives recreation through the saved state. When the activity really finishes, onDestroy
 * tells the manager.
 */
package com.gardenor.core.rate.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.gardenor.puremedia.R
import com.gardenor.core.rate.manager.EasyRateManager
import com.gardenor.util.application.AppsUtil

/**
 * The rating prompt, a transparent activity showing one dialog in two steps:
 * "Do you like the app?" then, on yes, an invitation to rate it on the store, or, on no, an
 * invitation to write to support. "Never" stops all later prompts.
 *
 * Every answer is reported to [com.gardenor.core.rate.manager.EasyRateHelper.tag] with one of the
 * ANSWER_ constants.
 */
class EasyRateActivity : AppCompatActivity() {

    companion object {
        /**
         * The values passed to the helper's tag. ANSWER_LIKE and ANSWER_DISLIKE are sent before
         * moving to the next step, and the others before finishing.
         */
        const val ANSWER_LIKE = 1
        const val ANSWER_DISLIKE = 2
        const val ANSWER_RATE = 3
        const val ANSWER_LATER = 4
        const val ANSWER_NEVER = 5
        const val ANSWER_SUPPORT_MAIL = 6
        const val ANSWER_NO_MAIL = 7

        /**
         * Key under which the current step is saved, so a recreated activity reopens the same
         * dialog.
         */
        private const val STATE_STEP = "easy_rate_step"
        private const val STEP_ASK = 0
        private const val STEP_RATE = 1
        private const val STEP_SUPPORT = 2

        /** Opens the prompt; [context] may be the application context. */
        @JvmStatic
        fun startActivity(context: Context) {
            // NEW_TASK is needed because a non-activity context cannot start an activity without
            // it.
            context.startActivity(
                Intent(context, EasyRateActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }

    /**
     * Looked up on first use, which happens after the activity exists.
     */
    private val manager by lazy { EasyRateManager[this] }
    private var step = STEP_ASK
    private var dialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no saved state, or no saved step, the prompt starts at the question.
        step = savedInstanceState?.getInt(STATE_STEP, STEP_ASK) ?: STEP_ASK
        showStep()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(STATE_STEP, step)
    }

    override fun onDestroy() {
        // Dismissed without callbacks: a recreated activity shows the dialog again.
        dialog?.setOnCancelListener(null)
        dialog?.dismiss()
        dialog = null
        // Only a real finish notifies the manager. Recreation after a configuration change does
        // not.
        if (isFinishing) manager.onRateActivityFinished()
        super.onDestroy()
    }

    private fun tag(answer: Int) {
        // When the manager is not initialised, the answer is dropped silently.
        if (manager.checkInit()) manager.rateHelper.tag(this, answer)
    }

    private fun showStep() {
        val builder = AlertDialog.Builder(this)
            .setTitle(getString(R.string.easy_rate_title, applicationInfo.loadLabel(packageManager)))
        // Only STEP_SUPPORT reaches the else branch, and it offers no "later" button.
        when (step) {
            STEP_ASK -> builder
                .setMessage(R.string.easy_rate_question)
                .setPositiveButton(R.string.easy_rate_yes) { _, _ -> tag(ANSWER_LIKE); next(STEP_RATE) }
                .setNegativeButton(R.string.easy_rate_no) { _, _ -> tag(ANSWER_DISLIKE); next(STEP_SUPPORT) }
                .setNeutralButton(R.string.easy_rate_later) { _, _ -> later() }
            STEP_RATE -> builder
                .setMessage(R.string.easy_rate_store_message)
                .setPositiveButton(R.string.easy_rate_rate) { _, _ -> rate() }
                .setNegativeButton(R.string.easy_rate_never) { _, _ -> never() }
                .setNeutralButton(R.string.easy_rate_later) { _, _ -> later() }
            else -> builder
                .setMessage(R.string.easy_rate_support_message)
                .setPositiveButton(R.string.easy_rate_write) { _, _ -> writeToSupport() }
                .setNegativeButton(R.string.easy_rate_no_thanks) { _, _ -> tag(ANSWER_NO_MAIL); never() }
        }
        // Back or a touch outside cancels the dialog, which counts as "later" and finishes.
        dialog = builder
            .setOnCancelListener { later() }
            .show()
    }

    /**
     * A button click has already dismissed the old dialog, and dismissing does not fire the cancel
     * listener, so later() is not called. The reference is simply replaced by the new dialog.
     */
    private fun next(nextStep: Int) {
        step = nextStep
        dialog = null
        showStep()
    }

    /** Asks again after the next round of openings. */
    private fun later() {
        tag(ANSWER_LATER)
        finish()
    }

    private fun never() {
        tag(ANSWER_NEVER)
        // Called with true, as in every final answer except "later".
        manager.stopAsking(true)
        finish()
    }

    private fun rate() {
        tag(ANSWER_RATE)
        manager.stopAsking(true)
        // Done before leaving for the Play Store, which puts the app in the background.
        if (manager.checkInit()) manager.rateHelper.disableNextBackgroundInterstitial()
        AppsUtil.launchPlayStore(this, packageName)
        finish()
    }

    private fun writeToSupport() {
        tag(ANSWER_SUPPORT_MAIL)
        manager.stopAsking(true)
        if (manager.checkInit()) {
            manager.rateHelper.disableNextBackgroundInterstitial()
            // The mail is only sent when the manager is initialised, but the activity finishes in
            // every case.
            manager.rateHelper.sendSupportMail(this)
        }
        finish()
    }
}
