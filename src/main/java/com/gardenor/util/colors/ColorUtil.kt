package com.gardenor.util.colors

import android.graphics.Color
import androidx.annotation.ColorInt

object ColorUtil {

    /**
     * Parses a colour written as "#RRGGBB", "#AARRGGBB" or "#RGB", with or without the leading '#'
     * and surrounding blanks.
     *
     * @throws IllegalArgumentException when the text is null or is not a colour
     */
    @JvmStatic
    @ColorInt
    fun parseColor(color: String?): Int {
        require(!color.isNullOrBlank()) { "No colour given" }
        var text = color.trim()
        if (!text.startsWith("#")) text = "#$text"
        if (text.length == 4) {
            // #RGB short form: every digit is doubled, #1af gives #11aaff
            text = "#" + text.substring(1).map { "$it$it" }.joinToString("")
        }
        return Color.parseColor(text)
    }

    /**
     * Like [parseColor], but a missing or malformed colour gives [Color.BLACK] instead of throwing.
     */
    @JvmStatic
    @ColorInt
    fun toColor(color: String?): Int = try {
        parseColor(color)
    } catch (e: IllegalArgumentException) {
        Color.BLACK
    }
}
