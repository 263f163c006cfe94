/*
 * Binds Situation items to recycled deviation_details_row views in a list. getView reuses
 * convertView when given and fills each row field in turn: a position counter, affected lines and
 * stops, transport icons, summary, lead, info links, HTML body and last-updated time. Most fields
 * are hidden or cleared when their data is null, because a recycled row would otherwise keep the
 * previous item's content.
 */
package deviation;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;
import java.util.regex.Pattern;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.text.StringsKt;

import no.calvadex.ostfoldkollektivtrafikk.R;
import no.calvadex.reise.model.reis3.InfoLink;
import no.calvadex.reise.model.reis3.Situation;
import no.calvadex.reise.ui.view.TransportIconsView;

import org.joda.time.DateTime;

import app.di.ViewIds;

import app.format.StringExtensionsKt;
import app.format.TimeFormatter;
import app.format.TransportUtilsKt;

public final class DeviationListAdapter extends ArrayAdapter<Situation> {
	public DeviationListAdapter(Context context) {
		// A resource id of -1 is passed because getView inflates its own layout and never relies
		// on the base class's view creation.
		super(context, -1);
	}

	@NonNull
	@Override
	public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
		// Recycled rows come back with old content, so each field below is overwritten or hidden
		// for every item.
		View view = convertView;
		if (view == null) {
			view = LayoutInflater.from(getContext()).inflate(R.layout.deviation_details_row, parent, false);
		}

		// getItem can return null, and every later step checks for it. The count text after it
		// uses a one-based position: position 0 in a list of 3 is formatted with 1 and 3.
		@Nullable final Situation situation = getItem(position);

		((TextView) view.findViewById(ViewIds.count)).setText(getContext().getString(R.string.crisis_count, position + 1, getCount()));

		final TextView lines = view.findViewById(ViewIds.affectedLines);
		// Visibility is set before the text, so a situation without lines hides the field while
		// leaving its old text in place.
		lines.setVisibility(situation != null && situation.getLines() != null ? View.VISIBLE : View.GONE);
		if (situation != null) {
			if (situation.getLines() != null) {
				// Joins with ", " and no length limit, passes the result through
				// replaceCommaWithAnd with the context, then wraps it in bold tags and converts
				// the HTML to styled text.
				String linesText = CollectionsKt.joinToString(situation.getLines(), ", ", "", "", -1, "...", null);
				Context context = this.getContext();
				linesText = StringExtensionsKt.replaceCommaWithAnd(linesText, context);
				lines.setText(StringExtensionsKt.htmlToText(getContext().getString(R.string.crisis_affects_lines, "<b>" + linesText + "</b>")));
			}
		}

		final TextView stops = view.findViewById(ViewIds.affectedStops);
		stops.setVisibility(situation != null && situation.getStops() != null ? View.VISIBLE : View.GONE);

		if (situation != null) {
			if (situation.getStops() != null) {
				// Same join and bold formatting as for lines, using the stops format string.
				String affectedStops = CollectionsKt.joinToString(situation.getStops(), ", ", "", "", -1, "...", null);
				Context context = this.getContext();
				affectedStops = StringExtensionsKt.replaceCommaWithAnd(affectedStops, context);
				stops.setText(StringExtensionsKt.htmlToText(getContext().getString(R.string.crisis_affects_stops, "<b>" + affectedStops + "</b>")));
			}
		}

		final TransportIconsView icons = view.findViewById(ViewIds.transportIcons);
		icons.setUseLargeIcons(true);

		final Collection transportTypes = situation != null ? situation.getTransportTypes() : null;
		// A null transport type collection counts as empty, and the icons are hidden.
		if (!(transportTypes != null ? transportTypes : SetsKt.emptySet()).isEmpty()) {
			// A TreeSet drops duplicate transport types and keeps ascending numeric order, so
			// types 3, 1, 3 give icons 1 and 3.
			TreeSet<Integer> transportIcons = new TreeSet<>();
			if (situation != null) {
				Iterable transportTypes2 = situation.getTransportTypes();
				if (transportTypes2 != null) {
					Collection<Boolean> addedTypes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(transportTypes2, 10));
					for (Object type : transportTypes2) {
						// Each type is cast to Number, so a non-numeric element throws
						// ClassCastException.
						addedTypes.add(transportIcons.add(((Number) type).intValue()));
					}
				}
			}

			((TransportIconsView) view.findViewById(ViewIds.transportIcons)).setIcons(transportIcons);
			((TransportIconsView) view.findViewById(ViewIds.transportIcons)).setVisibility(View.VISIBLE);
		} else {
			icons.setVisibility(View.GONE);
		}
		
		((TextView) view.findViewById(ViewIds.summary)).setText(situation != null ? situation.getSummary() : null);

		if (situation != null) {
			// Non-breaking spaces (char 160) become ordinary spaces; a null lead clears the text,
			// while a null situation leaves it untouched.
			String myLead = situation.getLead();
			if (myLead != null) {
				((TextView) view.findViewById(ViewIds.lead)).setText(StringsKt.replace(myLead, (char) 160, ' ', false));
			} else {
				((TextView) view.findViewById(ViewIds.lead)).setText(null);
			}
		}

		final Collection infoLink = situation != null ? situation.getInfoLinks() : null;
		// A null link collection counts as empty, skips the whole link block and clears the link text.
		if (!(infoLink != null ? infoLink : CollectionsKt.emptyList()).isEmpty()) {
			((TextView) view.findViewById(ViewIds.infolink)).setText("");
			String linkLabels;
			if (situation != null) {
				Iterable links = situation.getInfoLinks();
				if (links != null) {
					List<String> labels = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(links, 10));
					for (InfoLink link : (Iterable<InfoLink>) links) {
						// A missing label becomes an empty list before pickText chooses text using
						// whether the locale is Scandinavian.
						List label = link.getLabel();
						if (label == null) {
							label = CollectionsKt.emptyList();
						}
						labels.add(TransportUtilsKt.pickText(label, TransportUtilsKt.isScandinavianLocale()));
					}

					// One label per line
					Iterator<String> iterator = labels.iterator();
					// Throws if there are no labels; the enclosing emptiness check on the link
					// collection guards against that.
					if (!iterator.hasNext()) {
						throw new UnsupportedOperationException("Empty collection can't be reduced.");
					}
					// For labels "Map" and "Timetable" the loop produces "Map\nTimetable".
					String joined = iterator.next();
					while (iterator.hasNext()) {
						String nextLabel = iterator.next();
						joined = joined + "\n" + nextLabel;
					}
					linkLabels = joined;
				} else {
					linkLabels = null;
				}
			} else {
				linkLabels = null;
			}

			((TextView) view.findViewById(ViewIds.infolink)).setText(linkLabels);
			// Each link pattern is built from a label that the text set just above already
			// contains.
			if (situation != null) {
				Iterable links = situation.getInfoLinks();
				if (links != null) {
					Collection<Unit> linked = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(links, 10));
					for (InfoLink link : (Iterable<InfoLink>) links) {
						// Each label is quoted before it is compiled, so it matches as literal
						// text. A null URI becomes "".
						TransportUtilsKt.addLinks((TextView) view.findViewById(ViewIds.infolink),
								Pattern.compile(Pattern.quote(TransportUtilsKt.pickText(link.getLabel() != null ? link.getLabel() : CollectionsKt.emptyList(), TransportUtilsKt.isScandinavianLocale()))),
								link.getUri() != null ? link.getUri() : "");
						linked.add(Unit.INSTANCE);
					}
				}
			}
		} else {
			((TextView) view.findViewById(ViewIds.infolink)).setText(null);
		}

		final TextView body = view.findViewById(ViewIds.body);
		final String savedBody = situation != null ? situation.getBody() : null;
		if (savedBody != null) {
			// LinkMovementMethod makes links in the converted HTML body respond to taps;
			// non-breaking spaces are replaced first, as in the lead.
			body.setMovementMethod(LinkMovementMethod.getInstance());
			body.setText(StringExtensionsKt.htmlToText(StringsKt.replace(savedBody, (char) 160, ' ', false)));
			body.setVisibility(View.VISIBLE);
		} else {
			body.setVisibility(View.GONE);
		}

		// Without a situation the last-updated text is left untouched; a null timestamp clears it,
		// otherwise it is formatted as date at time.
		if (situation != null) {
			DateTime lastUpdated = situation.getLastUpdated();
			if (lastUpdated != null) {
				((TextView) view.findViewById(ViewIds.lastUpdated)).setText(getContext().getString(
						R.string.crisis_last_updated,
						TimeFormatter.instance.formatDateAtTime(getContext(), lastUpdated)
				));
			} else {
				((TextView) view.findViewById(ViewIds.lastUpdated)).setText(null);
			}
		}

		return view;
	}
}
