/*
 * Builds a share chooser from the activities that can handle a given send intent, listing them in
 * a RecyclerView and launching whichever one the user taps. The constructor queries the package
 * manager once, and that list is shared by the manager, its click handler and the adapter.
 * getAdapter lazily wraps the list with either a custom ViewBuilder or the default one, whose row
 * layout depends on the style. A row tap goes through the adapter to the manager's click handler,
 * which first reports an EasyShareEvent to the optional listener and then starts a copy of the
 * base intent aimed at the chosen component. setViewBuilder must be called before the first
 * getAdapter call, because the adapter is cached after that.
 */
package com.gardenor.core.share.managers;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardenor.core.share.R;
import com.gardenor.core.share.models.EasyShareEvent;
import com.gardenor.core.share.models.ShareCandidate;
import com.gardenor.core.share.models.ShareCandidateInfo;
import com.gardenor.core.share.views.EasySharerStyle;

import java.io.Serializable;
import java.util.List;

public class EasySharerManager {
   private Context mContext;
   private EasySharerStyle mStyle;
   private Intent mIntent;
   private List<ResolveInfo> mDataModel;
   private Adapter<? extends RecyclerView.ViewHolder> mAdapter;
   private ViewBuilder<?> mViewBuilder = null;
   private OnShareListener mShareListener = null;

   /**
    * Receives the row index from the adapter and uses it to look up the same list the adapter
    * binds from, so both always refer to the same candidate.
    */
   private OnItemClickedListener mOnClickListItem = new OnItemClickedListener() {
       @Override
       public void onItemClick(int position) {
           ResolveInfo mItem = mDataModel.get(position);

           // The listener runs before the target activity starts, so it sees the event even if the
           // launch fails.
           if (mShareListener != null) {
               mShareListener.onShare(new EasyShareEvent(mIntent, ShareCandidateInfo.from(mContext, mItem)));
           }

           mContext.startActivity(buildSendIntent(mItem, mIntent));
       }
   };

   @SuppressLint("QueryPermissionsNeeded")
   public EasySharerManager(Context context, Intent sendIntentBase, EasySharerStyle layout) {
       mContext = context;
       mIntent = sendIntentBase;
       // The list is a snapshot taken once with no flags, so apps installed afterwards will not
       // appear until a new manager is built.
       mDataModel = context.getPackageManager().queryIntentActivities(sendIntentBase, 0);
       mStyle = layout;
   }

   public void setViewBuilder(ViewBuilder<?> viewBuilder) {
       mViewBuilder = viewBuilder;
   }

   public void setOnShareListener(OnShareListener shareListener) {
       mShareListener = shareListener;
   }

   public RecyclerView.Adapter<? extends RecyclerView.ViewHolder> getAdapter() {
       if (mAdapter == null) {
           // The raw cast is needed because the builder is stored as ViewBuilder<?>, while the
           // adapter needs one concrete holder type.
           mAdapter = new Adapter<>(mContext, (ViewBuilder) (mViewBuilder != null ? mViewBuilder : new DefaultViewBuilder(mStyle)), mDataModel, mOnClickListItem);
       }

       return mAdapter;
   }

   private Intent buildSendIntent(ResolveInfo resolveInfo, Intent inIntent) {
       ActivityInfo activityInfo = resolveInfo.activityInfo;
       String packageName = activityInfo.packageName;
       String className = activityInfo.name;

       // Works on a copy so that the shared base intent keeps no component between taps. For
       // example, a candidate with packageName p and activity name p.Share gives an explicit
       // intent for p/p.Share, restricted to package p.
       Intent targetedShare = new Intent(inIntent);
       targetedShare.setComponent(new ComponentName(packageName, className));
       targetedShare.setPackage(packageName);

       return targetedShare;
   }

   public static abstract class ViewBuilder<VH extends RecyclerView.ViewHolder> implements Serializable {
       public abstract void onBindViewHolder(VH holder, final int position, ShareCandidate data);

       public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);
   }

   public static class Adapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
       private Context mContext;
       private List<ResolveInfo> mDataModel;
       private OnItemClickedListener mOnItemClickedListener;
       private ViewBuilder<VH> mViewBuilder;

       public Adapter(Context context, ViewBuilder<VH> builder, List<ResolveInfo> data, OnItemClickedListener onItemClicked) {
           mContext =context;
           mDataModel = data;
           mViewBuilder = builder;
           mOnItemClickedListener = onItemClicked;
       }

       @Override
       public VH onCreateViewHolder(ViewGroup parent, int viewType) {
           return mViewBuilder.onCreateViewHolder(parent, viewType);
       }

       @Override
       public void onBindViewHolder(VH holder, final int position) {
           final PackageManager pkgMgr = mContext.getPackageManager();
           final ResolveInfo item = mDataModel.get(position);
           mViewBuilder.onBindViewHolder(holder, position, new ShareCandidate(item.loadIcon(pkgMgr), ShareCandidateInfo.from(mContext, item)));

           holder.itemView.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   mOnItemClickedListener.onItemClick(position);
               }
           });
       }

       @Override
       public int getItemCount() {
           // A null list counts as empty rather than failing.
           return mDataModel == null ? 0 : mDataModel.size();
       }
   }

   public interface OnItemClickedListener extends Serializable {
       void onItemClick(int position);
   }

   private static class DefaultVH extends RecyclerView.ViewHolder {
       ImageView image;
       TextView text;

       public DefaultVH(View itemView) {
           super(itemView);

           // Both ids must exist in whichever layout onCreateViewHolder inflated, otherwise these
           // fields stay null and binding fails.
           image = itemView.findViewById(R.id.easy_img);
           text = itemView.findViewById(R.id.easy_txt);
       }
   }

   public static class DefaultViewBuilder extends ViewBuilder<DefaultVH> {
        private EasySharerStyle mStyle;

        public DefaultViewBuilder(EasySharerStyle style) {
            mStyle = style;
        }

       @Override
       public void onBindViewHolder(DefaultVH holder, int position, ShareCandidate data) {
           holder.image.setImageDrawable(data.getIcon());

           holder.text.setText(data.getInfos().getLabel());
       }

       @Override
       public DefaultVH onCreateViewHolder(ViewGroup parent, int viewType) {
           int id = R.layout.easy_sharer_list_item;

           // Only BOTTOM_SHEET switches the layout; every other style, including null, uses the
           // plain list item.
           if (mStyle == EasySharerStyle.BOTTOM_SHEET) {
               id = R.layout.easy_sharer_list_bottom_item;
           }

           return new DefaultVH(LayoutInflater.from(parent.getContext()).inflate(id, parent, false));
       }
   }

    public interface OnShareListener {
        void onShare(EasyShareEvent event);
    }
}
