/*
 * Builds and controls a Material Snackbar that shows a custom CRM view in place of its own text.
 * The builder collects optional texts, an image URL, a deep link and an analytics label. build
 * hides the snackbar's own children, inflates the toaster view into it and hides any empty field.
 * It then sets one click handler on the card and both buttons and logs a display event whenever
 * the snackbar is shown. show, dismiss and isVisible then act on the wrapped snackbar.
 */
package com.gardenor.puresocle.views.snackbar;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.gardenor.analytics.TagManager;
import com.gardenor.analytics.ga.Category;
import com.gardenor.core.deeplink.exceptions.DeepLinkingException;
import com.gardenor.core.deeplink.manager.DeepLinkingManager;
import com.gardenor.puresocle.databinding.ViewCrmAdSnackbarBinding;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

/**
 * CRM toaster: an indefinite snackbar showing view_crm_ad_snackbar (image, title, description and
 * a "discover" action). A click opens the toaster's deep link and closes it.
 * Built with {@link #Builder(Activity)}.
 */
public class AdSnackBar {

    /**
     * The single snackbar made by build; every call on this wrapper goes to it.
     */
    private final Snackbar mSnackbar;

    private AdSnackBar(Snackbar snackbar) {
        mSnackbar = snackbar;
    }

    /**
     * Static factory named like the class, so callers can write AdSnackBar.Builder(activity)
     * without new.
     */
    public static Builder Builder(Activity activity) {
        return new Builder(activity);
    }

    public void show() {
        mSnackbar.show();
    }

    public void dismiss() {
        mSnackbar.dismiss();
    }

    public boolean isVisible() {
        // True while the snackbar is shown or still waiting in the snackbar queue, not only while
        // it is on screen.
        return mSnackbar.isShownOrQueued();
    }

    public static class Builder {
        private final Activity mActivity;
        /**
         * Swipe-to-dismiss stays on unless disableSwipe is called.
         */
        private boolean mSwipeEnabled = true;
        private String mLocaAttribute;
        private String mTitle;
        private String mDescription;
        private String mImage;
        private String mDeeplink;

        public Builder(Activity activity) {
            mActivity = activity;
        }

        public Builder disableSwipe() {
            mSwipeEnabled = false;
            return this;
        }

        /**
         * Analytics label of the toaster (its place), sent with the display and the click.
         */
        public Builder locaAttribute(String locaAttribute) {
            mLocaAttribute = locaAttribute;
            return this;
        }

        public Builder title(String title) {
            mTitle = title;
            return this;
        }

        public Builder description(String description) {
            mDescription = description;
            return this;
        }

        public Builder image(String image) {
            mImage = image;
            return this;
        }

        public Builder deeplink(String deeplink) {
            mDeeplink = deeplink;
            return this;
        }

        /**
         * @param parent the coordinator layout of the screen; when null (screens without one), the
         *               activity's content frame.
         */
        public AdSnackBar build(@Nullable View parent) {
            // Snackbar.make looks upward from this view for a parent to show in.
            View anchor = parent != null ? parent : mActivity.findViewById(android.R.id.content);
            // No message is needed, since the default text views are hidden below.
            final Snackbar snackbar = Snackbar.make(anchor, "", Snackbar.LENGTH_INDEFINITE);
            final AdSnackBar adSnackBar = new AdSnackBar(snackbar);
            if (!mSwipeEnabled) {
                // The swipe check always answers false; without this behavior the user could swipe
                // the toaster away.
                snackbar.setBehavior(new BaseTransientBottomBar.Behavior() {
                    @Override
                    public boolean canSwipeDismissView(View child) {
                        return false;
                    }
                });
            }

            ViewGroup snackbarLayout = (ViewGroup) snackbar.getView();
            // Padding is cleared so the custom view fills the snackbar edge to edge.
            snackbarLayout.setPadding(0, 0, 0, 0);
            // The default message and action views are replaced by the toaster's own view.
            for (int i = 0; i < snackbarLayout.getChildCount(); i++) {
                // Hidden, not removed, so the snackbar's own views stay in place.
                snackbarLayout.getChildAt(i).setVisibility(View.GONE);
            }
            // Inflated with attachToRoot false and added by hand after the loop, so the loop never
            // hides it.
            ViewCrmAdSnackbarBinding binding = ViewCrmAdSnackbarBinding.inflate(LayoutInflater.from(mActivity), snackbarLayout, false);
            snackbarLayout.addView(binding.getRoot());

            setTextOrHide(binding.title, mTitle);
            setTextOrHide(binding.description, mDescription);
            // A null or empty image URL hides the image view.
            if (!TextUtils.isEmpty(mImage)) {
                Glide.with(mActivity).load(mImage).into(binding.image);
            } else {
                binding.image.setVisibility(View.GONE);
            }

            // Copied into final locals so the listener and the callback keep the values of build
            // time; later builder calls do not change a toaster that is already built.
            final String loca = mLocaAttribute;
            final String deeplink = mDeeplink;
            View.OnClickListener open = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click is logged first, even when there is no deep link.
                    TagManager.ga().event(Category.CRM, "TOASTER_CLICK").label(loca).tag();
                    // Dismissed before the link opens, so the toaster closes whatever the link
                    // does.
                    snackbar.dismiss();
                    // A null or empty link only closes the toaster.
                    if (!TextUtils.isEmpty(deeplink)) {
                        try {
                            DeepLinkingManager.get().getDeepLinkingResolver().openFromUri(mActivity, Uri.parse(deeplink), true);
                        } catch (DeepLinkingException e) {
                            // A link that cannot be resolved is only printed; the toaster is
                            // already closed.
                            e.printStackTrace();
                        }
                    }
                }
            };
            // The same listener is set on the card and on both buttons, so any of the three opens
            // the link.
            binding.getRoot().setOnClickListener(open);
            binding.discoverBt.setOnClickListener(open);
            binding.callToAction.setOnClickListener(open);
            // The display is logged in onShown, each time the snackbar is shown, not at build
            // time.
            snackbar.addCallback(new BaseTransientBottomBar.BaseCallback<Snackbar>() {
                @Override
                public void onShown(Snackbar transientBottomBar) {
                    TagManager.ga().event(Category.CRM, "TOASTER_DISPLAY").label(loca).tag();
                }
            });
            return adSnackBar;
        }

        private static void setTextOrHide(TextView view, String text) {
            // Empty or null text hides the view instead of leaving a blank line.
            if (TextUtils.isEmpty(text)) {
                view.setVisibility(View.GONE);
            } else {
                view.setText(text);
            }
        }
    }
}
