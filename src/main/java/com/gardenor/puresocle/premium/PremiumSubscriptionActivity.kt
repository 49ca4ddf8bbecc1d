/*
 * Shows three subscription buttons, and each asks PremiumManager to start a purchase flow for its
 * term. onSubscribe tells the user when a flow could not start. onResume asks PremiumManager
 * whether the user is premium, so returning from a completed purchase shows a confirmation and
 * closes the screen. The toolbar's navigation button simply finishes it.
 */
package com.gardenor.puresocle.premium

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.gardenor.puresocle.R
import com.gardenor.puresocle.databinding.ActivityPremiumSubscriptionBinding

/**
 * Premium offers (activity_premium_subscription): monthly, quarterly or annual subscription
 * through Google Play ([PremiumManager]). The premium flag is refreshed when the screen comes back.
 */
class PremiumSubscriptionActivity : AppCompatActivity() {

    private lateinit var binding: ActivityPremiumSubscriptionBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPremiumSubscriptionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.toolbarPremiumSubscription.setNavigationOnClickListener { finish() }

        // One manager is looked up once and captured by all three click listeners.
        val premiumManager = PremiumManager[this]
        binding.monthlySubscriptionButton.setOnClickListener { onSubscribe(premiumManager.subscribeToMonthly(this)) }
        binding.trimesterSubscriptionButton.setOnClickListener { onSubscribe(premiumManager.subscribeToQuarterly(this)) }
        binding.annualySubscriptionButton.setOnClickListener { onSubscribe(premiumManager.subscribeToAnnualy(this)) }
    }

    override fun onResume() {
        super.onResume()
        // This also runs on first display, so a user who is already premium sees the confirmation
        // and the screen closes at once.
        if (PremiumManager[this].checkIsPremium()) {
            Toast.makeText(this, R.string.i_premium_active, Toast.LENGTH_SHORT).show()
            finish()
        }
    }

    /**
     * started is the value the subscribeTo call returned. False shows the unavailable message;
     * true leaves the flow to continue on its own.
     */
    private fun onSubscribe(started: Boolean) {
        if (!started) {
            Toast.makeText(this, R.string.i_premium_unavailable, Toast.LENGTH_LONG).show()
        }
    }

    companion object {
        @JvmStatic
        fun openMe(context: Context) {
            context.startActivity(Intent(context, PremiumSubscriptionActivity::class.java))
        }
    }
}
