/*
 * Home-screen widget provider that builds the departures RemoteViews, handles the widget's
 * broadcasts and logs analytics events. createWidgetViews wires the refresh button to broadcast
 * UPDATE_CLICKED_ACTION back here, binds the list to DeparturesWidgetService and installs a
 * row-click template that broadcasts ITEM_CLICK_ACTION. In onReceive, item clicks open
 * MainActivity, while any other non-null action redraws every widget of this provider through
 * onUpdate. The update action also counts updates and logs a timed-update event once at least 24
 * hours have passed. createErrorViews starts from the same views and replaces the list with an
 * error message.
 */
package no.calvadex.reise.widget.departures;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.RemoteViews;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.format.AnalyticsHolder;

import app.format.BundleFactory;

import errors.RuterError;

import no.calvadex.ostfoldkollektivtrafikk.R;
import no.calvadex.reise.main.MainActivity;

import org.joda.time.DateTime;

import preferences.WidgetPreferences;

/**
 * Implementation of App Widget functionality.
 */
public class DeparturesWidgetProvider extends AppWidgetProvider {

    /**
     * The widget id is the request code because extras are ignored when PendingIntents are
     * matched; without it, FLAG_UPDATE_CURRENT would overwrite one shared intent's ids for every
     * widget.
     */
    public static PendingIntent createUpdateClickedIntent(Context context, int widgetId) {
        Intent intent = new Intent("no.calvadex.reise.UPDATE_CLICKED_ACTION", null, context,
                DeparturesWidgetProvider.class);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{ widgetId });

        if (Build.VERSION.SDK_INT >= 23) {
            return PendingIntent.getBroadcast(context, widgetId, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        } else {
            return PendingIntent.getBroadcast(context, widgetId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
    }

    /**
     * Builds the normal views, then hides the list, empty view, timestamp and loading text and
     * shows the error's header and body. The progress bar is set INVISIBLE rather than GONE, so it
     * keeps its space.
     */
    static RemoteViews createErrorViews(Context applicationContext, int id, RuterError error) {
        RemoteViews views = createWidgetViews(applicationContext, id);
        views.setViewVisibility(R.id.departures_list, View.GONE);
        views.setViewVisibility(R.id.empty_view, View.GONE);
        views.setViewVisibility(R.id.updated, View.GONE);
        views.setViewVisibility(R.id.progress_bar, View.INVISIBLE);
        views.setViewVisibility(R.id.loading, View.GONE);
        views.setTextViewText(R.id.error_header, error.getErrorHeader(applicationContext));
        views.setTextViewText(R.id.error_body, error.getErrorBody(applicationContext));
        views.setViewVisibility(R.id.error, View.VISIBLE);
        return views;
    }

    static RemoteViews createWidgetViews(Context applicationContext, int id) {
        RemoteViews views = new RemoteViews(applicationContext.getPackageName(), R.layout.departures_widget);
        views.setImageViewResource(R.id.refresh_icon, R.drawable.ic_refresh);
        views.setOnClickPendingIntent(R.id.refresh, createUpdateClickedIntent(applicationContext, id));
        // The error block is hidden by default; only createErrorViews shows it.
        views.setViewVisibility(R.id.error, View.GONE);
        Intent listIntent = new Intent(applicationContext, DeparturesWidgetService.class);
        listIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
        // Putting the intent's own URI in its data makes intents for different widget ids unequal.
        // Otherwise the system could reuse one list adapter for every widget.
        listIntent.setData(Uri.parse(listIntent.toUri(Intent.URI_INTENT_SCHEME)));
        views.setRemoteAdapter(R.id.departures_list, listIntent);

        Intent clickIntent = new Intent(applicationContext, DeparturesWidgetProvider.class);
        clickIntent.setAction("no.calvadex.reise.ITEM_CLICK_ACTION");
        clickIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
        // The data URI includes the widget id, which keeps templates distinct even though all of
        // them use request code 0.
        clickIntent.setData(Uri.parse(clickIntent.toUri(Intent.URI_INTENT_SCHEME)));
        // The extra read on item clicks is not set here, so it must come from what each row merges
        // into this mutable template.
        if (Build.VERSION.SDK_INT >= 23) {
            views.setPendingIntentTemplate(R.id.departures_list, PendingIntent.getBroadcast(
                    applicationContext,
                    0,
                    clickIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE));
        } else {
            views.setPendingIntentTemplate(R.id.departures_list, PendingIntent.getBroadcast(
                    applicationContext,
                    0,
                    clickIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT));
        }
        return views;
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // There may be multiple widgets active, so update all of them
        for (int appWidgetId : appWidgetIds) {
            RemoteViews views = createWidgetViews(context, appWidgetId);
            // Tells the list's factory to reload its rows for this widget before the views are
            // pushed.
            appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.departures_list);
            // Instruct the widget manager to update the widget
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }

        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Actions without a name are ignored entirely, with no analytics and no call to super.
        if (intent.getAction() == null) {
            return;
        }
        FirebaseAnalytics analytics = AnalyticsHolder.getAnalytics(context);
        String action = intent.getAction();
        switch (action) {
            // Logs the click and opens MainActivity with the clicked departure group. NEW_TASK is
            // required when starting an activity from a receiver context.
            case "no.calvadex.reise.ITEM_CLICK_ACTION":
                analytics.logEvent(
                        context.getString(R.string.screen_departures_widget),
                        BundleFactory.INSTANCE
                                .singleKeyBundle(context.getString(R.string.did_click_favorite_departure_in_widget)));
                Intent launchMainIntent = new Intent(context, MainActivity.class);
                launchMainIntent.putExtra("no.calvadex.reise.DEPARTURE_GROUP_EXTRA", intent.getStringExtra("no.calvadex.reise.DEPARTURE_GROUP_EXTRA"));
                launchMainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(launchMainIntent);
                super.onReceive(context, intent);
                // Returns before the redraw block, so an item click does not refresh the widgets.
                return;
            case "no.calvadex.reise.UPDATE_ACTION":
                // updateIfDue only does bookkeeping and logging; the redraw below happens
                // regardless.
                updateIfDue(context);
                break;
            case "no.calvadex.reise.UPDATE_CLICKED_ACTION":
                analytics.logEvent(
                        context.getString(R.string.screen_departures_widget),
                        BundleFactory.INSTANCE.singleKeyBundle(
                                context.getString(R.string.event_departures_widget_update_button)));
                // The button press only logs here; the redraw below does the refresh.
                break;
        }
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        // Collects every instance of this provider, so one tapped refresh button updates all
        // widgets.
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, this.getClass().getName()));
        onUpdate(context, appWidgetManager, appWidgetIds);
        super.onReceive(context, intent);
    }

    @Override
    public void onEnabled(Context context) {
        FirebaseAnalytics analytics = AnalyticsHolder.getAnalytics(context);
        analytics.logEvent(
                context.getString(R.string.screen_departures_widget),
                BundleFactory.INSTANCE.singleKeyBundle(
                        context.getString(R.string.event_departures_widget_added)));
        super.onEnabled(context);
    }

    @Override
    public void onDisabled(Context context) {
        FirebaseAnalytics analytics = AnalyticsHolder.getAnalytics(context);
        analytics.logEvent(
                context.getString(R.string.screen_departures_widget),
                BundleFactory.INSTANCE.singleKeyBundle(
                        context.getString(R.string.event_departures_widget_removed)));
        super.onDisabled(context);
    }

    /**
     * Counts each update and, when the stored last timed update is more than 24 hours old, logs
     * the count and starts a new period. Example: a stored count of 5 and a last update 30 hours
     * ago gives a count of 6, an event carrying "6", a reset to 0 and the current time stored. If
     * the last update was 10 hours ago, 6 is simply saved.
     */
    public void updateIfDue(Context context) {
        FirebaseAnalytics analytics = AnalyticsHolder.getAnalytics(context);
        int numberOfUpdatesSinceLastTimedUpdate = WidgetPreferences.getUpdateCount(context) + 1;
        // The count is saved before the due check, so it accumulates across updates that log
        // nothing.
        WidgetPreferences.setUpdateCount(context, numberOfUpdatesSinceLastTimedUpdate);

        DateTime dueTimedUpdateDate = DateTime.now().minusHours(24);
        DateTime lastTimedUpdateDate = WidgetPreferences.getLastTimedUpdate(context);
        if (dueTimedUpdateDate.isAfter(lastTimedUpdateDate)) {
            analytics.logEvent(
                    context.getString(R.string.screen_departures_widget),
                    BundleFactory.INSTANCE.keyValueBundle(
                            context.getString(R.string.event_departures_widget_timed_update),
                            String.valueOf(numberOfUpdatesSinceLastTimedUpdate)));
            WidgetPreferences.setUpdateCount(context, 0);
            WidgetPreferences.setLastTimedUpdate(context, DateTime.now().getMillis());
        }
    }
}
