/*
 * Adds spacing around each list item and draws a thin, translucent grey line under visible items
 * in onDraw. The constructor halves the given spacings, and offsetGrid halves the top and bottom
 * values again and adds room for the divider below each item. mShowFirstItem and mShowLastItem
 * decide whether the first and last adapter items get a line.
 */
package com.gardenor.puresocle.views.itemdecoration;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemListDividerDecoration extends BannerItemDecoration {

  /*--------------------
  |  CONSTANTS
  --------------------*/

  static final int DIVIDER_HEIGHT = 3;
  /**
   * Set up once in the constructor, with fill-and-stroke style and width 2, and reused for every
   * line drawn.
   */
  final Paint paintLine = new Paint();

  /*--------------------
  |  VARS
  --------------------*/

  boolean mShowFirstItem;
  boolean mShowLastItem;
  int spaceBottom;
  int spaceLeft;
  int spaceRight;
  int spaceTop;

	/*--------------------
  |  CONSTRUCTORS
  --------------------*/

  /**
   * Create a Space item decoration that draws a divider line below items
   *
   * @param topBottom Space between top and bottom items
   * @param leftRight Space between right and left items
   */
  public SpaceItemListDividerDecoration(int topBottom, int leftRight, boolean showFirstItem, boolean showLastItem) {
    this.mShowFirstItem = showFirstItem;
    this.mShowLastItem = showLastItem;


    paintLine.setStyle(Paint.Style.FILL_AND_STROKE);
    paintLine.setColor(Color.argb(102, 204, 204, 204));
    paintLine.setStrokeWidth(2);

    // Each stored spacing is half its argument; for example, topBottom 20 gives spaceTop and
    // spaceBottom of 10.
    this.spaceTop = topBottom / 2;
    this.spaceBottom = topBottom / 2;
    this.spaceLeft = leftRight / 2;
    this.spaceRight = leftRight / 2;
  }


  /*--------------------
  |  ON LAYOUT METHODS
  --------------------*/

  public void offsetGrid(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    outRect.top = spaceTop / 2;
    outRect.left = spaceLeft;
    outRect.right = spaceRight;
    // Continuing the example, spaceBottom 10 gives a bottom offset of 5 + 3 = 8 pixels and a top
    // offset of 5.
    outRect.bottom = (spaceBottom / 2) + DIVIDER_HEIGHT;
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    super.getItemOffsets(outRect, view, parent, state);

    offsetGrid(outRect, view, parent, state);
  }

  @Override
  public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {

    // The cast requires a LinearLayoutManager; only the positions it reports as visible get a
    // line.
    LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();

    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
    int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();


    int left = parent.getPaddingLeft();
    int right = parent.getWidth() - parent.getPaddingRight();

    RecyclerView.Adapter adapter = parent.getAdapter();
    for (int i = firstVisibleItemPosition; i <= lastVisibleItemPosition; i++) {
      // Item 0 gets a line only when mShowFirstItem is set, and the last adapter item only when
      // mShowLastItem is set; every other visible item gets one.
      if ((mShowFirstItem || (i != 0)) && ((mShowLastItem || (adapter.getItemCount() - 1) > i))) {
        View view = layoutManager.findViewByPosition(i);
        // A visible position can lack an attached view at draw time, so it is skipped.
        if (view == null) {
          continue;
        }

        int top = view.getBottom() + view.getPaddingBottom();
        int bottom = (top + spaceBottom + DIVIDER_HEIGHT);

        // The line sits halfway between top and bottom. With spaceBottom 10 the span is 13 pixels,
        // so it lands 6 pixels below top, and it runs across the parent's width inside its
        // horizontal padding.
        int dividerTop = (bottom - top) / 2 + top;

        // Draw line
        c.drawLine(left, dividerTop, right, dividerTop, paintLine);
      }

    }
  }

}
