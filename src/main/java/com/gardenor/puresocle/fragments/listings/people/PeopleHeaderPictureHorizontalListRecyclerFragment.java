/*
 * Shows a fixed set of pictures for one entity in a two-column horizontal header, with no network
 * paging. getInstance packs the entity id and the Media list into the fragment arguments, onCreate
 * reads the id back, and each requestPage passes the stored list straight to onPageLoaded. The
 * inner Adapter makes the first picture a full line at a larger size and sizes each later picture
 * as a square of half its height. A tap on any picture opens SlideShowActivity at that position.
 */
package com.gardenor.puresocle.fragments.listings.people;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.gardenor.core.ads.smart.models.EasySmartArgs;
import com.gardenor.core.recycler.adapters.EasyAdapter;
import com.gardenor.core.recycler.views.EasyRecyclerContainerView;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.activities.picture.SlideShowActivity;
import com.gardenor.puresocle.fragments.listings.picture.PictureHorizontalListRecyclerFragment;
import com.gardenor.puresocle.models.tagging.GA.GAScreen;
import com.gardenor.puresocle.utils.BundleManager;
import com.gardenor.puresocle.views.itemdecoration.PeopleHeaderPhotoItemDecoration;
import com.gardenor.puresocle.views.viewholder.picture.PictureViewHolder;
import com.gardenor.puresoclesdk.model.object.Media;

import java.util.ArrayList;
import java.util.List;

public class PeopleHeaderPictureHorizontalListRecyclerFragment extends PictureHorizontalListRecyclerFragment {

    private long mEntityId;

    /**
     * The list and id are attached through BundleManager and read back with from(this), so
     * onCreate and requestPage depend on into(instance) having run here.
     */
    public static PeopleHeaderPictureHorizontalListRecyclerFragment getInstance(long entityId, ArrayList<Media> list) {
        PeopleHeaderPictureHorizontalListRecyclerFragment instance = new PeopleHeaderPictureHorizontalListRecyclerFragment();
        new BundleManager()
                .attachParcelableList(list)
                .attachId(entityId)
                .into(instance);
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The id is read before super.onCreate, so mEntityId is already set during anything the
        // parent's onCreate runs.
        mEntityId = new BundleManager().from(this).extractId();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void requestPage(boolean isBackgroundRequest) {
        super.requestPage(isBackgroundRequest);
        // Every call re-reads the same full list from the arguments, so there is only ever one
        // page of data; the raw List cast passes it on unchecked.
        List pictures = (List) new BundleManager().from(this).extractParcelableList();
        onPageLoaded(pictures);
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        int leftMargin = (int) getResources().getDimension(R.dimen.people_header_first_picture_margin_left);
        int innerPadding = (int) getResources().getDimension(R.dimen.people_header_padding_grid);
        // getInnerPaddingSize reads the same people_header_padding_grid dimension, so the
        // decoration receives that value twice.
        return new PeopleHeaderPhotoItemDecoration(leftMargin, innerPadding, getInnerPaddingSize());
    }

    @Override
    public int getInnerPaddingSize() {
        return (int) getResources().getDimension(R.dimen.people_header_padding_grid);
    }

    @Override
    protected EasyAdapter<?> createAdapter(EasyRecyclerContainerView<Media> recyclerContainerView) {
        return new Adapter(recyclerContainerView);
    }

    @Override
    protected int getAdMobNativeAdId() {
        return 0;
    }

    @Override
    protected int getDfpNativeAdId() {
        return 0;
    }

    @Override
    protected EasySmartArgs getSmartArgsNative() {
        return null;
    }

    @Override
    public int getNbColumns() {
        // Position 0 is marked full-line by the Adapter below, so it alone takes a whole line and
        // later pictures share the two columns.
        return 2;
    }

    protected class Adapter extends PictureHorizontalListRecyclerFragment.Adapter {

        public Adapter(EasyRecyclerContainerView<Media> recyclerContainerView) {
            super(recyclerContainerView);
        }

        //Double Column View
        @Override
        public boolean isFullLine(int position) {
            // Position 0 is checked first, so the first picture is full-line whatever the parent
            // decides; other positions keep the parent's rule.
            return position == 0 || super.isFullLine(position);
        }

        @Override
        protected void onBindData(RecyclerView.ViewHolder holder, Object data, int type, final int position) {

            int listPictureWidth = PeopleHeaderPictureHorizontalListRecyclerFragment.this.getResources().getDimensionPixelSize(R.dimen.people_header_first_picture_width);
            // The first picture is 0.83 times its width tall, and the cast truncates: a 300 px
            // width gives 249 px, and later pictures get 249 / 2 = 124 px squares.
            int optimalHeightForFirstPicture = (int) (listPictureWidth * 0.83);

            if (position == 0) {
                ((PictureViewHolder) holder).setImageSize(PeopleHeaderPictureHorizontalListRecyclerFragment.this.getResources().getDimensionPixelSize(R.dimen.people_header_first_picture_width), optimalHeightForFirstPicture);
            } else {
                int singleHeightOnRightSide = optimalHeightForFirstPicture / 2;
                ((PictureViewHolder) holder).setImageSize(singleHeightOnRightSide, singleHeightOnRightSide);
            }
            ((PictureViewHolder) holder).bind((Media) data);

            // The listener captures the final bind position and copies getData() into a new
            // ArrayList at click time; the id is passed as a string, with "People" and the
            // Celebrity enum name as the last two arguments.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SlideShowActivity.openMe(
                            (Activity) v.getContext(),
                            String.valueOf(mEntityId),
                            new ArrayList<Media>(PeopleHeaderPictureHorizontalListRecyclerFragment.this.getData()),
                            position,
                            "People",
                            GAScreen.PHOTO_FROM_ENUM.Celebrity.name()
                    );
                }
            });
        }
    }
}
