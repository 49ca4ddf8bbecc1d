package com.gardenor.analytics.ga

/**
 * Category of a GA event.
 *
 * The app's own categories are constants. [fromName] maps a raw category (e.g. one sent by the
 * video player) to its constant, or keeps the raw name when it is not one of them.
 */
class Category private constructor(val label: String) {

    override fun equals(other: Any?) = other is Category && other.label == label

    override fun hashCode() = label.hashCode()

    override fun toString() = label

    companion object {
        @JvmField
        val CRM = Category("CRM")

        @JvmField
        val UX = Category("UX")

        @JvmField
        val OPEN = Category("OPEN")

        @JvmField
        val AD = Category("AD")

        private val KNOWN = listOf(CRM, UX, OPEN, AD)

        /**
         * Case is ignored when matching a known category, e.g. "ux" gives [UX].
         */
        @JvmStatic
        fun fromName(name: String): Category =
            KNOWN.firstOrNull { it.label.equals(name, ignoreCase = true) } ?: Category(name)
    }
}
