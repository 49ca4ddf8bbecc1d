package com.gardenor.puresocle.premium

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.gardenor.puresocle.databinding.ActivityPaywallBinding
import com.gardenor.puresoclesdk.data.preferences.UserPreferences

/**
 * Paywall (activity_paywall): either accept the cookies (free access with ads) or subscribe to
 * premium. Accepting is remembered (UserPreferences.PREF_PAYWALL_KEY); a premium user never sees
 * it.
 */
class PaywallActivity : AppCompatActivity() {

    private lateinit var binding: ActivityPaywallBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPaywallBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.buttonGiveConsent.setOnClickListener {
            UserPreferences.putBoolean(this, UserPreferences.PREF_PAYWALL_KEY, true)
            setResult(Activity.RESULT_OK)
            finish()
        }
        binding.buttonPremiumSubscription.setOnClickListener {
            PremiumSubscriptionActivity.openMe(this)
        }
    }

    override fun onResume() {
        super.onResume()
        // Back from a subscription that went through: nothing left to ask.
        if (PremiumManager.isPremium(this)) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    companion object {
        @JvmStatic
        fun openMe(context: Context) {
            context.startActivity(Intent(context, PaywallActivity::class.java))
        }
    }
}
