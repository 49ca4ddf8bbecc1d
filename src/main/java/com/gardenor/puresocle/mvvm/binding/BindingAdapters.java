/*
 * Data binding adapters, keyed by XML attribute names, that load images through Glide, set
 * visibility, swap child views, and animate progress bars, ticker text and a sliding footer. The
 * story cover and slideshow loaders resume the host activity's postponed enter transition whether
 * Glide succeeds or fails, so a postponed transition is not left waiting. The footer adapter keeps
 * its pending target visibility in a view tag while an animation runs, so a later binding compares
 * against that target and not the visibility shown mid-animation.
 */
package com.gardenor.puresocle.mvvm.binding;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.BindingAdapter;
import androidx.databinding.ObservableBoolean;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.flaviofaria.kenburnsview.KenBurnsView;
import com.robinhood.ticker.TickerUtils;
import com.robinhood.ticker.TickerView;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.data.image.ResizableImage;
import com.gardenor.puresocle.glide.RoundedBitmapImageViewTarget;
import com.gardenor.puresocle.views.stories.StoriesTransitionGenerator;
import com.gardenor.puresoclesdk.model.object.Story;
import com.gardenor.util.collection.IterUtil;
import com.gardenor.util.context.ContextUtil;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class BindingAdapters {

  /**
   * Start delay for the footer slide-in, 1000 ms.
   */
  public static final long DELAY_BEFORE_DISPLAY_FOOTER = TimeUnit.SECONDS.toMillis(1);

  @BindingAdapter({ "imageUrl" })
  public static void loadImage(final ImageView view, final String url) {
    // Glide.with needs a context, and load errors are swallowed so a binding pass never throws
    // from here.
    if (view.getContext() == null) {
      return;
    }
    try {
      RequestOptions options = new RequestOptions()
          .centerCrop();
      Glide.with(view.getContext())
          .load(url)
          .apply(options)
          .into(view);
    } catch (Exception e) {
      // Do nothing
    }
  }

  @BindingAdapter({ "storyCover" })
  public static void loadStory(final ImageView view, final Story story) {
    if (view.getContext() == null) {
      return;
    }

    try {
      // Only the first media is used; a null or empty media list throws here, and the catch below
      // still resumes the transition.
      final String url = story.getMedias().get(0).getImage();

      //Glide thumbnails
      if (!story.getMedias().get(0).isGif()) {
        RequestOptions options = new RequestOptions()
            .centerCrop();

        Glide.with(view.getContext())
            .load(new ResizableImage(url, ResizableImage.DIAPO))
            .apply(options)
            .listener(new RequestListener<Drawable>() {
              @Override
              public boolean onLoadFailed(
                  @Nullable
                      GlideException e, Object model, Target<Drawable> target,
                  boolean isFirstResource) {
                // Both callbacks resume the transition, and returning false leaves Glide to
                // deliver the failure or resource to the target as usual; the null check covers a
                // context chain with no FragmentActivity.
                FragmentActivity activity = ContextUtil.scanForActivity(view.getContext());
                if (activity != null) activity.supportStartPostponedEnterTransition();
                return false;
              }

              @Override
              public boolean onResourceReady(Drawable resource, Object model,
                  Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                FragmentActivity activity = ContextUtil.scanForActivity(view.getContext());
                if (activity != null) activity.supportStartPostponedEnterTransition();
                return false;
              }
            })
            .into(view);
      } else {
        FragmentActivity activity = ContextUtil.scanForActivity(view.getContext());
        if (activity != null) activity.supportStartPostponedEnterTransition();
      }
    } catch (Exception e) {
      // Nothing can be loaded, but the postponed transition still has to be resumed.
      FragmentActivity activity = ContextUtil.scanForActivity(view.getContext());
      if (activity != null) activity.supportStartPostponedEnterTransition();
    }
  }

  @BindingAdapter({ "imageUrlRounded" })
  public static void loadRoundedImage(final ImageView view, String url) {
    if (view.getContext() == null) {
      return;
    }
    try {
      // Loaded as a Bitmap because RoundedBitmapImageViewTarget is a bitmap target.
      Glide.with(view.getContext()).asBitmap()
          .load(new ResizableImage(url, ResizableImage.SQUARE))
          .into(new RoundedBitmapImageViewTarget(view));
    } catch (Exception e) {
      // Do nothing
    }
  }

  @BindingAdapter({ "slideshowImage" })
  public static void slideshowImage(final KenBurnsView view, final String url) {
    if (view.getContext() == null) {
      return;
    }
    // The transition generator is set on every bind, before the image request starts.
    view.setTransitionGenerator(new StoriesTransitionGenerator());

    try {
      // dontAnimate turns off Glide's transition, so the KenBurnsView gets the bitmap directly.
      RequestOptions options = new RequestOptions()
          .dontAnimate()
          .centerCrop();

      Glide.with(view.getContext()).asBitmap()
          .load(new ResizableImage(url, ResizableImage.ARTICLE_DIAPO))
          .apply(options)
          .listener(new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model,
                Target<Bitmap> target, boolean isFirstResource) {
              // The view's context must itself be an AppCompatActivity; these callbacks run after
              // the surrounding try has returned, so a failed cast here is not caught by it.
              AppCompatActivity activity = (AppCompatActivity) view.getContext();
              activity.supportStartPostponedEnterTransition();
              return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target,
                DataSource dataSource, boolean isFirstResource) {
              AppCompatActivity activity = (AppCompatActivity) view.getContext();
              activity.supportStartPostponedEnterTransition();

              return false;
            }
          })
          .into(view);
    } catch (Exception e) {
      // Do nothing
    }
  }

  @BindingAdapter({ "imageUrlCenter" })
  public static void loadImageCenter(final ImageView view, String url) {
    if (view.getContext() == null) {
      return;
    }
    // Unlike loadImage, this adapter has no try block, so any exception from Glide reaches the
    // binding.
    RequestOptions options = new RequestOptions()
        .fitCenter();
    Glide.with(view.getContext())
        .load(url)
        .apply(options)
        .into(view);
  }

  @BindingAdapter({ "imageResource" })
  public static void setImageResource(final ImageView imageView, final int resource) {
    imageView.setImageResource(resource);
  }

  /**
   * false maps to GONE, not INVISIBLE, so the view takes no layout space.
   */
  @BindingAdapter({ "android:visibility" })
  public static void visible(final View view, boolean value) {
    view.setVisibility(value ? View.VISIBLE : View.GONE);
  }

  /**
   * Any non-null value shows the view, e.g. an empty String still gives VISIBLE; only null hides
   * it.
   */
  @BindingAdapter({ "visible" })
  public static void visible(final View view, Object value) {
    visible(view, value != null);
  }

  @BindingAdapter({ "activated" })
  public static void setActivated(final ImageView view, final ObservableBoolean value) {
    // A null observable leaves the activated state untouched but disables the view; any non-null
    // observable enables it.
    if (value != null) {
      view.setActivated(value.get());
    }
    view.setEnabled(value != null);
  }

  @BindingAdapter({ "content" })
  public static void setContent(final ViewGroup viewGroup, final View view) {
    // A null view keeps the current children; removeAllViews runs before addView, so rebinding the
    // same child does not fail on an existing parent.
    if (view == null) return;
    viewGroup.removeAllViews();
    viewGroup.addView(view);
  }

  @BindingAdapter({ "contents" })
  public static void setContent(final ViewGroup viewGroup, final List<View> views) {
    // An empty list keeps the current children instead of clearing them.
    if (IterUtil.isEmpty(views)) return;
    viewGroup.removeAllViews();
    for (View view : views) {
      viewGroup.addView(view);
    }
  }

  @BindingAdapter({ "rating" })
  public static void setRating(final RatingBar view, final double rating) {
    // The double is narrowed to float for RatingBar.
    view.setRating((float) rating);
  }

  @BindingAdapter({ "animatedProgressBarProgression", "animatedProgressBarAnimated" })
  public static void setAnimatedProgressBarProgression(final ProgressBar progressBar,
      final int progression, final boolean animatedProgressBarAnimated) {
    // The animation starts from the current progress, so rebinding the same value changes nothing
    // visible, and a duration of 0 makes the bar jump to the value.
    ObjectAnimator animation = ObjectAnimator.ofInt(progressBar, "progress",
        progressBar.getProgress(), progression);
    animation.setDuration(animatedProgressBarAnimated ? 2000 : 0);
    animation.start();
  }

  @BindingAdapter({ "tickerProgression", "tickerAnimated" })
  public static void setTickerProgression(final TickerView tickerView, final String tickerProgression,
      final boolean tickerAnimated) {
    // Resetting to "0" on every bind makes an animated update roll from zero up to the new value.
    tickerView.setCharacterList(TickerUtils.getDefaultNumberList());
    tickerView.setText("0");
    tickerView.setText(tickerProgression, tickerAnimated);
  }

  @BindingAdapter({ "isInflatableFooterVisible" })
  public static void setVisibility(final View view, final boolean visible) {
    final int targetVisibility = visible ? View.VISIBLE : View.GONE;

    // A view performing an animation doesn't expose its target visibility, so a tag keeps it.
    Integer finalVisibilityTag = (Integer) view.getTag(R.id.finalVisibility);
    // With no tag set, no footer animation is pending, so the view's current visibility is the
    // reference.
    int finalVisibility = finalVisibilityTag == null ? view.getVisibility() : finalVisibilityTag;
    if (finalVisibility == targetVisibility) {
      // Already at the target visibility, no need to do anything
      return;
    }

    boolean isCurrentlyVisible = finalVisibility == View.VISIBLE;
    boolean willBeVisible = targetVisibility == View.VISIBLE;

    // Example: a GONE footer bound to true is made VISIBLE but shifted down by its own height,
    // then slides to 0 over 500 ms after the 1 s delay.
    if (!isCurrentlyVisible) {
      // We need a starting visibility for the transition to work, and this shouldn't change the
      // target visibility
      view.setVisibility(View.VISIBLE);
      // Uses the layout height in pixels, so the view needs a fixed height; WRAP_CONTENT and
      // MATCH_PARENT are negative constants.
      view.setTranslationY(view.getLayoutParams().height);
    }

    int translationY = willBeVisible ? 0 : view.getLayoutParams().height;

    final ObjectAnimator animator = ObjectAnimator
        .ofFloat(view, View.TRANSLATION_Y, translationY)
        .setDuration(willBeVisible ? 500 : 0);
    animator.setInterpolator(new DecelerateInterpolator());
    animator.setStartDelay(willBeVisible ? DELAY_BEFORE_DISPLAY_FOOTER : 0);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
      // Auto-cancel stops any running animator on the same view and property, so a new binding
      // replaces a slide still in progress.
      animator.setAutoCancel(true);
    }

    animator.addListener(new AnimatorListenerAdapter() {

      // Set for this animator only, so a cancelled slide does not apply its own target visibility.
      private boolean isCanceled;

      @Override
      public void onAnimationStart(Animator animation) {
        // From here on, repeated bindings see the target visibility instead of the visibility
        // shown mid-animation.
        view.setTag(R.id.finalVisibility, targetVisibility);
      }

      @Override
      public void onAnimationCancel(Animator animation) {
        isCanceled = true;
      }

      @Override
      public void onAnimationEnd(Animator animation) {
        // The tag is cleared on both normal end and cancel; after a cancel the replacing animator
        // decides the final visibility.
        view.setTag(R.id.finalVisibility, null);
        if (!isCanceled) {
          view.setVisibility(targetVisibility);
        }
      }
    });
    animator.start();
  }

  @BindingAdapter({ "font" })
  public static void setFont(final TextView textView, final int color) {
    // The bound int is passed as a color resource id; a raw ARGB value would fail the resource
    // lookup.
    textView.setTextColor(ContextCompat.getColor(textView.getContext(), color));
  }
}
