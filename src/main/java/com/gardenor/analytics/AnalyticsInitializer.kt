/*
 * Configures the TagManager singleton at app startup entirely from resource values: it picks the
 * debug flag, registers Google Analytics trackers, and enables eStat, Firebase and GameAnalytics
 * only when their resources ask for it.
 */
package com.gardenor.analytics

import android.content.Context
import androidx.startup.Initializer
import com.gardenor.util.application.AppsUtil

class AnalyticsInitializer : Initializer<TagManager> {

    override fun create(context: Context) = TagManager.init(
        context,
        if (context.resources.getBoolean(R.bool.core_analytics_auto_enable_debug)) {
            AppsUtil.isAppDebuggable(context)
        } else {
            context.resources.getBoolean(R.bool.core_analytics_force_debug)
        }
    ).apply {
        // Order matters: the first id in the array becomes the main tracker used by
        // TagManager.ga().
        context.resources.getStringArray(R.array.core_analytics_ga_trackers).forEach {
            addGATrackerId(it)
        }

        if (context.resources.getBoolean(R.bool.core_analytics_mediametrie_enable)) {
            initEstat(
                useAndroidId = context.resources.getBoolean(R.bool.core_analytics_mediametrie_use_android_id),
            )
        }

        if (context.resources.getBoolean(R.bool.core_analytics_fa_enable)) {
            initFA()
        }

        val gameKey = context.getString(R.string.core_analytics_game_analytics_key)
        val gameSecretKey = context.getString(R.string.core_analytics_game_analytics_secret_key)
        // Leaving either string blank disables GameAnalytics.
        if (gameKey.isNotBlank() && gameSecretKey.isNotBlank()) {
            val gameBuildName = AppsUtil.getVersionName(context)

            val gameCurrencies = context.resources.getStringArray(R.array.core_analytics_game_analytics_currencies)
            val gameItemTypes = context.resources.getStringArray(R.array.core_analytics_game_analytics_item_types)

            // Each entry references another string array, resolved into one dimension list;
            // addGameAnalytics uses only the first three.
            val customDims = context.resources.obtainTypedArray(R.array.core_analytics_game_analytics_custom_dims).run {
                Array(length()) { context.resources.getStringArray(getResourceId(it, 0)) }.also {
                    recycle()
                }
            }

            addGameAnalytics(
                gameKey,
                gameSecretKey,
                gameBuildName,
                gameCurrencies,
                gameItemTypes,
                customDims,
                context.resources.getBoolean(R.bool.core_analytics_game_analytics_use_automatic_session)
            )
        }
    }

    override fun dependencies() = emptyList<Class<out Initializer<*>>>()

}
