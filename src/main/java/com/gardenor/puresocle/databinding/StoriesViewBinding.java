/*
 * Declares the typed view references and the StoriesVM variable for the stories_view data-binding
 * layout. setViewModel, which stores the model and schedules a rebind, is left to a concrete
 * subclass. Every inflate and bind factory funnels into ViewDataBinding's internal inflate or bind
 * with the stories_view layout id. They use DataBindingUtil's default component unless a component
 * is passed to one of the deprecated overloads. Views are public final fields, assigned once in
 * the constructor.
 */
package com.gardenor.puresocle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.ui.viewmodel.stories.StoriesVM;
import com.gardenor.util.view.font.FontTextView;

public abstract class StoriesViewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout blockText;

  @NonNull
  public final FrameLayout contentParallax;

  @NonNull
  public final FontTextView entity;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final ImageView shareStory;

  @NonNull
  public final FontTextView text;

  @NonNull
  public final PlayerView video;

  /**
   * Holds the last model passed to setViewModel. getViewModel returns it without starting any
   * binding work.
   */
  @Bindable
  protected StoriesVM mViewModel;

  /**
   * _localFieldCount is the number of observable fields the binding tracks; the concrete subclass
   * passes 0.
   */
  protected StoriesViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout blockText, FrameLayout contentParallax, FontTextView entity, ImageView image,
      ProgressBar progressbar, ImageView shareStory, FontTextView text, PlayerView video) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blockText = blockText;
    this.contentParallax = contentParallax;
    this.entity = entity;
    this.image = image;
    this.progressbar = progressbar;
    this.shareStory = shareStory;
    this.text = text;
    this.video = video;
  }

  public abstract void setViewModel(@Nullable StoriesVM viewModel);

  @Nullable
  public StoriesVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static StoriesViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StoriesViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates stories_view and returns the binding created for it. With
    // attachToRoot true, the view is also added to root.
    return ViewDataBinding.<StoriesViewBinding>inflateInternal(inflater, R.layout.stories_view, root, attachToRoot, component);
  }

  @NonNull
  public static StoriesViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StoriesViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<StoriesViewBinding>inflateInternal(inflater, R.layout.stories_view, null, false, component);
  }

  @NonNull
  public static StoriesViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StoriesViewBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind resolves the binding for this view against the stories_view layout id,
    // and the result is cast to this type.
    return (StoriesViewBinding)bind(component, view, R.layout.stories_view);
  }
}
