/*
 * Shows a toolbar title taken from the launching intent, either as an image or as text, and serves
 * as the base for listing screens that supply their own content fragment. createToolbarParams
 * installs a CustomToolBarTitle when the display_custom_toolbar_title resource is true. setTitle,
 * called from onCreate, writes into that view when it exists and otherwise falls back to
 * setToolbarTitle.
 */
package com.gardenor.puresocle.activities.video;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.gardenor.core.coordinator.models.EasyToolbarParams;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.activities.base.BaseCoordinatorActivity;
import com.gardenor.puresocle.utils.BundleManager;
import com.gardenor.puresocle.views.toolbar.CustomToolBarTitle;

public class TitleActivity extends BaseCoordinatorActivity {

    /**
     * Set only in createToolbarParams, and stays null when the custom title resource is false.
     */
    private CustomToolBarTitle mCustomToolBarTitleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activateHomeAsUp();
        setTitle();
    }

    public void setTitle() {
        int titleImage = new BundleManager().from(this).extractTitleImage();
        String title = new BundleManager().from(this).extractTitle();
        // A titleImage of 0 passes this check but takes the text branch below. For example, image
        // -1 with title "News" passes on the title and shows the text "News".
        if(!TextUtils.isEmpty(title) || titleImage > -1) {
            if(mCustomToolBarTitleView != null){
                if (titleImage > 0) {
                    mCustomToolBarTitleView.setDrawable(ContextCompat.getDrawable(this,titleImage));
                    // Only one of image and text is set at a time, so the other is cleared.
                    mCustomToolBarTitleView.setTitle(null);
                } else {
                    mCustomToolBarTitleView.setDrawable(null);
                    mCustomToolBarTitleView.setTitle(title);
                }
            }else {
                setToolbarTitle(title);
            }
        }
    }

    @Override
    public EasyToolbarParams createToolbarParams() {
        final EasyToolbarParams toolbarParams = super.createToolbarParams();
        if(getResources().getBoolean(R.bool.display_custom_toolbar_title)){
            mCustomToolBarTitleView = new CustomToolBarTitle(this);
            toolbarParams.toolbarCustomView = mCustomToolBarTitleView;
        }
        return toolbarParams;
    }

    @Override
    public Fragment getContentFragment() {
        // Supplies no content fragment; subclasses such as VideosListActivity override this.
        return null;
    }
}
