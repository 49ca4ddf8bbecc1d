/*
 * Builds a people header view. It inflates the header layout into itself, puts a horizontal
 * picture-list fragment into the R.id.fragment slot through a fragment transaction, and adds a
 * PeopleHeader view into the R.id.layout container. On tablets the header is pinned to the
 * bottom-left of a FrameLayout. On phones the container is a LinearLayout, and a photo-count text
 * is filled from the person's stats before the header is appended.
 */
package com.gardenor.puresocle.views.headers;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.gardenor.puresocle.R;
import com.gardenor.puresocle.fragments.listings.people.PeopleHeaderPictureHorizontalListRecyclerFragment;
import com.gardenor.puresoclesdk.model.object.Media;
import com.gardenor.puresoclesdk.model.object.People;

import java.util.ArrayList;

public class PeopleHeaderContainer extends FrameLayout {
    ArrayList<Media> mImages;
    People mPeople;

    /**
     * The person's image list is read before init runs, because init hands those images to the
     * fragment.
     */
    public PeopleHeaderContainer(Context context, People people) {
        super(context);
        mPeople = people;
        mImages = people.getMedias().getImages();
        init();
    }

    public void init() {
        FrameLayout.inflate(getContext(), R.layout.fragment_people_header, this);
        PeopleHeader header = new PeopleHeader(getContext(), null, mPeople);
        // The cast requires the view to be built with an AppCompatActivity context; any other
        // context type throws a ClassCastException here.
        final FragmentTransaction transaction = ((AppCompatActivity) getContext()).getSupportFragmentManager().beginTransaction();

        transaction.replace(R.id.fragment, PeopleHeaderPictureHorizontalListRecyclerFragment.getInstance(mPeople.getId(), mImages));
        transaction.commit();

        // The cast below depends on this flag, so R.id.layout must be a FrameLayout in the tablet
        // layout and a LinearLayout otherwise.
        if (getResources().getBoolean(R.bool.isTablet)) {
            FrameLayout layoutContainer = (FrameLayout) findViewById(R.id.layout);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.LEFT | Gravity.BOTTOM;
            layoutContainer.addView(header, params);
        } else {
            LinearLayout layoutContainer = (LinearLayout) findViewById(R.id.layout);

            //photo number
            TextView nbPhotosText = (TextView) layoutContainer.findViewById(R.id.number_of_photos);
            nbPhotosText.setText(String.valueOf(mPeople.getStats().getNbImages()));

            layoutContainer.addView(header);
        }
    }
}
