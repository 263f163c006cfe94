/*
 * RecyclerView decoration that reads the theme's horizontalDivider drawable at construction and
 * adds bottom spacing under the final item. getItemOffsets sets outRect.bottom to the activity
 * vertical margin only when the view is at the state's last position and its adapter view type is
 * 0; for every other resolvable item the bottom is 0. onDraw validates its arguments and draws
 * nothing.
 */
package app.ui.list;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.anko.DimensionsKt;

import no.calvadex.ostfoldkollektivtrafikk.R;

public final class HorizontalDividerDecoration extends RecyclerView.ItemDecoration {

	private final Drawable divider;

	public HorizontalDividerDecoration(Context context) {
		super();
		Intrinsics.checkNotNullParameter(context, "context");
		final TypedArray styledAttributes = context.obtainStyledAttributes(
				new int[]{android.R.attr.horizontalDivider}
		);
		Intrinsics.checkNotNullExpressionValue(styledAttributes, "context.obtainStyledAttr\u2026.attr.horizontalDivider))");
		// The TypedArray is recycled in finally, so it is released even if reading the drawable
		// throws.
		try {
			this.divider = styledAttributes.getDrawable(0);
		} finally {
			styledAttributes.recycle();
		}
	}

	@Override
	public void getItemOffsets(
			Rect outRect,
			View view,
			RecyclerView parent,
			RecyclerView.State state
	) {
		Intrinsics.checkNotNullParameter(outRect, "outRect");
		Intrinsics.checkNotNullParameter(view, "view");
		Intrinsics.checkNotNullParameter(parent, "parent");
		Intrinsics.checkNotNullParameter(state, "state");
		super.getItemOffsets(outRect, view, parent, state);
		final int position = parent.getChildAdapterPosition(view);
		// A view with no adapter position reports -1 and keeps the offsets the superclass set.
		if (position == -1) {
			return;
		}
		final RecyclerView.Adapter adapter = parent.getAdapter();
		// If there is no adapter, or the position is beyond its item count, outRect.bottom is left
		// as the superclass set it.
		if (adapter != null && adapter.getItemCount() > position) {
			final int viewType = adapter.getItemViewType(position);
			int i = 0;
			// Only the last item of view type 0 gets a bottom margin
			if (
					position == state.getItemCount() - 1 &&
							viewType == 0
					) {
				final Context context = view.getContext();
				Intrinsics.checkExpressionValueIsNotNull(context, "context");
				i = DimensionsKt.dimen(
						context,
						R.dimen.activity_vertical_margin
				);
			}
			// Because i starts at 0, every item other than the final type-0 one gets its bottom
			// offset reset to nothing.
			outRect.bottom = i;
			return;
		}
	}

	@Override
	public void onDraw(
			Canvas canvas,
			RecyclerView parent,
			RecyclerView.State state
	) {
		Intrinsics.checkNotNullParameter(canvas, "c");
		Intrinsics.checkNotNullParameter(parent, "parent");
		Intrinsics.checkNotNullParameter(state, "state");
	}
}
