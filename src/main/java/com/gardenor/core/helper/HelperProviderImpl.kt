package com.gardenor.core.helper

import android.content.Context

/**
 * The app's [HelperProvider], found by [HelperProvider.get] through its class name. A helper is
 * made available with `addImplementation(Base::class.java, Impl::class.java)` in the init block;
 * the app requests none at present, so none is registered and any request gives an
 * [UnknownHelperException].
 */
class HelperProviderImpl(context: Context) : HelperProvider(context)
