/*
 * Adds gaps between RecyclerView items laid out in rows of itemNum. Every item gets a bottom gap
 * of verSpace, and only items that do not start a row get a left gap of horSpace.
 */
package com.draravik.lib_base.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class GridManagerSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int horSpace;
    private int verSpace;
    private int itemNum;

    public GridManagerSpaceItemDecoration(int itemSpace, int itemNum) {
        this.horSpace = itemSpace;
        this.verSpace = itemSpace;
        this.itemNum = itemNum;
    }

    public GridManagerSpaceItemDecoration(int horSpace, int verSpace, int itemNum) {
        this.horSpace = horSpace;
        this.verSpace = verSpace;
        this.itemNum = itemNum;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The base call sets every side to 0, so top and right stay 0 and only bottom and left
        // change below.
        super.getItemOffsets(outRect, view, parent, state);
        outRect.bottom = verSpace;
        int itemPosition = parent.getChildLayoutPosition(view);
        // Row starts are found by position modulo itemNum. With itemNum 3, positions 0, 3 and 6
        // get left 0, while 1, 2, 4 and 5 get horSpace. An itemNum of 0 makes this throw
        // ArithmeticException.
        if (itemPosition % itemNum == 0) {
            outRect.left = 0;
        } else {
            outRect.left = horSpace;
        }
    }

}
