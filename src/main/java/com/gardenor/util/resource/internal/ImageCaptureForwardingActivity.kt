/*
 * Runs an image capture hand-off: a caller starts this activity with an input, and the view model
 * drives the flow through three events. The activity turns those events into a launched capture
 * activity or a finished result for the caller. All event collectors start before the view model's
 * init, and capture results are passed back to the view model for processing.
 */
package com.gardenor.util.resource.internal

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.gardenor.util.resource.ImageCaptureInput
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Activity that forwards messages between users and worker, between calls to various Activities
 */
internal class ImageCaptureForwardingActivity : AppCompatActivity() {

    companion object {
        const val EXTRA_WORK_ID = "com.gardenor.core.util.IMAGE_WORK_ID"

        /**
         * Builds the launch intent, carrying the input as an extra and setting no data URI.
         */
        fun getIntent(context: Context, input: ImageCaptureInput): Intent {
            val androidxBundle = bundleOf(
                "com.gardenor.core.util.INPUT" to input
            )
            return Intent(context, ImageCaptureForwardingActivity::class.java)
                .putExtras(androidxBundle)
                .setData(null)
        }
    }

    /**
     * Scoped to this activity by viewModels(), so it survives configuration changes.
     */
    private val viewModel: ImageCaptureForwardingViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            launch {
                viewModel.workEnquedEvent
                    .collect { id ->
                        withContext(Dispatchers.Main.immediate) {
                            // Hands the enqueued work id back to the caller under EXTRA_WORK_ID,
                            // then closes.
                            setResult(RESULT_OK, Intent().putExtra(EXTRA_WORK_ID, id))
                            finish()
                        }
                    }
            }
            launch {
                viewModel.errorEvent
                    .collect {
                        // Any error ends the flow as cancelled, with no data.
                        setResult(RESULT_CANCELED)
                        finish()
                    }
            }
            launch {
                viewModel.launchCaptureEvent
                    .collect {
                        // Each capture event starts another activity for a result, using the
                        // intent it carries.
                        launchImageCapture.launch(it)
                    }
            }
            // Start the view model only once all event collectors are running
            viewModel.init()
        }
    }

    /**
     * Registered as a property initializer, so it exists before the activity starts, as the result
     * API requires. Any result other than OK cancels the whole flow.
     */
    private val launchImageCapture = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            viewModel.processResult(result.data)
        } else {
            setResult(RESULT_CANCELED)
            finish()
        }
    }
}
