package com.gardenor.core.coordinator.models;

import android.view.View;

/**
 * What a coordinator screen puts in its toolbar: a title, or a custom view shown instead of it.
 */
public class EasyToolbarParams {

    /** Title of the toolbar; null or empty keeps the current one. */
    public String title;

    /** View shown in the toolbar in place of the title; null for none. */
    public View toolbarCustomView;
}
