/*
 * As an androidx.startup Initializer, this sets up the shared Smart queries manager with the site
 * id resource, but only when the enable flag resource is true.
 */
package com.gardenor.core.ads.smart

import android.content.Context
import android.content.res.Resources

import androidx.startup.Initializer

import com.gardenor.core.ads.smart.managers.EasySmartQueriesManager

class EasySmartInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        if (context.resources.getBoolean(R.bool.core_ads_smart_enable)) {
            try {
                // A missing site id resource is caught here, so startup goes on without Smart
                // being set up.
                EasySmartQueriesManager.get().init(context, context.resources.getInteger(R.integer.core_ads_smart_site_id))
            } catch (exception: Resources.NotFoundException) {
                // No site id resource: Smart stays uninitialised
            }
        }
    }

    /**
     * No other initializer has to run before this one.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return listOf()
    }
}
