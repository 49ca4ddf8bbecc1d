/*
 * Wraps the root LinearLayout of the cell_article_text layout and its one text view, found once by
 * id so callers reach it through a field. Inflation never attaches by itself; it optionally adds
 * the root to the parent afterwards and always ends in bind, which fails at once when the text
 * view is absent.
 */
package com.gardenor.puresocle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gardenor.puresocle.R;
import com.gardenor.util.view.font.FontTextView;

public final class CellArticleTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView articleText;

  private CellArticleTextBinding(@NonNull LinearLayout rootView,
      @NonNull FontTextView articleText) {
    this.rootView = rootView;
    this.articleText = articleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellArticleTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellArticleTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the returned view is the layout root; attaching is done next.
    // A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.cell_article_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellArticleTextBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: a found view returns from inside it, while break jumps past it to build an
    // error naming the missing id's resource.
    missingId: {
      id = R.id.article_text;
      FontTextView articleText = rootView.findViewById(id);
      if (articleText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a view whose root has another type throws
      // ClassCastException here.
      return new CellArticleTextBinding((LinearLayout) rootView, articleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
