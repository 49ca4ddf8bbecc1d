/*
 * Carries a list of stories from a caller to a full-screen pager and shows one story per page.
 * openMe packs the stories, a start value and a source into the intent through BundleManager, and
 * onCreate reads them back into mStories. The pager is built in code and fed by a
 * FragmentStatePagerAdapter. Each StoryFragment keeps only its position and asks the host activity
 * for its story through getStory, so mStories is the one list that every page reads. Page swipes
 * are tagged, and on first creation the pager jumps to the start page and the screen is tagged.
 */
package com.gardenor.puresocle.activities.stories;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.gardenor.analytics.TagManager;
import com.gardenor.analytics.ga.Category;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.databinding.StoriesViewBinding;
import com.gardenor.puresocle.ui.viewmodel.stories.StoriesVM;
import com.gardenor.puresocle.utils.BundleManager;
import com.gardenor.puresoclesdk.model.object.Story;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen stories viewer: swipes through the stories handed over, starting at the story of the
 * given id (or, when no story has it, at that index). Each page is a stories_view bound to its
 * StoriesVM (picture, text, social author, share).
 */
public class StoriesActivity extends AppCompatActivity {

    /**
     * Set once in onCreate and never null after it. Its order is the page order, and fragments
     * read it by position only.
     */
    private ArrayList<Story> mStories;

    /**
     * @param start       id of the story to show first, or its index when no story has this id
     * @param sharedImage the tapped picture (kept for a shared transition), may be null
     */
    public static void openMe(Activity activity, List<Story> stories, long start, String source, @Nullable ImageView sharedImage) {
        // A null or empty list opens nothing, so this launcher never starts a viewer with zero
        // pages.
        if (stories == null || stories.isEmpty()) {
            return;
        }
        Intent intent = new Intent(activity, StoriesActivity.class);
        // The caller's list is wrapped in a new ArrayList before being attached, so the stories
        // travel inside the intent and not as a live reference.
        new BundleManager().attachStoryList(new ArrayList<>(stories)).attachId(start).attachSource(source).into(intent);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BundleManager bm = new BundleManager().from(this);
        mStories = bm.extractStoryList();
        // A missing extra gives an empty list: getCount then returns 0 and getStory returns null
        // instead of failing.
        if (mStories == null) {
            mStories = new ArrayList<>();
        }
        ViewPager pager = new ViewPager(this);
        // A view needs an id for Android to save and restore its state, so the current page
        // survives recreation.
        pager.setId(R.id.stories_pager);
        pager.setBackgroundColor(Color.BLACK);
        setContentView(pager);
        // With this behaviour only the visible page is resumed, and its neighbours stay merely
        // started.
        pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // The fragment gets only a position; the story itself is looked up when its view
                // is built.
                return StoryFragment.getInstance(position);
            }

            @Override
            public int getCount() {
                return mStories.size();
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                TagManager.ga().event(Category.UX, "Swipe").label("Stories").tag();
            }
        });
        // Only on first creation: after a recreation the pager restores its own page and the
        // screen is not tagged twice.
        if (savedInstanceState == null) {
            pager.setCurrentItem(startPosition(bm.extractId()), false);
            TagManager.ga().screen("Stories_" + bm.extractSource()).tag();
        }
    }

    /**
     * An id match wins over an index. Example with ids [12, 40, 7]: start 40 gives 1; start 2
     * matches no id and is a valid index, so it gives 2; start 9 gives 0.
     */
    private int startPosition(long start) {
        for (int i = 0; i < mStories.size(); i++) {
            if (mStories.get(i).getId() == start) {
                return i;
            }
        }
        return start >= 0 && start < mStories.size() ? (int) start : 0;
    }

    /**
     * Bounds-checked: an out-of-range position gives null, and the fragment then leaves its layout
     * unbound.
     */
    Story getStory(int position) {
        return position >= 0 && position < mStories.size() ? mStories.get(position) : null;
    }

    /**
     * One story.
     */
    public static class StoryFragment extends Fragment {

        private static final String ARG_POSITION = "story_position";

        static StoryFragment getInstance(int position) {
            StoryFragment fragment = new StoryFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_POSITION, position);
            fragment.setArguments(args);
            return fragment;
        }

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            StoriesViewBinding binding = StoriesViewBinding.inflate(inflater, container, false);
            // The fragment must be hosted by a StoriesActivity or the cast fails. The position
            // comes from the arguments, which are kept across recreation.
            Story story = ((StoriesActivity) requireActivity()).getStory(requireArguments().getInt(ARG_POSITION));
            if (story != null) {
                binding.setViewModel(StoriesVM.build(requireContext(), story));
                // The bound values are applied now rather than on the next frame, so the page is
                // filled on its first draw.
                binding.executePendingBindings();
            }
            return binding.getRoot();
        }
    }
}
