/*
 * Builds a list row that holds a single button, and wires that button so a tap opens a survey web
 * address read from the string resources. The adapter calls isForViewType to pick this delegate,
 * onCreateViewHolder to inflate the row, and then onBindViewHolder, which hands off to the view
 * holder's bind to attach the click listener. The holder gets its Context lazily from the row
 * view, only when a tap needs it.
 */
package travel.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import app.di.ViewIds;
import app.travel.planned.TripItem;

import extensions.UrlOpener;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import java.util.List;

public final class SurveyButtonDelegate extends com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate {
    public static final class SurveyButtonViewHolder extends RecyclerView.ViewHolder {
        private final Lazy context$delegate;
        private final Button button;

        public SurveyButtonViewHolder(View itemView) {
            super(itemView);
            // The Lazy resolves the Context on first use and caches it, so itemView is asked for
            // its Context at most once per holder.
            this.context$delegate = LazyKt.lazy(new Function0() {
                @Override
                public final Context invoke() {
                    return itemView.getContext();
                }
            });
            this.button = (Button) itemView.findViewById(ViewIds.surveyButton);
        }

        /**
         * The click handler reads the survey URL through the holder's Context and passes that same
         * Context to UrlOpener together with the URL.
         */
        private static final void openSurvey(SurveyButtonViewHolder holder, View it) {
            String surveyUrl = holder.getContext().getString(no.calvadex.ostfoldkollektivtrafikk.R.string.beta_survey_url);
            Context context = holder.getContext();
            UrlOpener.openUrl(context, surveyUrl, true);
        }

        private final Context getContext() {
            return (Context) context$delegate.getValue();
        }

        /**
         * setOnClickListener replaces any earlier listener, so a recycled holder that is bound
         * again still has exactly one handler on the button.
         */
        public final void bind() {
            button.setOnClickListener(view -> openSurvey(SurveyButtonViewHolder.this, view));
        }
    }

    @Override
    public boolean isForViewType(Object item, List items, int position) {
        return matchesItem((TripItem) item, items, position);
    }

    @Override
    public void onBindViewHolder(Object item, RecyclerView.ViewHolder viewHolder, List payloads) {
        bindSurveyButton((TripItem.SimpleItem) item, (SurveyButtonViewHolder) viewHolder, payloads);
    }

    protected boolean matchesItem(TripItem item, List items, int position) {
        return false;
    }

    /**
     * The item and payloads are not read, because the row's content comes entirely from its layout
     * and binding only attaches the listener.
     */
    protected void bindSurveyButton(TripItem.SimpleItem item, SurveyButtonViewHolder viewHolder, List payloads) {
        viewHolder.bind();
    }

    @Override
    protected SurveyButtonViewHolder onCreateViewHolder(ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the row itself, while passing the parent
        // lets the layout's parameters resolve against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(no.calvadex.ostfoldkollektivtrafikk.R.layout.travel_stage_list_item_view_survey_button, parent, false);
        return new SurveyButtonViewHolder(view);
    }
}
