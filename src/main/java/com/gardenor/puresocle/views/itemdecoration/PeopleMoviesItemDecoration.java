/*
 * Spaces items under any layout manager. Every item gets top and bottom spacing, item 0 gets the
 * full firstLeft gap on its left, and every other item gets half the horizontal spacing on each
 * side. Positions shift by one once a banner has been seen, and banner views themselves also pass
 * through offsetList.
 */
package com.gardenor.puresocle.views.itemdecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class PeopleMoviesItemDecoration extends BannerItemDecoration {

  private int bottom;
  private int left;
  private int right;
  private int top;
  private int firstLeft;

  /**
   * @param evenSpaceRightLeft int : pixels
   */
  public PeopleMoviesItemDecoration(int firstLeft, int evenSpaceRightLeft, int
      evenSpaceTopBottom) {
    left = evenSpaceRightLeft;
    right = evenSpaceRightLeft;
    top = evenSpaceTopBottom;
    bottom = evenSpaceTopBottom;
    this.firstLeft = firstLeft;
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
      RecyclerView.State state) {

    super.getItemOffsets(outRect, view, parent, state);

    offsetList(outRect, view, parent, state);
  }


  protected void offsetList(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    int itemPosition = parent.getChildAdapterPosition(view);

    if (hasBanner) {
      itemPosition--;
    }

    // Example with firstLeft 24 and spacing 16: item 0 gets 24 left and 8 right, and later items
    // get 8 on each side, so neighbours end up 16 apart.
    if (itemPosition == 0) {
      outRect.left = firstLeft;
      outRect.right = right / 2;
    } else {
      outRect.right = right / 2;
      outRect.left = left / 2;
    }
    outRect.bottom = bottom;
    outRect.top = top;
  }

}
