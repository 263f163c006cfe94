/*
 * Immutable list item for a planned journey: a TravelSearch plus title, minutes and subtitle
 * texts, all required to be non-null at construction. equals, hashCode and toString use the same
 * four fields in the same order. As a result, items built from equal searches and equal texts
 * compare equal and hash alike.
 */
package app.travel.items;

import app.travel.item.TravelItem;

import kotlin.jvm.internal.Intrinsics;

import no.calvadex.reise.model.entur.TravelSearch;

public final class PlannedJourneyItem extends TravelItem {

    private final TravelSearch travelSearch;
    private final String titleText;
    private final String minutesText;
    private final String subtitleText;

    public PlannedJourneyItem(
            TravelSearch travelSearch,
            String titleText,
            String minutesText,
            String subtitleText
    ) {
        super();
        Intrinsics.checkNotNullParameter(travelSearch, "travelSearch");
        Intrinsics.checkNotNullParameter(titleText, "titleText");
        Intrinsics.checkNotNullParameter(minutesText, "minutesText");
        Intrinsics.checkNotNullParameter(subtitleText, "subtitleText");
        this.travelSearch = travelSearch;
        this.titleText = titleText;
        this.minutesText = minutesText;
        this.subtitleText = subtitleText;
    }

    public String getMinutesText() {
        return minutesText;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PlannedJourneyItem)) {
            return false;
        }
        final PlannedJourneyItem plannedJourneyItem = (PlannedJourneyItem) o;
        if (!Intrinsics.areEqual(travelSearch, plannedJourneyItem.travelSearch)) {
            return false;
        }
        if (!Intrinsics.areEqual(getTitleText(), plannedJourneyItem.getTitleText())) {
            return false;
        }
        if (!Intrinsics.areEqual(getMinutesText(), plannedJourneyItem.getMinutesText())) {
            return false;
        }
        if (!Intrinsics.areEqual(subtitleText, plannedJourneyItem.subtitleText)) {
            return false;
        }
        return true;
    }

    public final String getSubtitleText() {
        return subtitleText;
    }

    public String getTitleText() {
        return titleText;
    }

    public final TravelSearch getTravelSearch() {
        return travelSearch;
    }

    @Override
    public int hashCode() {
        return (
                (
                        (
                                travelSearch
                                        .hashCode() * 31 + getTitleText()
                                        .hashCode()
                        ) * 31 + getMinutesText()
                                .hashCode()
                ) * 31 + subtitleText.hashCode()
        );
    }

    @Override
    public String toString() {
        return (
                "PlannedJourneyItem(travelSearch=" +
                        travelSearch +
                        ", titleText=" +
                        getTitleText() +
                        ", minutesText=" +
                        getMinutesText() +
                        ", subtitleText=" +
                        subtitleText +
                        ')'
        );
    }

}
