package com.gardenor.analytics

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.collection.ArrayMap
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.gameanalytics.sdk.GameAnalytics
import com.gameanalytics.sdk.state.GAState
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.Tracker
import com.google.firebase.analytics.FirebaseAnalytics
import com.gardenor.analytics.firebase.FAFeature
import com.gardenor.analytics.ga.GAFeature
import com.gardenor.analytics.gameanalytics.GameAnalyticsFeature
import com.gardenor.analytics.logging.AnalyticsLogging
import com.gardenor.analytics.logging.Logging
import com.gardenor.analytics.mediametrie.EStatFeature
import com.gardenor.util.application.DefaultLifecycleCallbacksAdapter
import fr.mediametrie.mesure.library.android.Estat
import java.util.concurrent.atomic.AtomicBoolean

/**
 * This is the main class that handles analytics logic.
 *
 * It can :
 * - be configured(init) once,
 * - initialize and manage multiple features(eg: register multiple GAFeatures)
 *
 * @see GAFeature
 */
@SuppressLint("StaticFieldLeak") //should be OK : always set to app-level application context
object TagManager {
    lateinit var context: Context
        private set

    var firebaseAnalytics: FirebaseAnalytics? = null
        private set

    private val trackers = ArrayMap<String, Tracker>()
    private var mainTrackerId: String? = null

    private var logging: AnalyticsLogging? = null

    @JvmField
    var DEBUG = false

    /**
     * Null until addGATrackerId has been called at least once.
     */
    val tracker: Tracker?
        get() = mainTrackerId?.let { trackers[it] }
    fun getTracker(trackerId: String): Tracker? = trackers[trackerId]

    var isEstatEnabled = true

    /**
     * @param context can be Application or Activity context
     */
    @JvmStatic
    @JvmOverloads
    fun init(context: Context, debug: Boolean = false): TagManager {
        this.DEBUG = debug
        // Only the application context is kept, so this singleton never holds an Activity.
        this.context = context.applicationContext

        if(DEBUG){
            //allow testing different servers in debug mode while keeping PROD's base URL in production mode
            val sharedPreferences = context.getSharedPreferences("analytics", Context.MODE_PRIVATE)
            // In debug mode, a host saved under "analyticsServer" replaces the current one. With
            // nothing saved, the current host is kept.
            sharedPreferences.getString("analyticsServer", Logging.getHost())?.let { Logging.setHost(it) }
        }

        return this
    }

    /**
     * Check context property has been initialized.
     *
     * This method asserts that your application or tests have properly called [init] method before using the property.
     *
     * @throws IllegalStateException if this property is not initialized
     */
    @JvmStatic
    fun checkInit() {
        // isInitialized checks the lateinit property without triggering
        // UninitializedPropertyAccessException.
        if (!::context.isInitialized)
            throw IllegalStateException("TagManager should have been initialized by now")
    }

    @JvmStatic
    fun get() : TagManager {
        checkInit()
        return this
    }

    /**
     * Creates a feature for Google Analytics, using the main tracker (the first addGATrackerId call)
     * or the tracker with the given id.
     *
     * To use it : add your googleAnalyticsId to resource config file under ga_trackers
     */
    @JvmStatic
    fun ga() = GAFeature()
    @JvmStatic
    fun ga(trackerId: String) = GAFeature(trackerId)

    /**
     * Creates a feature for Estat tracker.
     * It has to be initialised before that can be used.
     * @see [initEstat]
     */
    @JvmStatic
    fun estat() = EStatFeature()

    /**
     * Creates a feature for Firebase Analytics.
     * It has to be initialised before that can be used.
     * @see [initFA]
     */
    @JvmStatic
    fun fa() = FAFeature()

    /**
     * Throws IllegalStateException until initFA has run.
     */
    internal fun requireFirebaseAnalytics(): FirebaseAnalytics =
        checkNotNull(firebaseAnalytics) { "Did you call TagManager#initFA method ?" }

    /**
     * Gives access to the GameAnalytics feature.
     *
     * To use it add your game analytics (key,secret) to strings file.
     */
    @JvmStatic
    fun game() = GameAnalyticsFeature

    /**
     * Add and immediately init a tracker using googleAnalytics id as identifier.
     * The first added tracker becomes the main tracker.
     *
     * @param trackerId googleAnalytics id
     * @see ga
     * @see GAFeature
     */
    @Synchronized fun addGATrackerId(trackerId: String) {
        // The first id added becomes the main tracker and later calls never replace it. Re-adding
        // an existing id replaces its Tracker.
        if (this.mainTrackerId == null)
            this.mainTrackerId = trackerId

        trackers[trackerId] = GoogleAnalytics.getInstance(context).newTracker(trackerId)
            .apply { enableAdvertisingIdCollection(true) }
    }

    /**
     * Init eStat feature
     *
     * @param useAndroidId (default true)
     * @see [estat]
     * @see Estat
     */
    @JvmOverloads
    @Synchronized fun initEstat(
        useAndroidId: Boolean = true,
        debug: Boolean = this.DEBUG
    ) {
        Estat.init(context, useAndroidId)
        // By default the log flag is the DEBUG value at the time of the call.
        Estat.setLog(debug)
    }

    /**
     * @see [fa]
     */
    @Synchronized fun initFA(context: Context) {
        this.firebaseAnalytics = FirebaseAnalytics.getInstance(context)
    }

    /**
     * @see [fa]
     */
    @Synchronized fun initFA() {
        // Reads the stored context, so init must be called before this.
        this.firebaseAnalytics = FirebaseAnalytics.getInstance(context)
    }

    /**
     * Add and initialize a feature for GameAnalytics
     *
     * @see GameAnalyticsFeature
     * @see game
     */
    @JvmOverloads
    @Synchronized  fun addGameAnalytics(
        key: String,
        secretKey: String,
        buildName: String,
        currencies: Array<String> = emptyArray(),
        itemTypes: Array<String> = emptyArray(),
        customDims: Array<Array<String>> = emptyArray(),
        useAutomaticSessionHandling: Boolean = false
    ) {
        // Manual handling is the inverse of the automatic flag; in manual mode the process
        // observer below starts and ends sessions.
        GameAnalytics.setEnabledManualSessionHandling(!useAutomaticSessionHandling)
        GameAnalytics.configureBuild(buildName)
        GameAnalytics.configureAvailableResourceCurrencies(*currencies)
        GameAnalytics.configureAvailableResourceItemTypes(*itemTypes)
        // Only three dimension slots are configured here, so entries beyond the third are ignored
        // and fewer entries leave later slots unset.
        customDims.asSequence().take(3).forEachIndexed { index, array ->
            when (index) {
                0 -> GameAnalytics.configureAvailableCustomDimensions01(*array)
                1 -> GameAnalytics.configureAvailableCustomDimensions02(*array)
                2 -> GameAnalytics.configureAvailableCustomDimensions03(*array)
            }
        }

        GameAnalytics.setEnabledVerboseLog(this.DEBUG)

        // GameAnalytics is initialized only once, with the first activity created
        (context.applicationContext as Application).registerActivityLifecycleCallbacks(object : DefaultLifecycleCallbacksAdapter() {
            private val init = AtomicBoolean()

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                // compareAndSet lets only the first created activity call initialize, so later
                // activities never initialize GameAnalytics again.
                if (init.compareAndSet(false, true))
                    GameAnalytics.initialize(activity, key, secretKey)
            }
        })

        if (!useAutomaticSessionHandling) {
            val processLifecycleOwner = ProcessLifecycleOwner.get()

            // manual sessions follow the process lifecycle
            processLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onStart(owner: LifecycleOwner) {
                    // A session is started only once GameAnalytics is initialized and no session
                    // is already running.
                    if (GAState.isInitialized() && !GAState.sessionIsStarted())
                        GameAnalytics.startSession()
                }

                override fun onStop(owner: LifecycleOwner) {
                    GameAnalytics.endSession()
                }
            })
        }
    }

    /**
     * Sets the host of the debug logging server.
     *
     * @param host e.g. : someServer:4242
     */
    @JvmStatic
    fun setDebugServerHost(host: String){
        Logging.setHost(host)
    }

    /**
     * Set a callback to a logging system that the library can use
     *
     * @param logging an implementation of the [AnalyticsLogging] interface to be called to log some message / errors
     */
    @JvmStatic
    fun setAnalyticsLogging(logging: AnalyticsLogging){
        this.logging = logging
    }

    /**
     * Checks whether an implementation of the [AnalyticsLogging] interface was passed via the [setAnalyticsLogging] method
     */
    @JvmStatic
    val isAnalyticsLoggingSet: Boolean
        get() = logging != null

    /**
     * Logs a message using the [logging]. No-op if the message is null or blank.
     *
     * @param logMessage message to be logged
     */
    @JvmStatic
    fun log(logMessage: String?) {
        // Null or blank messages are dropped, and nothing is logged when no AnalyticsLogging has
        // been set.
        if (!logMessage.isNullOrBlank()) {
            logging?.log(logMessage)
        }
    }
}
