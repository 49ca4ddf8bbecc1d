/*
 * Maps base types to implementation classes and builds each implementation lazily, once per
 * provider. Subclasses register pairs through addImplementation. getHelper then looks up the class
 * under a lock on the cache, constructs it with the application context or a no-arg constructor,
 * and caches the instance. The provider itself is a process-wide singleton created by reflection
 * in get, using double-checked locking.
 */
package com.gardenor.core.helper

import android.content.Context

abstract class HelperProvider protected constructor(context: Context) {

    /**
     * The application context, not the caller's context, is handed to helpers, because cached
     * helpers live as long as the provider.
     */
    private val appContext: Context = context.applicationContext
    private val implementations = HashMap<Class<*>, Class<*>>()
    private val cache = HashMap<Class<*>, Any>()

    protected fun <B : Any, I : B> addImplementation(baseClass: Class<B>, implClass: Class<I>) {
        implementations[baseClass] = implClass
    }

    protected inline fun <reified B : Any, reified I : B> addImplementationReified() {
        addImplementation(B::class.java, I::class.java)
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> getHelper(baseClass: Class<T>): T = try {
        synchronized(cache) {
            // If construction throws, it escapes getOrPut, so nothing is cached and the next call
            // tries again.
            cache.getOrPut(baseClass) {
                val implClass = implementations[baseClass]
                implClass?.let {
                    try {
                        // Prefer a constructor taking the application context, else the no-arg one
                        try {
                            it.getDeclaredConstructor(Context::class.java).newInstance(appContext)
                        } catch (e: NoSuchMethodException) {
                            it.newInstance()
                        }
                    } catch (e: Exception) {
                        throw UnknownHelperException(baseClass, e)
                    }
                } ?: throw UnknownHelperException(baseClass)
            } as T
        }
    } catch (e: ClassCastException) {
        throw UnknownHelperException(baseClass, e)
    }

    inline fun <reified T> getHelperReified(): T = getHelper(T::class.java)

    companion object {
        @Volatile
        private var instance: HelperProvider? = null

        private fun instantiateProvider(context: Context) =
            try {
                Class.forName("com.gardenor.core.helper.HelperProviderImpl")
                    .getDeclaredConstructor(Context::class.java)
                    .newInstance(context) as HelperProvider
            } catch (e: Exception) {
                // A missing implementation class is reported without a cause, while other
                // reflection failures keep theirs.
                val cause = if (e is ClassNotFoundException) null else e
                throw NoProviderException(cause)
            }

        @JvmStatic
        fun get(context: Context) = instance ?: synchronized(HelperProvider::class.java) {
            instance ?: instantiateProvider(context).also {
                instance = it
            }
        }
    }
}
