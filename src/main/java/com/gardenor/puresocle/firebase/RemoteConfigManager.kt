/*
 * Holds a process-wide FirebaseRemoteConfig and reads one A/B test key from it to decide which ad
 * formats to show. init must run first: it stores the config, sets XML defaults, starts a fetch
 * and activation, and asynchronously caches the Firebase installation token. The show methods and
 * the profile attribute then compare the key's string value against fixed labels.
 */
package com.gardenor.puresocle.firebase

import android.content.Context
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.installations.InstallationTokenResult
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.gardenor.puresocle.R
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

class RemoteConfigManager {

    /**
     * Throws when init was never called or the weakly held config has been collected, so callers
     * get either a live config or an exception.
     */
    fun get(): FirebaseRemoteConfig? {
        if (mFirebaseRemoteConfig?.get() == null) {
            throw RuntimeException("Did you call #init() ?")
        }
        return mFirebaseRemoteConfig?.get()
    }

    companion object {

        var token = ""
        var isOnePicture = false

        /**
         * 1 hour in seconds.
         */
        private val CONFIG_CACHE_DURATION = TimeUnit.HOURS.toSeconds(1)

        /**
         * Held weakly, so once nothing else keeps the config alive the show methods fall back to
         * false instead of reading it.
         */
        private var mFirebaseRemoteConfig: WeakReference<FirebaseRemoteConfig>? = null

        private const val AB_TEST_INREADS_MEDIATION = "ab_test_inread_mediation_android"

        @JvmStatic
        fun init(config: FirebaseRemoteConfig?) {
            mFirebaseRemoteConfig = WeakReference(config)
            mFirebaseRemoteConfig?.get()?.setDefaultsAsync(R.xml.remote_config_defaults)
            // Neither call's Task is awaited, so values read right after init may still be the
            // defaults or earlier activated ones.
            mFirebaseRemoteConfig?.get()?.fetchAndActivate()
            mFirebaseRemoteConfig?.get()?.activate()
            FirebaseInstallations.getInstance().getToken(false)
                    .addOnCompleteListener(object : OnCompleteListener<InstallationTokenResult> {
                        override fun onComplete(task: Task<InstallationTokenResult>) {
                            if (task.isSuccessful) {
                                // On failure the token keeps its previous value; on success a null
                                // result becomes an empty string.
                                token = task.result?.token ?: ""
                            }
                        }
                    })
        }

        @JvmStatic
        fun getInterDiapoMediationGroupProfilAttribute(context: Context?): String {
            // For example, a key value of "slideshow_inread" gives "with", while "inread" or a
            // missing config gives "without".
            return if (showInterSlideshow(context)) "with" else "without"
        }

        fun showInterSlideshow(context: Context?): Boolean {
            return (mFirebaseRemoteConfig?.get()?.getString(AB_TEST_INREADS_MEDIATION) == "slideshow"
                    || mFirebaseRemoteConfig?.get()?.getString(AB_TEST_INREADS_MEDIATION) == "slideshow_inread")
        }

        fun showInRead(context: Context?): Boolean {
            // "slideshow_inread" turns on both this and showInterSlideshow, so the two formats are
            // not exclusive.
            return (mFirebaseRemoteConfig?.get()?.getString(AB_TEST_INREADS_MEDIATION) == "inread"
                    || mFirebaseRemoteConfig?.get()?.getString(AB_TEST_INREADS_MEDIATION) == "slideshow_inread")
        }
    }
}
