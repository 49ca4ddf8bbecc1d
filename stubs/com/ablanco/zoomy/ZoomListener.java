// Stand-in for the Zoomy library (not served by Maven Central): only the members the project calls.
package com.ablanco.zoomy;

import android.view.View;

public interface ZoomListener {
    void onViewStartedZooming(View view);

    void onViewEndedZooming(View view);
}
