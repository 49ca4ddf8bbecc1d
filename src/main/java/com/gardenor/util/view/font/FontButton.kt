package com.gardenor.util.view.font

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import com.gardenor.util.R

/**
 * A button whose typeface is a font file of the assets, given in XML by `app:customTypeface` (an
 * asset path such as "fonts/Title.ttf") or in code by [setCustomTypeface].
 */
open class FontButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.buttonStyle,
) : AppCompatButton(context, attrs, defStyleAttr) {

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.FontButton, defStyleAttr, 0)
        a.getString(R.styleable.FontButton_customTypeface)?.let { setCustomTypeface(it) }
        a.recycle()
    }

    /**
     * Uses the font at the asset [path], keeping the current style (bold, italic). An unknown path
     * leaves the typeface as it is.
     */
    fun setCustomTypeface(path: String?) {
        if (path.isNullOrEmpty() || isInEditMode) return
        FontCache.get(context, path)?.let { setTypeface(it, typeface?.style ?: Typeface.NORMAL) }
    }
}
