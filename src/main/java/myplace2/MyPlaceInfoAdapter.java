/*
 * Adapter delegate that handles MyPlaceItem entries in a RecyclerView list by showing a fixed
 * informational text. onCreateViewHolder builds one TextView in code with the body text style,
 * resource margins and the my_place_info string, so binding has nothing to update.
 */
package myplace2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import java.util.List;

import kotlin.jvm.functions.Function1;

import no.calvadex.ostfoldkollektivtrafikk.R;

import org.jetbrains.anko.AnkoContext;
import org.jetbrains.anko.DimensionsKt;
import org.jetbrains.anko.internals.AnkoInternals;

public final class MyPlaceInfoAdapter extends AdapterDelegate<List> {
	@Override
	protected boolean isForViewType(@NonNull List items, int position) {
		// Matches on type alone, so any MyPlaceItem at any position uses this delegate.
		return items.get(position) instanceof MyPlaceItem;
	}

	/**
	 * Left empty because the text is set once at creation and does not depend on the item.
	 */
	@Override
	protected void onBindViewHolder(@NonNull List items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List payloads) {

	}

	@NonNull
	@Override
	protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
		// The Anko context wraps the parent without attaching to it, like inflating with
		// attachToRoot false.
		final AnkoContext<ViewGroup> infoLayout = AnkoContext.Companion.create(parent.getContext(), parent, false);

		final Function1 textViewFactory = (Function1<Context, TextView>) TextView::new;
		final View infoView = (View) textViewFactory.invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(infoLayout), 0));
		final TextView info = (TextView) infoView;
		info.setTextAppearance(R.style.RuterTextStyleBody1);

		final ViewGroup.MarginLayoutParams margins = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// Vertical and horizontal margins come from the activity margin dimensions, converted to
		// pixels by DimensionsKt.dimen.
		margins.topMargin = margins.bottomMargin = DimensionsKt.dimen(info.getContext(), R.dimen.activity_vertical_margin);
		margins.leftMargin = margins.rightMargin = DimensionsKt.dimen(info.getContext(), R.dimen.activity_horizontal_margin);
		info.setLayoutParams(margins);

		info.setText(R.string.my_place_info);
		AnkoInternals.INSTANCE.addView(infoLayout, infoView);

		return new HeaderViewHolder(info);
	}

	/**
	 * Holds the info TextView and needs no fields, since nothing is rebound.
	 */
	public static final class HeaderViewHolder extends RecyclerView.ViewHolder {
		HeaderViewHolder(TextView view) {
			super(view);
		}
	}
}
