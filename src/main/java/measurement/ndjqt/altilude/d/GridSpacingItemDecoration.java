/*
 * Adds grid gaps between RecyclerView items: the column comes from the adapter position modulo
 * spanCount, and every row after the first gets topSpacing above it.
 */
package measurement.ndjqt.altilude.d;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
	private int spanCount;
	private int topSpacing;
	private int spacing;
	
	public GridSpacingItemDecoration(int spanCount, int topSpacing, int spacing) {
		this.spanCount = spanCount;
		this.topSpacing = topSpacing;
		this.spacing = spacing;
	}
	
	@Override
	public void getItemOffsets(Rect outRect, View view,
	                           RecyclerView parent, RecyclerView.State state) {
		int position = parent.getChildAdapterPosition(view);
		int column = position % spanCount;
		// With spanCount 3 and spacing 30, the left/right insets are 0/20, 10/10 and 20/0, so each
		// inner gap adds up to 30 and the outer edges get none.
		outRect.left = column * spacing / spanCount;
		outRect.right = spacing - (column + 1) * spacing / spanCount;
		if (position >= spanCount) {
			outRect.top = topSpacing;
		}
	}
}
