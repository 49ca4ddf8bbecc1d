/*
 * Side-panel delegate that builds an EditoVerticalListRecyclerFragment for the stored edito id
 * each time the host asks for the side fragment.
 */
package com.gardenor.puresocle.fragments.listings.news;

import androidx.fragment.app.Fragment;

import com.gardenor.puresocle.fragments.base.SideViewDelegate;
import com.gardenor.puresocle.fragments.listings.edito.EditoVerticalListRecyclerFragment;

public class EditoSideViewDelegate extends SideViewDelegate {

    private final long mEditoId;

    public EditoSideViewDelegate(Fragment fragment, long editoId) {
        super(fragment);
        this.mEditoId = editoId;
    }

    @Override
    protected Fragment getSideFragment() {
        return EditoVerticalListRecyclerFragment.newInstance(mEditoId);
    }
}
