/*
 * Turns a list of news items into small news cell views for a container that lays them out itself.
 * Each view is inflated and bound through a view holder, and all of them share one click listener.
 */
package com.gardenor.puresocle.ui.viewmodel.folder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.gardenor.puresocle.R;
import com.gardenor.puresocle.mvvm.BaseViewModel;
import com.gardenor.puresocle.views.viewholder.news.SmallNewsViewHolder;
import com.gardenor.puresoclesdk.model.object.NewsBase;
import com.gardenor.util.collection.IterUtil;

import java.util.ArrayList;
import java.util.List;

public class FolderVM extends BaseViewModel {

    private ArrayList<NewsBase> mFolders;

    private View.OnClickListener mClickListener;

    protected FolderVM(Context context) {
        super(context);
    }

    public boolean showFolders() {
        // The null check comes first so IterUtil never receives a null list; an empty list also
        // counts as nothing to show.
        return mFolders != null && !IterUtil.isEmpty(mFolders);
    }

    public List<View> getFolders() {
        List<View> folders = new ArrayList<>();
        if (showFolders()) {
            for (int i = 0;i<mFolders.size();i++) {
                // New views are inflated on every call. The null parent means the cell's root
                // layout params are not applied here, so the receiving container supplies them.
                View view = LayoutInflater.from(getContext()).inflate(R.layout.cell_news_small,null);
                SmallNewsViewHolder holder = new SmallNewsViewHolder(view);
                holder.bind(mFolders.get(i), mClickListener);
                folders.add(view);
            }
        }
        return folders;
    }


    public static FolderVM build(Context context, ArrayList<NewsBase> folders, View.OnClickListener listener) {
        FolderVM vm = new FolderVM(context);
        vm.mFolders = folders;
        vm.mClickListener = listener;
        return vm;
    }
}
