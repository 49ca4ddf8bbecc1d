package com.gardenor.puresocle.views.base;

/**
 * A fragment that handles the back key before its activity does.
 */
public interface OnBackPressedListener {

    /**
     * @return true when the back press was handled (the activity then does nothing)
     */
    boolean onBackPressed();
}
