/*
 * Renders one folder as a home block. setFolder clears the container and hides the whole view when
 * the folder is null or has no news. Otherwise it inflates one data-bound cell whose view model is
 * built from the folder's news, with this view as click listener. onClick reads the tapped item's
 * NewsBase from its tag and opens the folder reader on that article, with the folder's full list
 * and the source "Home". mFolder keeps the last folder set so that clicks use its list.
 */
package com.gardenor.puresocle.views.home;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.gardenor.puresocle.activities.article.ArticleFolderActivity;
import com.gardenor.puresocle.databinding.CellBindingFolderBinding;
import com.gardenor.puresocle.databinding.HomeFolderBinding;
import com.gardenor.puresocle.ui.viewmodel.folder.FolderVM;
import com.gardenor.puresoclesdk.model.object.NewsBase;
import com.gardenor.util.collection.IterUtil;
import com.gardenor.util.context.ContextUtil;

import java.util.ArrayList;

/**
 * Home block listing the articles of a folder. A tap opens the folder reader on the tapped
 * article. An empty folder hides the block.
 */
public class FolderView extends FrameLayout implements View.OnClickListener {

    private final HomeFolderBinding mBinding;
    private Folder mFolder;

    public FolderView(Context context) {
        this(context, null);
    }

    public FolderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBinding = HomeFolderBinding.inflate(LayoutInflater.from(context), this, true);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setFolder(Folder folder) {
        mFolder = folder;
        // Clearing first means each call leaves at most one cell, and a hidden block holds none.
        mBinding.container.removeAllViews();
        if (folder == null || IterUtil.isEmpty(folder.getNews())) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        CellBindingFolderBinding cell = CellBindingFolderBinding.inflate(LayoutInflater.from(getContext()), mBinding.container, true);
        cell.setViewModel(FolderVM.build(getContext(), folder.getNews(), this));
        // Binds at once, so the cell shows its content in this pass rather than on the next frame.
        cell.executePendingBindings();
    }

    @Override
    public void onClick(View v) {
        Activity activity = ContextUtil.scanForActivity(getContext());
        // Only views tagged with a NewsBase open the reader. If no activity is found from the
        // context, or no folder has been set, the tap does nothing.
        if (activity != null && mFolder != null && v.getTag() instanceof NewsBase) {
            ArticleFolderActivity.openMe(activity, ((NewsBase) v.getTag()).getId(), mFolder.getNews(), "Home");
        }
    }

    /**
     * The articles of a folder.
     */
    public static class Folder {

        private final ArrayList<NewsBase> mNews = new ArrayList<>();

        public ArrayList<NewsBase> getNews() {
            return mNews;
        }
    }
}
