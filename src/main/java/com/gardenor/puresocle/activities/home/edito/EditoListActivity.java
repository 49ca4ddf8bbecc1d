/*
 * Lists editorial content in a grid for one tag or edito id, with an optional title or title image
 * in the toolbar. The openMe variants put a Tag, a Tag with a title and image, or a bare id into
 * the intent. getContentFragment hands the whole intent to the grid fragment, and getEditoId
 * derives the id used to pick a theme on every resume. setTitle chooses between the custom title
 * view built in createToolbarParams and the plain toolbar title.
 */
package com.gardenor.puresocle.activities.home.edito;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.gardenor.core.coordinator.models.EasyToolbarParams;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.activities.base.BaseCoordinatorActivity;
import com.gardenor.puresocle.data.config.ConfigManager;
import com.gardenor.puresocle.fragments.listings.edito.EditoVerticalGridRecyclerFragment;
import com.gardenor.puresocle.utils.BundleManager;
import com.gardenor.puresocle.utils.ThemeManager;
import com.gardenor.puresocle.views.toolbar.CustomToolBarTitle;
import com.gardenor.puresoclesdk.model.object.Tag;

public class EditoListActivity extends BaseCoordinatorActivity {


    /**
     * Set only by createToolbarParams when the display_custom_toolbar_title resource is true.
     * Otherwise it stays null, and setTitle falls back to setToolbarTitle.
     */
    private CustomToolBarTitle mCustomToolBarTitleView;

    public static void openMe(Activity from, Tag tag) {
        Intent intent = new Intent(from, EditoListActivity.class);
        new BundleManager().attachParcelable(tag).into(intent);
        from.startActivity(intent);
    }

    public static void openMe(Activity from, Tag tag, String title, int titleImage) {
        Intent intent = new Intent(from, EditoListActivity.class);
        new BundleManager().attachParcelable(tag).attachTitle(title).attachTitleImage(titleImage).into(intent);
        from.startActivity(intent);
    }


    public static void openMe(Activity from, long editoId) {
        Intent intent = new Intent(from, EditoListActivity.class);
        new BundleManager().attachId(editoId).into(intent);
        from.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activateHomeAsUp();
        setTitle();
    }

    public void setTitle() {
        int titleImage = new BundleManager().from(this).extractTitleImage();
        String title = new BundleManager().from(this).extractTitle();
        // Nothing changes when the title is empty and the image value is -1 or below. When the
        // custom view exists, any positive image resource wins: the drawable is shown and the text
        // cleared. An image value of 0 shows the text instead, even if that text is empty.
        if (!TextUtils.isEmpty(title) || titleImage > -1) {
            if (mCustomToolBarTitleView != null) {

                if (titleImage > 0) {
                    mCustomToolBarTitleView.setDrawable(ContextCompat.getDrawable(this,titleImage));
                    mCustomToolBarTitleView.setTitle(null);
                } else {
                    mCustomToolBarTitleView.setDrawable(null);
                    mCustomToolBarTitleView.setTitle(title);
                }
            } else {
                setToolbarTitle(title);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so the toolbar theme is reapplied from the config for the current
        // edito id.
        ThemeManager.apply(this, getEasyToolbar(), ConfigManager.getInstance().getThemeForTagId(getEditoId()));

    }


    public long getEditoId() {
        // A Tag in the intent overrides any attached id, so for the Tag-based openMe calls the
        // result is the tag's own id.
        long editoId = new BundleManager().from(getIntent()).extractId();
        Tag tag = (Tag) new BundleManager().from(getIntent()).extractParcelable();
        if (tag != null)
            editoId = tag.getId();
        return editoId;
    }


    @Override
    public Fragment getContentFragment() {
        return EditoVerticalGridRecyclerFragment.getInstance(getIntent());
    }

    @Override
    public EasyToolbarParams createToolbarParams() {
        EasyToolbarParams easyToolbarParams = super.createToolbarParams();
        if (getResources().getBoolean(R.bool.display_custom_toolbar_title)) {
            mCustomToolBarTitleView = new CustomToolBarTitle(this);
            easyToolbarParams.toolbarCustomView = mCustomToolBarTitleView;
        }
        return easyToolbarParams;
    }
}
