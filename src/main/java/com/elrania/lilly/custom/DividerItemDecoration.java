/*
 * Draws a horizontal line under each visible RecyclerView row. The drawable comes either from the
 * theme's listDivider attribute or from a given resource id. onDraw spans it across the list's
 * inner width, just below each child's bottom margin. No item offsets are reserved, and onDraw
 * paints before the children, so the line shows only where the margin or the row backgrounds leave
 * room.
 */
package com.elrania.lilly.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * A single-entry array, so the drawable is read at index 0 of the styled attributes.
     */
    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };

    /**
     * Used for both the bounds and the drawing in onDraw; its intrinsic height sets the line's
     * thickness.
     */
    private Drawable divider;

    /**
     * Default divider constructor
     *
     * @param context Context
     */
    public DividerItemDecoration(Context context) {
        final TypedArray styledAttributes = context.obtainStyledAttributes(ATTRS);
        divider = styledAttributes.getDrawable(0);
        // The TypedArray is released once the drawable has been read from it.
        styledAttributes.recycle();
    }

    /**
     * Custom divider decorator
     *
     * @param context See {@link Context}
     * @param resId   Resource drawable id
     */
    public DividerItemDecoration(Context context, int resId) {
        // Loads the given drawable resource instead of the theme divider.
        divider = ContextCompat.getDrawable(context, resId);
    }


    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {

        // left and right stay inside the list's horizontal padding, so the line does not run under
        // the padding.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        // Only the children attached now are visited, so the last visible row also gets a line
        // below it.
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // E.g. a child bottom of 200 with a bottom margin of 8 and a divider 2 high gives a
            // line from 208 to 210.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + divider.getIntrinsicHeight();

            // The one drawable is re-bounded and drawn once for each child.
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }
}
