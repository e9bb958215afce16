package com.ixdetra.batterywallpaper.app.util.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adds equal gaps between grid items, optionally around the outer edges too.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration
{
   private int spanCount;
   private int spacing;
   private boolean includeEdge;

   public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge)
   {
      this.spanCount = spanCount;
      this.spacing = spacing;
      this.includeEdge = includeEdge;
   }

   @Override
   public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
   {
      int position = parent.getChildAdapterPosition(view); // item position
      int column = position % spanCount; // item column

      if (includeEdge) {
         // Example with spanCount 3, spacing 30: left/right are 30/10, 20/20, 10/30. Each inner
         // gap is 10+20=30. Integer division truncates.
         outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
         outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

         if (position < spanCount) { // top edge
            outRect.top = spacing;
         }

         outRect.bottom = spacing; // item bottom
      } else {
         // With the same numbers: 0/20, 10/10, 20/0, so inner gaps are 30 and the outer edges get
         // none.
         outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
         outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)

         // Only rows after the first get top spacing.
         if (position >= spanCount) {
            outRect.top = spacing; // item top
         }
      }
   }
}
