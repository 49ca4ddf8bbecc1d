package com.gardenor.puresocle.data.drawer;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.Menu;
import android.view.MenuItem;

import com.gardenor.puresocle.views.typeface.CustomTypefaceSpan;

/**
 * This class build a menu theme by dynamically set the font on itemssubmenus.
 * super menu is menu with items, subMenu is menu under a super menu
 *
 * Steps to use class
 * 1) Create a XML menu file
 * 2) Create a new instance of MenuThemeBuilder
 * 3) set the font
 * 4) call apply() methode
 */
public class MenuThemeBuilder {

    // SubMenu variables
    private Typeface mSubMenuTypeFace;
    /**
     * -1 means "no color set"; applyFontToMenuItem skips any item whose color is -1, so a color
     * int equal to -1 is treated as unset too.
     */
    private int mSubMenuTextColor=-1;

    // Menu item variables
    private Typeface mMenuItemTypeFace;
    private int mMenuItemTextColor=-1;

    // Menu
    private Menu mMenu;

    public MenuThemeBuilder(Menu menu) {
        mMenu = menu;
    }

    public static MenuThemeBuilder withMenu(Menu menu){
        return new MenuThemeBuilder(menu);
    }

    /**
     * set font to all subMenu items of all menu
     * @param typeface subMenu item font
     * @param titleTextColor item text color
     * @return current object
     */
    public MenuThemeBuilder applySubMenuFont(Typeface typeface, int titleTextColor){
        mSubMenuTypeFace = typeface;
        mSubMenuTextColor = titleTextColor;
        return this;
    }

    /**
     * Set font to all items menu
     * @param typeface item menu font
     * @param titleTextColor item text color
     * @return current object
     */
    public MenuThemeBuilder applyMenuItemFont(Typeface typeface, int titleTextColor){
        mMenuItemTypeFace = typeface;
        mMenuItemTextColor = titleTextColor;
        return this;
    }

    /**
     * Start applying themes
     */
    public void apply(){
        // A null menu makes this a no-op. Fonts and colors are read here, so both apply...Font
        // calls must come before apply().
        if(mMenu!=null) applyFontToMenu(mMenu,mMenuItemTypeFace,mMenuItemTextColor,mSubMenuTypeFace,mSubMenuTextColor);
    }

    /**
     * Apply font to menu recursively
     * @param menu super menu object
     * @param menuItemFont super menu item font
     * @param menuItemColor super menu item text color
     * @param subMenuItemFont all item submenu font
     * @param subMenuItemColor submenu item color
     */
    private void applyFontToMenu(Menu menu, Typeface menuItemFont, int menuItemColor, Typeface subMenuItemFont, int subMenuItemColor) {
        // Items that own a submenu get the submenu font, and every leaf item gets the menu item
        // font, including leaves nested inside submenus. The same four values are passed unchanged
        // at every depth.
        for (int i = 0; i < menu.size(); i++) {
            MenuItem mi = menu.getItem(i);

            //for submenu item
            if (mi.getSubMenu() != null) {
                applyFontToMenuItem(mi, subMenuItemFont, subMenuItemColor);

                // recursively apply to submenu items
                applyFontToMenu(mi.getSubMenu(), menuItemFont, menuItemColor, subMenuItemFont, subMenuItemColor);

            } else {
                applyFontToMenuItem(mi, menuItemFont, menuItemColor);
            }
        }
    }

    /**
     * change font on menu item
     * @param menuItem current menu item
     * @param font it menu item font
     * @param color item text color
     */
    private void applyFontToMenuItem(MenuItem menuItem, Typeface font, int color) {
        // Font and color must both be set; if either is missing the title is left as it is.
        if(font!=null && color!=-1) {
            SpannableString mNewTitle = new SpannableString(menuItem.getTitle());
            // The span covers the whole title. INCLUSIVE_INCLUSIVE makes text later inserted at
            // either end take the same font and color.
            mNewTitle.setSpan(new CustomTypefaceSpan("", font, 0, color), 0, mNewTitle.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            menuItem.setTitle(mNewTitle);
        }
    }

}
