/*
 * Shows one person's page, loaded from the id and entity type carried in the intent extras. The
 * activity hands those extras to PeopleFragment, which builds its views in code: a drawer whose
 * main child is a scrolling column with a spinner, and whose end-edge child is a side panel. Once
 * the view exists, the fragment requests the person and then fills the column in order: header,
 * two link buttons, videos, films. It then makes a second request for social posts, which appends
 * one more section when there are posts. Both requests are cancelled in onDestroy, and the side
 * panel and the options menu go through a shared delegate.
 */
package com.gardenor.puresocle.activities.people;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.GravityCompat;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.gardenor.analytics.TagManager;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.activities.base.BaseCoordinatorActivity;
import com.gardenor.puresocle.activities.picture.PictureListActivity;
import com.gardenor.puresocle.fragments.base.BaseFragment;
import com.gardenor.puresocle.fragments.base.PeopleNewsSideViewDelegate;
import com.gardenor.puresocle.fragments.listings.people.PeopleSocialNewsHorizontalListRecyclerFragment;
import com.gardenor.puresocle.fragments.listings.people.PeopleMoviesRecyclerListFragment;
import com.gardenor.puresocle.fragments.listings.people.PeopleVideoHorizontalListRecyclerFragment;
import com.gardenor.puresocle.utils.BundleManager;
import com.gardenor.puresocle.views.headers.PeopleHeaderContainer;
import com.gardenor.puresoclesdk.api.classic.ObservableCache;
import com.gardenor.puresoclesdk.api.classic.PureSocleApiRequestParams;
import com.gardenor.puresoclesdk.model.object.People;
import com.gardenor.puresoclesdk.model.container.FeedSocialNewsList;
import com.gardenor.puresoclesdk.rx.BaseSubscriber;
import com.gardenor.util.collection.IterUtil;

import java.util.ArrayList;

import rx.Subscription;

/**
 * A celebrity's page: header (photo strip, bio and figures), videos and films, with links to all
 * of the person's articles and photos. The person is loaded with ObservableCache.getPeople.
 */
public class PeopleActivity extends BaseCoordinatorActivity {

    /**
     * @param sharedImage the tapped picture of the person (kept for a shared transition)
     */
    public static void openMe(Activity activity, ImageView sharedImage, long id, String entityType, String source) {
        Intent intent = new Intent(activity, PeopleActivity.class);
        // The id, entity type and source travel as intent extras; the fragment reads the id and
        // entity type back through BundleManager.
        new BundleManager().attachId(id).attachEntityType(entityType).attachSource(source).into(intent);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turns on the toolbar's up navigation for this screen.
        activateHomeAsUp();
    }

    @Override
    public Fragment getContentFragment() {
        PeopleFragment fragment = new PeopleFragment();
        // The whole extras bundle becomes the fragment's arguments, so BundleManager.from(this) in
        // the fragment finds the same id and entity type.
        fragment.setArguments(getIntent().getExtras());
        return fragment;
    }

    /**
     * The page content, built once the person is loaded.
     */
    public static class PeopleFragment extends BaseFragment {

        /**
         * The column that the loaded person's sections are appended to; showPeople empties it
         * first.
         */
        private LinearLayout mContent;
        /**
         * Spinner over the empty column, hidden on the first result or on an error.
         */
        private ProgressBar mProgress;
        /**
         * Kept so onDestroy can cancel the person request.
         */
        private Subscription mSubscription;
        /**
         * Kept so a new social request can cancel the previous one, and so onDestroy can cancel
         * it.
         */
        private Subscription mSocialSubscription;
        /**
         * Created in onCreate, so it exists before onViewCreated and the menu callbacks use it.
         */
        private PeopleNewsSideViewDelegate mSideViewDelegate;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            BundleManager bm = new BundleManager().from(this);
            // The person's articles in the side drawer.
            mSideViewDelegate = new PeopleNewsSideViewDelegate(this, bm.extractId(), bm.extractEntityType());
        }

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            // The tree is a drawer holding a scroll view, which wraps a frame stacking the content
            // column and the spinner; the drawer's second child is the side panel.
            NestedScrollView scroll = new NestedScrollView(inflater.getContext());
            FrameLayout frame = new FrameLayout(inflater.getContext());
            mContent = new LinearLayout(inflater.getContext());
            mContent.setOrientation(LinearLayout.VERTICAL);
            frame.addView(mContent);
            mProgress = new ProgressBar(inflater.getContext());
            // The spinner is centred horizontally at the top of the frame and drawn above the
            // column, which stays empty until the person arrives.
            frame.addView(mProgress, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER_HORIZONTAL));
            scroll.addView(frame);
            DrawerLayout drawer = new DrawerLayout(inflater.getContext());
            drawer.addView(scroll, new DrawerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            FrameLayout side = new FrameLayout(inflater.getContext());
            // The side panel gets a fixed id so it can be found as R.id.side_container once the
            // view is returned.
            side.setId(R.id.side_container);
            side.setBackgroundColor(android.graphics.Color.WHITE);
            // The width is 300 dp in pixels: at density 2.0 that is 600 px. GravityCompat.END
            // makes this the drawer that slides in from the end edge.
            drawer.addView(side, new DrawerLayout.LayoutParams((int) (300 * getResources().getDisplayMetrics().density), ViewGroup.LayoutParams.MATCH_PARENT, GravityCompat.END));
            return drawer;
        }

        @Override
        public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // The delegate receives the drawer root that onCreateView returned.
            mSideViewDelegate.onViewCreated(view, savedInstanceState);
            BundleManager bm = new BundleManager().from(this);
            PureSocleApiRequestParams params = new PureSocleApiRequestParams();
            params.id = bm.extractId();
            params.entityType = bm.extractEntityType();
            // Both callbacks check isAdded and getView, so an answer that arrives after the view
            // is gone changes nothing.
            mSubscription = ObservableCache.get().getPeople(params).subscribe(new BaseSubscriber<People>() {
                @Override
                public void onNext(People people) {
                    if (isAdded() && getView() != null) {
                        showPeople(people);
                    }
                }

                @Override
                public void error(Throwable e) {
                    if (isAdded() && getView() != null) {
                        // On error only the spinner is hidden; the column stays empty and no
                        // sections are added.
                        mProgress.setVisibility(View.GONE);
                    }
                }
            });
        }

        private void showPeople(People people) {
            // The delegate gets the person before the column is rebuilt.
            mSideViewDelegate.setPeople(people);
            mProgress.setVisibility(View.GONE);
            // Emptying first keeps a repeated result from stacking a second copy of every section.
            mContent.removeAllViews();
            // The title is set only when the host is a BaseCoordinatorActivity, which
            // PeopleActivity is.
            if (getActivity() instanceof BaseCoordinatorActivity) {
                ((BaseCoordinatorActivity) getActivity()).setToolbarTitle(people.getName());
            }
            // The screen hit carries the person's name in custom dimension 24 and the id in custom
            // dimension 25.
            TagManager.ga().screen("Celebrity")
                    .customDimens(24, people.getName())
                    .customDimens(25, String.valueOf(people.getId())).tag();

            // The header needs the medias; without them the column starts with the buttons.
            if (people.getMedias() != null) {
                mContent.addView(new PeopleHeaderContainer(requireActivity(), people));
            }

            Button articles = new Button(getContext());
            articles.setText(R.string.people_all_articles);
            // Both buttons pass the person's id and type to their list screens.
            articles.setOnClickListener(v -> NewsListActivity.openMe(requireActivity(), people.getId(), people.getType()));
            mContent.addView(articles);

            Button photos = new Button(getContext());
            photos.setText(R.string.people_all_photos);
            photos.setOnClickListener(v -> PictureListActivity.openMe(requireActivity(), people.getId(), people.getType()));
            mContent.addView(photos);

            // The videos row appears only when the medias exist and the video list is not empty.
            if (people.getMedias() != null && !IterUtil.isEmpty(people.getMedias().getVideos())) {
                addSection(R.id.people_videos_container, PeopleVideoHorizontalListRecyclerFragment.getInstance(
                        getString(R.string.people_videos_title), getString(R.string.title_more), people.getMedias().getVideos(), people));
            }
            // The films section is added every time, after the videos.
            addSection(R.id.people_movies_container, PeopleMoviesRecyclerListFragment.getInstance(getString(R.string.people_movies_title), people));
            // The social section is added last, when its own answer arrives.
            addSocialSection(people);
        }

        /**
         * The person's social posts, as a row, when there are any.
         */
        private void addSocialSection(final People people) {
            // Asks for the first page of at most 10 posts for this person's id, sent as a string.
            PureSocleApiRequestParams params = new PureSocleApiRequestParams();
            params.personal = String.valueOf(people.getId());
            params.page = 1;
            params.nbMax = 10;
            // Cancelling the earlier request means only the latest answer can add a section.
            if (mSocialSubscription != null) {
                mSocialSubscription.unsubscribe();
            }
            mSocialSubscription = ObservableCache.get().getSocialEntities(params).subscribe(new BaseSubscriber<FeedSocialNewsList>() {
                @Override
                public void onNext(FeedSocialNewsList feed) {
                    // A null feed or an empty post list adds no section.
                    if (isAdded() && getView() != null && feed != null && !IterUtil.isEmpty(feed.getSocialNews())) {
                        addSection(R.id.people_social_container, PeopleSocialNewsHorizontalListRecyclerFragment.getInstance(
                                getString(R.string.people_social_title), getString(R.string.title_more), new ArrayList<>(feed.getSocialNews()), people));
                    }
                }

                @Override
                public void error(Throwable e) {
                }
            });
        }

        @Override
        public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
            // The delegate supplies all of the page's menu items.
            mSideViewDelegate.onCreateOptionsMenu(menu, inflater);
        }

        @Override
        public boolean onOptionsItemSelected(@NonNull MenuItem item) {
            // An item the delegate handles returns true there and stops; otherwise the default
            // handling runs.
            return mSideViewDelegate.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
        }

        private void addSection(int containerId, Fragment fragment) {
            // Appends a full-width frame with the given id to the end of the column, then puts the
            // child fragment into it by that id. commitAllowingStateLoss lets this run from a late
            // network callback after the state is saved, without throwing.
            FrameLayout container = new FrameLayout(getContext());
            container.setId(containerId);
            mContent.addView(container, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            getChildFragmentManager().beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
        }

        @Override
        public void onDestroy() {
            // Cancels both requests so no callback reaches a destroyed fragment.
            if (mSubscription != null) {
                mSubscription.unsubscribe();
            }
            if (mSocialSubscription != null) {
                mSocialSubscription.unsubscribe();
            }
            super.onDestroy();
        }
    }
}
