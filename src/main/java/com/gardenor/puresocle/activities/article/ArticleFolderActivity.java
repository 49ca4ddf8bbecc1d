/*
 * Shows an article screen together with a bottom-sheet summary of a whole list of articles. The
 * caller passes the list, a starting position and a source through the intent bundle. onCreate
 * pulls the list out before building the summary's view model from it. Tapping the header toggles
 * the sheet between collapsed and expanded. Touching the overlay while the sheet is expanded
 * collapses it. A state callback swaps the header icon to match the sheet's state.
 */
package com.gardenor.puresocle.activities.article;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.databinding.IncludeBindingFolderBottomSheetBinding;
import com.gardenor.puresocle.ui.viewmodel.folder.FolderVM;
import com.gardenor.puresocle.utils.BundleManager;
import com.gardenor.puresoclesdk.model.object.NewsBase;

import java.util.ArrayList;

public class ArticleFolderActivity extends ArticleActivity {

    public static void openMe(Activity activity, long initialPosition, ArrayList<NewsBase> datas, String source) {
        Intent articleIntent = new Intent(activity, ArticleFolderActivity.class);
        (new BundleManager()).attachId(initialPosition).attachParcelableList(datas).attachSource(source).into(articleIntent);
        activity.startActivity(articleIntent);
    }

    /**
     * Same as the first overload, but it also stores categoryId in the bundle's index slot.
     */
    public static void openMe(Activity activity, long initialPosition, ArrayList<Parcelable> datas, int categoryId, String source) {
        Intent articleIntent = new Intent(activity, ArticleFolderActivity.class);
        (new BundleManager()).attachId(initialPosition).attachParcelableList(datas).attachIndex(categoryId).attachSource(source).into(articleIntent);
        activity.startActivity(articleIntent);
    }

    protected ArrayList<NewsBase> mDatas;

    private ImageView mSummaryIcon;
    private BottomSheetBehavior mBottomSheetBehavior;
    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCalback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            // Every state other than collapsed shows the close icon, including dragging and
            // settling.
            if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                mSummaryIcon.setImageResource(R.drawable.picto_drawer);
            } else {
                mSummaryIcon.setImageResource(R.drawable.picto_sommaire_close);
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            //don't care
        }
    };

    private View.OnClickListener mToogleBottomSheetListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Any state other than collapsed, including a drag in progress, is treated as open, so
            // a tap collapses it.
            if (mBottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            } else {
                mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        }
    };

    private View.OnTouchListener mTouchOutsideListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Reacting only to ACTION_DOWN collapses the sheet once per gesture instead of on
            // every move event.
            if (event.getAction() == MotionEvent.ACTION_DOWN && mBottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }

            // Returning false leaves the touch unconsumed, so it is not swallowed by this
            // listener.
            return false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // mDatas must be filled before inflateSummary runs, because the summary view model is
        // built from it.
        mDatas = new BundleManager().from(this).extractParcelableList();

        // These lookups expect the content view to be in place once super.onCreate returns. The
        // bottom_sheet, iconView, bottom_sheet_header, overlay and summaryContainer ids must all
        // exist in it.
        mBottomSheetBehavior = BottomSheetBehavior.from(findViewById(R.id.bottom_sheet));
        mBottomSheetBehavior.setBottomSheetCallback(mBottomSheetBehaviorCalback);
        mSummaryIcon = findViewById(R.id.iconView);

        View header = findViewById(R.id.bottom_sheet_header);
        header.setOnClickListener(mToogleBottomSheetListener);

        View overlay = findViewById(R.id.overlay);
        overlay.setOnTouchListener(mTouchOutsideListener);

        //init content view for bottomsheetheader & list
        ViewGroup sumContent = findViewById(R.id.summaryContainer);
        inflateSummary(sumContent);
    }

    private IncludeBindingFolderBottomSheetBinding mBottomSheetBinding;
    private void inflateSummary(ViewGroup container) {
        // Inflated with no parent and without attaching, then added to the container by hand
        // below.
        mBottomSheetBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.include_binding_folder_bottom_sheet, null, false);
        // The click listener passed to the view model does nothing, so taps on summary entries
        // have no effect here.
        mBottomSheetBinding.setViewModel(FolderVM.build(this, mDatas, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Nothing to do
            }
        }));
        container.addView(mBottomSheetBinding.getRoot());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_layout_folder;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the listener references once the activity is destroyed.
        mToogleBottomSheetListener = null;
        mTouchOutsideListener = null;
    }
}
