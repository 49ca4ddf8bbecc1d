package com.gardenor.core.share.views;

/**
 * How the share chooser is shown: a dialog with a list of apps, or a bottom sheet with a grid of
 * app icons.
 */
public enum EasySharerStyle {
    DIALOG,
    BOTTOM_SHEET
}
