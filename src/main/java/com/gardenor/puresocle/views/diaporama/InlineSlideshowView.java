/*
 * Shows a horizontal pager of article media inline. The constructor inflates the layout, shows the
 * item count and hides the arrow and detail views when there are fewer than two items. It gives
 * the pager an id taken from the first media's id and sets up a fragment-state adapter. On each
 * page change the arrow is hidden on the last page, and a swipe analytics event is sent once the
 * user has dragged at least once. destroy finds the pager again by that same id to detach it.
 */
package com.gardenor.puresocle.views.diaporama;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.gardenor.analytics.TagManager;
import com.gardenor.analytics.ga.Category;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.fragments.article.ImageFragment;
import com.gardenor.puresoclesdk.model.object.Media;
import com.gardenor.util.collection.IterUtil;

import java.util.ArrayList;

@SuppressLint("ViewConstructor")
public class InlineSlideshowView extends FrameLayout implements ViewPager.OnPageChangeListener {

    private ArrayList<Media> mMedias;
    private String mTarget;
    /**
     * Becomes true on the first user drag and stays true. Page selections before any drag are not
     * tagged.
     */
    boolean hasStartedToScroll = false;

    public InlineSlideshowView(final Context context, final FragmentManager fragmentManager, final String target, final ArrayList<Media> medias) {
        super(context);
        // The layout is inflated without attaching so it can be configured fully, then it is added
        // once at the end of the constructor.
        final ViewGroup view = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.fragment_article_inline_slideshow, this, false);
        mTarget = target;
        mMedias = medias;
        ((TextView) view.findViewById(R.id.article_slideshow_count)).setText(String.valueOf(medias.size()));
        if (medias.size() < 2) {
            view.findViewById(R.id.article_slideshow_arrow).setVisibility(GONE);
            view.findViewById(R.id.article_slideshow_detail).setVisibility(GONE);
        }

        // Expects the ViewPager to be the first child of the inflated layout.
        final ViewPager viewPager = (ViewPager) view.getChildAt(0);
        // A pager hosting fragments needs its own view id. The first media's id is narrowed from
        // long to int, keeping the low 32 bits, and is reused by destroy and passed to every
        // ImageFragment. medias must therefore hold at least one item.
        viewPager.setId((int) medias.get(0).getId());
        viewPager.setPageMargin(getResources().getDimensionPixelSize(R.dimen.inline_slideshow_margin_left_right));
        viewPager.setAdapter(new SlideShowPagerAdapter(mTarget, fragmentManager, mMedias, viewPager.getId()));
        viewPager.addOnPageChangeListener(this);
        addView(view);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // With 3 items, positions 0 and 1 keep the arrow visible and position 2 hides it.
        final boolean arrowVisible = position != mMedias.size() - 1;
        findViewById(R.id.article_slideshow_arrow).setVisibility(arrowVisible ? VISIBLE : GONE);


        if (hasStartedToScroll) {
            TagManager.ga().event(Category.UX, "Swipe").label("Slideshow_News").tag();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            hasStartedToScroll = true;
        }
    }

    public void destroy() {
        // Finds the pager by the id set in the constructor, so the media list must still start
        // with the same first item.
        ViewPager vp = (ViewPager) findViewById((int) mMedias.get(0).getId());
        vp.setAdapter(null);
        vp.removeOnPageChangeListener(this);
    }

    /**
     * An inner, non-static class, so getResources in getPageWidth comes from the enclosing view.
     */
    public class SlideShowPagerAdapter extends FragmentStatePagerAdapter {

        public static final float PERCENT_PAGE_WIDTH = 0.85F;
        private final ArrayList<Media> medias;
        private String target;
        private int vpId;

        public SlideShowPagerAdapter(String target, FragmentManager fm, ArrayList<Media> medias, int id) {
            super(fm);
            this.medias = medias;
            this.target = target;
            this.vpId = id;
        }

        public ArrayList<Media> getMedias() {
            return medias;
        }

        @Override
        public int getCount() {
            // Returns 0 when IterUtil reports the list empty, otherwise the list size.
            return IterUtil.isEmpty(medias) ? 0 : medias.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Each fragment gets the target, its position and the pager id, not the Media object
            // itself.
            return ImageFragment.getInstance(target, position, vpId);
        }

        @Override
        public float getPageWidth(final int position) {
            // On tablets with several pages, each page is 0.85 of the pager width so the next page
            // peeks in. A single page fills the width. Phones keep the PagerAdapter default of
            // 1.0.
            if (getResources().getBoolean(R.bool.easy_is_tablet)) {
                return getCount() == 1 ? 1.0f : PERCENT_PAGE_WIDTH;
            }
            return super.getPageWidth(position);
        }

    }
}
