/*
 * Gives every RecyclerView item the same spacing on all four sides, taken either from a pixel
 * count or from a dimension resource resolved to pixels.
 */
package app.com.kannadaCalUtils;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class KanItemOffsetDecoration extends RecyclerView.ItemDecoration {

    private int mItemOffset;

    public KanItemOffsetDecoration(int itemOffset) {
        mItemOffset = itemOffset;
    }

    public KanItemOffsetDecoration(Context context, int itemOffsetId) {
        this(context.getResources().getDimensionPixelSize(itemOffsetId));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Neighbouring items each add their own offset, so the gap between two items is twice
        // mItemOffset.
        outRect.set(mItemOffset, mItemOffset, mItemOffset, mItemOffset);
    }
}
