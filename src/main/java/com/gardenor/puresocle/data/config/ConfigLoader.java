package com.gardenor.puresocle.data.config;

import android.content.Context;

import com.gardenor.puresocle.R;
import com.gardenor.puresocle.data.edito.EditoManager;
import com.gardenor.puresoclesdk.api.classic.ApiClient;
import com.gardenor.puresoclesdk.api.classic.ObservableCache;
import com.gardenor.puresoclesdk.model.object.config.Config;
import com.gardenor.puresoclesdk.rx.BaseSubscriber;

/**
 * Start-up of the news data layer, called once from the Application: points the API at its base
 * URL, creates ConfigManager (with the config last kept in UserPreferences) and EditoManager, then
 * downloads the config for this device and keeps it. A failed download leaves the last config.
 */
public class ConfigLoader {

    public static void start(Context context) {
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        ApiClient.init(appContext);
        ConfigManager.init(appContext);
        EditoManager.init(appContext);
        ObservableCache.get().config(appContext.getString(R.string.api_config_device_name))
                .subscribe(new BaseSubscriber<Config>() {
                    @Override
                    public void onNext(Config config) {
                        ConfigManager.getInstance().updateConfig(config);
                        ConfigManager.getInstance().save();
                    }

                    @Override
                    public void error(Throwable e) {
                    }
                });
    }
}
