package com.gardenor.util.view

import android.app.Activity
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.Window
import android.widget.EditText
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.gardenor.util.colors.ColorUtil
import com.gardenor.util.compat.setColorFilterCompat

/**
 * Colours the app bar, status bar, search view, drawer and icons from a theme of three colours:
 * "on" (titles, icons), "off" (secondary text such as subtitles and hints) and the background.
 */
object ThemingUtil {

    /**
     * Colours [toolbar]: [backgroundColor] behind, [textColor] for title, subtitle, navigation,
     * overflow and menu icons; the [searchView] it holds (if any) takes the same text colour.
     */
    @JvmStatic
    fun colorToolbar(toolbar: Toolbar, searchView: SearchView?, @ColorInt backgroundColor: Int, @ColorInt textColor: Int) {
        toolbar.setBackgroundColor(backgroundColor)
        tintToolbarContent(toolbar, textColor, textColor)
        searchView?.let { colorSearchView(it, textColor, textColor) }
    }

    /**
     * Sets the status bar to a darker shade of [color]. When a [drawerLayout] draws the status bar
     * background (fitsSystemWindows), it is that background which is coloured.
     */
    @JvmStatic
    fun colorStatusBar(window: Window, drawerLayout: DrawerLayout?, @ColorInt color: Int) {
        val dark = darker(color)
        if (drawerLayout != null) {
            drawerLayout.setStatusBarBackgroundColor(dark)
        } else {
            window.statusBarColor = dark
        }
    }

    /** The colour darkened by 20%, as Material uses for the status bar (alpha kept). */
    @ColorInt
    private fun darker(@ColorInt color: Int): Int {
        val hsv = FloatArray(3)
        Color.colorToHSV(color, hsv)
        hsv[2] *= 0.8f
        return Color.HSVToColor(Color.alpha(color), hsv)
    }

    private fun tintToolbarContent(toolbar: Toolbar, @ColorInt onColor: Int, @ColorInt offColor: Int) {
        toolbar.setTitleTextColor(onColor)
        toolbar.setSubtitleTextColor(offColor)
        toolbar.navigationIcon?.mutate()?.setColorFilterCompat(onColor, PorterDuff.Mode.SRC_ATOP)
        toolbar.overflowIcon?.mutate()?.setColorFilterCompat(onColor, PorterDuff.Mode.SRC_ATOP)
        val menu = toolbar.menu
        for (i in 0 until menu.size()) {
            menu.getItem(i).icon?.mutate()?.setColorFilterCompat(onColor, PorterDuff.Mode.SRC_ATOP)
        }
    }

    private fun colorSearchView(searchView: SearchView, @ColorInt onColor: Int, @ColorInt offColor: Int) {
        searchView.findViewById<EditText>(androidx.appcompat.R.id.search_src_text)?.let {
            it.setTextColor(onColor)
            it.setHintTextColor(offColor)
        }
        intArrayOf(
            androidx.appcompat.R.id.search_button,
            androidx.appcompat.R.id.search_close_btn,
            androidx.appcompat.R.id.search_mag_icon,
            androidx.appcompat.R.id.search_go_btn,
            androidx.appcompat.R.id.search_voice_btn,
        ).forEach { id ->
            searchView.findViewById<ImageView>(id)?.drawable?.mutate()
                ?.setColorFilterCompat(onColor, PorterDuff.Mode.SRC_ATOP)
        }
    }

    /**
     * The three colours of a theme; an absent one (null) is replaced by the default colour given to
     * [Builder.defaultColors].
     */
    class ThemingInfo @JvmOverloads constructor(
        @ColorInt val colorOn: Int? = null,
        @ColorInt val colorOff: Int? = null,
        @ColorInt private val background: Int? = null,
    ) {
        /** The background colour, 0 (transparent) when the theme has none. */
        @ColorInt
        fun getBackgroundColor(): Int = background ?: Color.TRANSPARENT

        fun hasBackgroundColor(): Boolean = background != null

        companion object {
            /**
             * Reads the colours from their text form ("#RRGGBB"...); one that is missing or
             * malformed is left to the default.
             */
            @JvmStatic
            fun parse(colorOn: String?, colorOff: String?, background: String?): ThemingInfo =
                ThemingInfo(parseOrNull(colorOn), parseOrNull(colorOff), parseOrNull(background))

            private fun parseOrNull(color: String?): Int? = try {
                ColorUtil.parseColor(color)
            } catch (e: IllegalArgumentException) {
                null
            }
        }
    }

    /**
     * Applies a [ThemingInfo] to the screen parts given one by one. Each call acts at once; a null
     * view is skipped. The default colours (resources) must be set before the first colouring call.
     */
    class Builder(private val info: ThemingInfo) {
        @ColorRes private var defaultOffRes = 0
        @ColorRes private var defaultOnRes = 0
        @ColorRes private var defaultBackgroundRes = 0
        private var lastActivity: Activity? = null

        fun defaultColors(@ColorRes colorOff: Int, @ColorRes colorOn: Int, @ColorRes background: Int): Builder {
            defaultOffRes = colorOff
            defaultOnRes = colorOn
            defaultBackgroundRes = background
            return this
        }

        @ColorInt
        private fun on(context: android.content.Context): Int =
            info.colorOn ?: resolve(context, defaultOnRes, Color.WHITE)

        @ColorInt
        private fun off(context: android.content.Context): Int =
            info.colorOff ?: resolve(context, defaultOffRes, Color.LTGRAY)

        @ColorInt
        private fun background(context: android.content.Context): Int =
            if (info.hasBackgroundColor()) info.getBackgroundColor()
            else resolve(context, defaultBackgroundRes, Color.DKGRAY)

        @ColorInt
        private fun resolve(context: android.content.Context, @ColorRes res: Int, @ColorInt fallback: Int): Int =
            if (res == 0) fallback else ContextCompat.getColor(context, res)

        fun colorStatusBar(activity: Activity?): Builder {
            activity ?: return this
            lastActivity = activity
            ThemingUtil.colorStatusBar(activity.window, null, background(activity))
            return this
        }

        fun colorToolbar(toolbar: Toolbar?): Builder {
            toolbar ?: return this
            toolbar.setBackgroundColor(background(toolbar.context))
            ThemingUtil.tintToolbarContent(toolbar, on(toolbar.context), off(toolbar.context))
            return this
        }

        fun colorSearchView(searchView: SearchView?): Builder {
            searchView ?: return this
            ThemingUtil.colorSearchView(searchView, on(searchView.context), off(searchView.context))
            return this
        }

        /** The drawer draws the status bar behind it, so it takes the status bar colour. */
        fun colorDrawerLayout(drawerLayout: DrawerLayout?): Builder {
            drawerLayout ?: return this
            drawerLayout.setStatusBarBackgroundColor(ThemingUtil.darker(background(drawerLayout.context)))
            return this
        }

        /** The hamburger / arrow of the toggle takes the "on" colour. */
        fun colorToggle(toggle: ActionBarDrawerToggle?): Builder {
            toggle ?: return this
            val context = lastActivity
            toggle.drawerArrowDrawable.color = info.colorOn
                ?: if (context != null) on(context) else if (defaultOnRes == 0) Color.WHITE else return this
            return this
        }

        /**
         * Tints the drawables [drawableIds] with the "on" colour. They are tinted without mutate(),
         * so every view of the app using them (menu icons...) shows the colour.
         */
        fun colorDrawables(activity: Activity?, @DrawableRes drawableIds: IntArray?): Builder {
            activity ?: return this
            lastActivity = activity
            val color = on(activity)
            drawableIds?.forEach { id ->
                ContextCompat.getDrawable(activity, id)?.setColorFilterCompat(color, PorterDuff.Mode.SRC_IN)
            }
            return this
        }

        /**
         * Ends the theming: the options menu of the last activity given is rebuilt so its icons
         * show the new colours.
         */
        fun apply() {
            lastActivity?.invalidateOptionsMenu()
        }
    }
}
