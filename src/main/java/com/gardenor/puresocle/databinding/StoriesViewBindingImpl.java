/*
 * Copies data from a StoriesVM into the stories_view views whenever a binding pass runs.
 * setViewModel or invalidateAll sets bits in mDirtyFlags under the object lock and requests a
 * rebind. executeBindings then snapshots and clears those bits. It reads the model's picto, texts,
 * colour, story and share handler, and pushes them into the views through binding adapters. The
 * bottom margin of blockText depends on whether the story has an ArticleStories with a non-zero
 * id, and one OnClickListenerImpl is reused to forward share clicks to the current model.
 */
package com.gardenor.puresocle.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gardenor.puresocle.R;

public class StoriesViewBindingImpl extends StoriesViewBinding {

    /**
     * There are no included layouts. Only progressbar and video are mapped by id, to slots 6 and 7
     * of the 8 slots that mapBindings fills.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.progressbar, 6);
        sViewsWithIds.put(R.id.video, 7);
    }
    @Nullable
    private com.gardenor.puresocle.databinding.StoriesViewBindingImpl.OnClickListenerImpl mViewModelOnShareClickAndroidViewViewOnClickListener;

    public StoriesViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and returns 8 views indexed by slot, and the private
        // constructor casts each slot to its field type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private StoriesViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[0]
            , (com.gardenor.util.view.font.FontTextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ProgressBar) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (com.gardenor.util.view.font.FontTextView) bindings[5]
            , (com.google.android.exoplayer2.ui.PlayerView) bindings[7]
            );
        // Tags are cleared on every bound view except progressbar and video, which were located
        // through sViewsWithIds instead.
        this.blockText.setTag(null);
        this.contentParallax.setTag(null);
        this.entity.setTag(null);
        this.image.setTag(null);
        this.shareStory.setTag(null);
        this.text.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass binds all views, even before any model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so any other bits are replaced by just the
                // invalidate-all bit. executeBindings treats that bit like a model change through
                // its 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a binding pass is still due. That includes 0x2 left by the
            // constructor's invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is handled. Any other id leaves the binding untouched and returns
        // false, so the caller knows the variable was not taken.
        if (1 == variableId) {
            setViewModel((com.gardenor.puresocle.ui.viewmodel.stories.StoriesVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.gardenor.puresocle.ui.viewmodel.stories.StoriesVM ViewModel) {
        // The field is written before the flag is set, so the next executeBindings reads the new
        // model. notifyPropertyChanged(1) then tells the binding's observers that the variable
        // changed.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so a field change
        // never triggers a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and zeroed under the lock. A setViewModel arriving during the pass
        // therefore sets fresh bits and schedules another pass, instead of being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelStoryArticleStoriesNonNull = false;
        int viewModelSocialTextColor = 0;
        com.gardenor.puresoclesdk.model.object.ArticleStories viewModelStoryArticleStories = null;
        boolean viewModelStoryArticleStoriesGetIdLongAndroidDimenStoriesWithArticlesMarginInt0StoriesWithoutArticlesMarginInt0 = false;
        com.gardenor.puresocle.ui.viewmodel.stories.StoriesVM viewModel = mViewModel;
        com.gardenor.puresoclesdk.model.object.Story viewModelStory = null;
        float viewModelStoryArticleStoriesGetIdLongAndroidDimenStoriesWithArticlesMarginViewModelStoryArticleStoriesNonNullFloat00 = 0f;
        long viewModelStoryArticleStoriesId = 0;
        android.graphics.drawable.Drawable viewModelSocialPicto = null;
        com.gardenor.puresocle.databinding.StoriesViewBindingImpl.OnClickListenerImpl viewModelOnShareClickAndroidViewViewOnClickListener = null;
        String viewModelSocialText = null;
        CharSequence viewModelText = null;

        // The 0x3 mask covers both a new model and invalidate-all. With a null model, every value
        // keeps its default: null texts and story, colour 0 and a null listener.
        if ((dirtyFlags & 0x3L) != 0) {



                // Inside this branch the model is non-null, so the single cached
                // OnClickListenerImpl is pointed at it and returned. When the model is null, the
                // branch is skipped and shareStory later receives a null listener.
                if (viewModel != null) {
                    // read viewModel.socialPicto
                    viewModelSocialPicto = viewModel.getSocialPicto();
                    // read viewModel::onShareClick
                    viewModelOnShareClickAndroidViewViewOnClickListener = (((mViewModelOnShareClickAndroidViewViewOnClickListener == null) ? (mViewModelOnShareClickAndroidViewViewOnClickListener = new com.gardenor.puresocle.databinding.StoriesViewBindingImpl.OnClickListenerImpl()) : mViewModelOnShareClickAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel.socialText
                    viewModelSocialText = viewModel.getSocialText();
                    // read viewModel.text
                    viewModelText = viewModel.getText();
                    // read viewModel.story
                    viewModelStory = viewModel.getStory();
                    // read viewModel.socialTextColor
                    viewModelSocialTextColor = viewModel.getSocialTextColor();
                }


                // read viewModel.story.articleStories
                viewModelStoryArticleStories = (viewModelStory != null) ? viewModelStory.articleStories : null;


                // read viewModel.story.articleStories != null
                viewModelStoryArticleStoriesNonNull = (viewModelStoryArticleStories) != (null);
            // Records which branch of the article check applies in this pass: 0x8 when
            // articleStories is present, 0x4 when it is absent. Only 0x8 is consulted below.
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelStoryArticleStoriesNonNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }
        // The id is read only when articleStories exists, so no null is dereferenced.
        if (((dirtyFlags & 0x8L) != 0)) {

                // read viewModel.story.articleStories.id
                viewModelStoryArticleStoriesId = (viewModelStoryArticleStories != null) ? viewModelStoryArticleStories.id : 0L;


                // read viewModel.story.articleStories.id != 0
                viewModelStoryArticleStoriesGetIdLongAndroidDimenStoriesWithArticlesMarginInt0StoriesWithoutArticlesMarginInt0 = (viewModelStoryArticleStoriesId) != (0L);
        }
        // The with-articles margin applies only when articleStories is non-null and its id is
        // non-zero. For example, id 42 yields true, sets 0x20 and selects
        // stories_with_articles_margin. A null articleStories, or one with id 0, yields false,
        // sets 0x10 and selects stories_without_articles_margin.
        if ((dirtyFlags & 0x3L) != 0) {

                // read viewModel.story.articleStories != null ? viewModel.story.articleStories.id != 0 : false
                viewModelStoryArticleStoriesGetIdLongAndroidDimenStoriesWithArticlesMarginInt0StoriesWithoutArticlesMarginInt0 = ((viewModelStoryArticleStoriesNonNull) ? (viewModelStoryArticleStoriesGetIdLongAndroidDimenStoriesWithArticlesMarginInt0StoriesWithoutArticlesMarginInt0) : (false));
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelStoryArticleStoriesGetIdLongAndroidDimenStoriesWithArticlesMarginInt0StoriesWithoutArticlesMarginInt0) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read ... ? @dimen/stories_with_articles_margin : @dimen/stories_without_articles_margin
                viewModelStoryArticleStoriesGetIdLongAndroidDimenStoriesWithArticlesMarginViewModelStoryArticleStoriesNonNullFloat00 = this.blockText.getResources().getDimension((viewModelStoryArticleStoriesGetIdLongAndroidDimenStoriesWithArticlesMarginInt0StoriesWithoutArticlesMarginInt0) ? (R.dimen.stories_with_articles_margin) : (R.dimen.stories_without_articles_margin));
        }
        // All views are updated together whenever the model changed or everything was invalidated.
        // setBottomMargin receives the dimension in pixels, as resolved by getDimension from
        // blockText's resources.
        if((dirtyFlags & 0x3L) != 0) {

            com.gardenor.puresocle.ui.viewmodel.stories.StoriesVM.setBottomMargin(this.blockText, viewModelStoryArticleStoriesGetIdLongAndroidDimenStoriesWithArticlesMarginViewModelStoryArticleStoriesNonNullFloat00);
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableLeft(this.entity, viewModelSocialPicto);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.entity, viewModelSocialText);
            com.gardenor.puresocle.mvvm.binding.BindingAdapters.setFont(this.entity, viewModelSocialTextColor);
            com.gardenor.puresocle.mvvm.binding.BindingAdapters.loadStory(this.image, viewModelStory);
            this.shareStory.setOnClickListener(viewModelOnShareClickAndroidViewViewOnClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.text, viewModelText);
        }
    }
    /**
     * Share-click listener that keeps the model to call. Each binding pass re-points the one
     * cached instance rather than allocating a new listener.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.gardenor.puresocle.ui.viewmodel.stories.StoriesVM value;
        public OnClickListenerImpl setValue(com.gardenor.puresocle.ui.viewmodel.stories.StoriesVM value) {
            this.value = value;
            // Returning null for a null model lets the result go straight into setOnClickListener,
            // which then clears the click handler.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the current model's onShareClick.
            this.value.onShareClick(arg0); 
        }
    }
    /**
     * Starts with every bit set, so a binding pass is pending from the start. The constructor's
     * invalidateAll then narrows the flags to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: viewModel
        0x2L: invalidate all
        0x4L / 0x8L: viewModel.story.articleStories == null / != null
        0x10L / 0x20L: bottom margin without / with articles
    */
}
