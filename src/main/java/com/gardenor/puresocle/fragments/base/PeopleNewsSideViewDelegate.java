/*
 * Side drawer delegate that fills the drawer with a list of news for one entity, given by id and
 * type, and sends screen tags when the drawer opens.
 */
package com.gardenor.puresocle.fragments.base;

import androidx.fragment.app.Fragment;

import com.gardenor.analytics.TagManager;
import com.gardenor.puresocle.fragments.listings.people.PeopleNewsVerticalListRecyclerFragment;
import com.gardenor.puresocle.utils.BatchUtil;
import com.gardenor.puresoclesdk.model.object.People;

public class PeopleNewsSideViewDelegate extends SideViewDelegate {

    private final long mEntityId;
    private String mEntityType;
    private People mPeople;

    public PeopleNewsSideViewDelegate(Fragment fragmentContainer, long entityId, String entityType) {
        super(fragmentContainer);
        mEntityId = entityId;
        mEntityType = entityType;
    }

    public void setPeople(People people) {
        mPeople = people;
    }

    @Override
    protected Fragment getSideFragment() {
        // Builds a new list fragment on every call.
        return PeopleNewsVerticalListRecyclerFragment.getInstance(mEntityId, mEntityType);
    }

    /**
     * tagging
     */
    @Override
    protected void onNewsDrawerOpened() {
        // Tagging needs the People set through setPeople; before that, opening the drawer sends
        // nothing. The name and id go in custom dimensions 24 and 25.
        if (mPeople != null) {
            TagManager.ga().screen("Celebrity_Articles")
                    .customDimens(24, mPeople.getName())
                    .customDimens(25, String.valueOf(mPeople.getId())).tag();

            BatchUtil.INSTANCE.tagScreen("Celebrity_Articles");
        }
    }

}
