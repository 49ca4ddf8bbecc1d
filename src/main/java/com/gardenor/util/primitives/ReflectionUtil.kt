package com.gardenor.util.primitives

import java.lang.reflect.Field
import java.lang.reflect.Method

/**
 * Reflection lookups that answer null instead of throwing when the class or member is absent.
 */
object ReflectionUtil {

    /** The class named [className] (fully qualified), or null when it cannot be loaded. */
    @JvmStatic
    fun getClass(className: String): Class<*>? = try {
        Class.forName(className)
    } catch (e: ClassNotFoundException) {
        null
    } catch (e: LinkageError) {
        null
    }

    /**
     * The field [name] declared by [clazz] or one of its superclasses, whatever its visibility, made
     * accessible; null when there is none.
     */
    @JvmStatic
    fun getField(clazz: Class<*>, name: String): Field? {
        var current: Class<*>? = clazz
        while (current != null) {
            try {
                return current.getDeclaredField(name).apply { isAccessible = true }
            } catch (e: NoSuchFieldException) {
                current = current.superclass
            } catch (e: SecurityException) {
                return null
            }
        }
        return null
    }

    /**
     * The method [name] with exactly [parameterTypes], declared by [clazz] or one of its
     * superclasses, whatever its visibility, made accessible; null when there is none.
     */
    @JvmStatic
    fun getMethod(clazz: Class<*>, name: String, vararg parameterTypes: Class<*>): Method? {
        var current: Class<*>? = clazz
        while (current != null) {
            try {
                return current.getDeclaredMethod(name, *parameterTypes).apply { isAccessible = true }
            } catch (e: NoSuchMethodException) {
                current = current.superclass
            } catch (e: SecurityException) {
                return null
            }
        }
        return null
    }
}
