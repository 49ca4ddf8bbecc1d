package com.gardenor.util.string

import java.util.Locale

object StringUtil {

    /**
     * Upper-cases the first character and leaves the rest as is ("beauté" gives "Beauté"). Null or
     * empty input is returned unchanged.
     */
    @JvmStatic
    fun capitalize(text: String?): String? =
        if (text.isNullOrEmpty()) text
        else text.substring(0, 1).uppercase(Locale.getDefault()) + text.substring(1)
}
