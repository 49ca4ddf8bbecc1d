/*
 * Builds the error or empty-state view for list screens. It maps a Throwable to an error type,
 * takes the icon, title and message for that type or from a fixed ErrorEmptyObject, and wires the
 * retry button. setupErrorLayoutComponents caches the looked-up child views on the layout's tag,
 * so repeated calls on one view skip the lookups.
 */
package com.gardenor.puresocle.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.gardenor.puresocle.R;
import com.gardenor.puresocle.fragments.listings.base.BaseRecyclerFragment;

import retrofit2.adapter.rxjava.HttpException;

public class ErrorUtil {
    /**
     * errorType is ignored and every type gets the same cloud drawable; only a null context gives
     * null.
     */
    public static Drawable getErrorDrawable(Context context, int errorType) {
        if (context != null) {
            return ContextCompat.getDrawable(context, R.drawable.ic_error_cloud);
        }
        return null;
    }

    /**
     * Any type other than ERROR_HTTP, including ERROR_EMPTY, gets the generic message; context
     * must be non-null.
     */
    public static String getErrorMessage(Context context, int errorType) {
        if (errorType == BaseRecyclerFragment.ERROR_HTTP) {
            return context.getString(R.string.error_http_message);
        } else {
            return context.getString(R.string.error_other_message);
        }
    }

    public static String getErrorTitle(Context context, int errorType) {
        if (errorType == BaseRecyclerFragment.ERROR_HTTP) {
            return context.getString(R.string.error_http_title);
        } else {
            return context.getString(R.string.error_other_title);
        }
    }

    public static View setupErrorLayout(Context context, int layoutId, int errorType, View.OnClickListener tryAgainOnClickListener) {
        // The layout's root must be a FrameLayout or the cast throws ClassCastException. Passing
        // null as staticError makes all text come from errorType.
        FrameLayout errorLayout = (FrameLayout) View.inflate(context, layoutId, null);
        setupErrorLayoutComponents(context, errorLayout, errorType, null, tryAgainOnClickListener);
        return errorLayout;
    }

    public static View setupErrorLayoutComponents(Context context, View errorLayout, int errorType, BaseRecyclerFragment.ErrorEmptyObject staticError, View.OnClickListener tryAgainOnClickListener) {
        // The holder is stored under R.id.error_view_holder on the first call and reused
        // afterwards, so findViewById runs once per error view.
        ErrorViewHolder holder = (ErrorViewHolder) errorLayout.getTag(R.id.error_view_holder);
        ErrorViewHolder errorHolder;
        if (holder == null) {
            errorHolder = new ErrorViewHolder(errorLayout);
            errorLayout.setTag(R.id.error_view_holder, errorHolder);
        } else {
            errorHolder = holder;
        }

        // Each child is optional: a layout without an icon, title, message or retry view simply
        // skips that part. A non-null staticError overrides the type-based content.
        if (errorHolder.icon != null) {
            if (staticError != null) {
                errorHolder.icon.setImageResource(staticError.getIcon());
            } else {
                errorHolder.icon.setImageDrawable(getErrorDrawable(context, errorType));
            }
        }
        if (errorHolder.title != null) {
            if (staticError != null) {
                errorHolder.title.setText(staticError.getTitle());
            } else {
                errorHolder.title.setText(getErrorTitle(context, errorType));
            }
        }
        if (errorHolder.message != null) {
            if (staticError != null) {
                errorHolder.message.setText(staticError.getMessage());
            } else {
                errorHolder.message.setText(getErrorMessage(context, errorType));
            }
        }
        if (errorHolder.tryAgain != null) {
            // an empty result: nothing to retry
            if (errorType == BaseRecyclerFragment.ERROR_EMPTY) {
                errorHolder.tryAgain.setVisibility(View.GONE);
            } else {
                errorHolder.tryAgain.setVisibility(View.VISIBLE);
                errorHolder.tryAgain.setOnClickListener(tryAgainOnClickListener);
            }
        }
        return errorLayout;
    }

    /**
     * Only retrofit's HttpException maps to ERROR_HTTP. Any other Throwable, such as an
     * IOException, becomes ERROR_UNKNOWN, never ERROR_EMPTY.
     */
    public static int getErrorType(Throwable e) {
        if (e instanceof HttpException) {
            return BaseRecyclerFragment.ERROR_HTTP;
        } else {
            return BaseRecyclerFragment.ERROR_UNKNOWN;
        }
    }

    /**
     * Holds the four optional child views; any of them is null if the inflated layout lacks that
     * id.
     */
    private static class ErrorViewHolder {
        public ImageView icon;
        public TextView title;
        public TextView message;
        public View tryAgain;

        public ErrorViewHolder(View v) {
            icon = v.findViewById(R.id.icon);
            title = v.findViewById(R.id.error_title);
            message = v.findViewById(R.id.error_message);
            tryAgain = v.findViewById(R.id.try_again);
        }
    }
}
