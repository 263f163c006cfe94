/*
 * Turns transit data into departure lists. toDepartures walks each quay's estimated calls and
 * keeps those whose front text plus line public code equals the departure group's. It converts
 * each kept call into a PathwayDeparture carrying that quay's code and id, merges all quays and
 * sorts by aimed departure time. toEstimatedCalls unpacks a ServiceJourneyQuery response, keeps
 * the calls open for boarding or alighting and wraps each with the journey's shared fragment. Both
 * return an empty list rather than null when input is missing, and the nested classes are the
 * filter, mapping and sort functions handed to Kotlin's sequence and collection helpers.
 */
package pathway;

import com.apollographql.apollo3.api.ApolloResponse;

import app.graphql.adapter2.ServiceJourneyWithEstimatedCalls;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import no.calvadex.reise.graphql.fragment.EstimatedCallFragment;
import no.calvadex.reise.graphql.fragment.ServiceJourneyFragment;
import no.calvadex.reise.model.DepartureGroupBundle;
import no.calvadex.reise.model.PathwayDeparture;
import no.calvadex.reise.model.entur.EstimatedCall;
import no.calvadex.reise.model.entur.Line;
import no.calvadex.reise.model.entur.Quay;
import no.calvadex.reise.model.entur.ServiceJourney;

import org.joda.time.DateTime;

import app.graphql.query.ServiceJourneyQuery;

public final class DepartureMapper {
    /**
     * Single shared instance; the private constructor below stops others from being made, and the
     * class has no instance state.
     */
    public static final DepartureMapper INSTANCE = (DepartureMapper)((DepartureMapper)(new DepartureMapper()));

    /**
     * A call counts as relevant when passengers may board or alight there; a null fragment counts
     * as neither, so the call is dropped.
     */
    private final boolean isRelevant(EstimatedCallFragment fragment) {
        return ((fragment != null ? fragment.getForAlighting() : false)) || ((fragment != null ? fragment.getForBoarding() : false));
    }

    /**
     * Example: quay A has matching calls aimed at 10:05 and 09:50, and quay B has null
     * estimatedCalls; B contributes nothing and the result is [09:50 (A), 10:05 (A)]. Null quays,
     * or quays without matches, give an empty list, never null; a null departureGroup makes
     * checkNotNullParameter throw.
     */
    public final List toDepartures(List quays, DepartureGroupBundle departureGroup) {
        Intrinsics.checkNotNullParameter(departureGroup, "departureGroup");
        List sortedDepartures = null;
        ArrayList departuresPerQuay;
        if (quays != null) {
            // Sized to the number of quays, since exactly one entry, possibly null, is added per
            // quay.
            departuresPerQuay = new ArrayList(CollectionsKt.collectionSizeOrDefault(quays, 10));
            for (Quay quay : (List<Quay>) quays) {
                List<EstimatedCall> estimatedCalls = quay.getEstimatedCalls();
                Sequence calls;
                Sequence matchingCalls;
                Sequence departures;
                List quayDepartures;
                // Sequences are lazy: the matcher and mapper run only when toList pulls elements,
                // so each call is matched and mapped in one pass.
                if (estimatedCalls != null && (calls = CollectionsKt.asSequence(estimatedCalls)) != null
                        && (matchingCalls = SequencesKt.filter(calls, new EstimatedCallMatcher(departureGroup))) != null
                        && (departures = SequencesKt.map(matchingCalls, new PathwayDepartureMapper(quay))) != null) {
                    quayDepartures = SequencesKt.toList(departures);
                } else {
                    quayDepartures = null;
                }
                // A null entry stands for a quay with no estimated calls and is treated as empty
                // when flattening.
                departuresPerQuay.add(quayDepartures);
            }
        } else {
            departuresPerQuay = null;
        }
        if (departuresPerQuay != null) {
            ArrayList allDepartures = new ArrayList();
            // Flattens in quay order and then call order, which decides how departures with equal
            // aimed times end up after the sort.
            for (List quayDepartures : (ArrayList<List>) departuresPerQuay) {
                if (quayDepartures == null) {
                    quayDepartures = CollectionsKt.emptyList();
                }
                CollectionsKt.addAll(allDepartures, quayDepartures);
            }
            // sortedWith returns a new list and its sort is stable, so departures with identical
            // aimed times keep the quay order.
            sortedDepartures = CollectionsKt.sortedWith(allDepartures, new DepartureTimeComparator());
        }
        return sortedDepartures == null ? CollectionsKt.emptyList() : sortedDepartures;
    }

    /**
     * The chain data, service journey, estimated-calls wrapper is walked twice: first for the
     * journey fragment shared by every output call, then for the call list itself. A null anywhere
     * in the second walk yields an empty list, and a null response makes checkNotNullParameter
     * throw.
     */
    public final List toEstimatedCalls(ApolloResponse response) {
        Intrinsics.checkNotNullParameter(response, "response");
        ServiceJourneyQuery.Data data = (ServiceJourneyQuery.Data) response.data;
        ServiceJourneyQuery.ServiceJourney serviceJourney;
        ServiceJourneyWithEstimatedCalls journeyWithCalls;
        ServiceJourneyFragment serviceJourneyFragment;
        // If the wrapper exists but its ServiceJourneyFragment is null, calls are still produced,
        // each built with a null journey fragment.
        if (data != null && (serviceJourney = data.getServiceJourney()) != null
                && (journeyWithCalls = serviceJourney.getServiceJourneyWithEstimatedCallsFragment()) != null) {
            serviceJourneyFragment = journeyWithCalls.getServiceJourneyFragment();
        } else {
            serviceJourneyFragment = null;
        }
        ServiceJourneyQuery.Data responseData = (ServiceJourneyQuery.Data) response.data;
        List list;
        if (responseData != null) {
            ServiceJourneyQuery.ServiceJourney responseJourney = responseData.getServiceJourney();
            if (responseJourney != null) {
                ServiceJourneyWithEstimatedCalls responseJourneyWithCalls = responseJourney.getServiceJourneyWithEstimatedCallsFragment();
                if (responseJourneyWithCalls != null) {
                    Iterable estimatedCalls = responseJourneyWithCalls.getEstimatedCalls();
                    if (estimatedCalls != null) {
                        // First pass keeps only non-null calls whose EstimatedCallFragment allows
                        // boarding or alighting; for example, a call with forBoarding false and
                        // forAlighting true is kept.
                        ArrayList relevantCalls = new ArrayList();
                        for (Object element : estimatedCalls) {
                            ServiceJourneyWithEstimatedCalls.EstimatedCall2 call = (ServiceJourneyWithEstimatedCalls.EstimatedCall2) element;
                            if (call != null ? INSTANCE.isRelevant(call.getEstimatedCallWithQuayFragment().getEstimatedCallFragment()) : false) {
                                relevantCalls.add(element);
                            }
                        }
                        Collection mappedCalls = new ArrayList();
                        for (ServiceJourneyWithEstimatedCalls.EstimatedCall2 call : (ArrayList<ServiceJourneyWithEstimatedCalls.EstimatedCall2>) relevantCalls) {
                            EstimatedCall estimatedCall;
                            if (call != null) {
                                // Each EstimatedCall pairs the shared journey fragment with that
                                // call's own call-and-quay fragment.
                                estimatedCall = new EstimatedCall(serviceJourneyFragment, call.getEstimatedCallWithQuayFragment());
                            } else {
                                estimatedCall = null;
                            }
                            if (estimatedCall != null) {
                                mappedCalls.add(estimatedCall);
                            }
                        }
                        // toList never returns null, so this return is taken whenever the call
                        // list existed, giving an empty list if no call was relevant.
                        list = CollectionsKt.toList(mappedCalls);
                        if (list != null) {
                            return list;
                        }
                    }
                }
            }
        }
        // Reached when the data, the service journey, its wrapper or its call list is missing.
        list = CollectionsKt.emptyList();
        return list;
    }
    private DepartureMapper() {
    }

    /**
     * Orders PathwayDeparture objects by aimed departure time; compareValues places a null time
     * before any non-null one. The casts mean only PathwayDeparture elements may be compared.
     */
    public static final class DepartureTimeComparator implements Comparator {
        @Override
        public final int compare(Object a, Object b) {
            return ComparisonsKt.compareValues(((PathwayDeparture)a).getAimedDepartureTime(), ((PathwayDeparture)b).getAimedDepartureTime());
        }
    }

    /**
     * Mapping step for toDepartures, bound to one quay so that every departure it produces carries
     * that quay's public code and id; super(1) declares a one-argument function.
     */
    static final class PathwayDepartureMapper extends Lambda implements Function1 {
        final Quay quay;
        PathwayDepartureMapper(Quay qr) {
            super(1);
            quay = qr;
        }

        @Override
        public Object invoke(Object call) {
            return (Object)this.toPathwayDeparture((EstimatedCall) call);
        }

        /**
         * Example: a null date with an expected departure of 10:12 gives a date of 10:12, and if
         * both are null the current time is used, so date is never null. A missing quay public
         * code or service journey id becomes an empty string.
         */
        public final PathwayDeparture toPathwayDeparture(EstimatedCall it) {
            Intrinsics.checkNotNullParameter(it, "it");
            boolean realTime = it.getRealtime();
            DateTime preferredDepartureTime = it.getPreferredDepartureTime();
            String quayPublicCode = this.quay.getPublicCode();
            String publicCode = quayPublicCode == null ? "" : quayPublicCode;
            String quayId = this.quay.getQuayId();
            ServiceJourney serviceJourney = it.getServiceJourney();
            String serviceJourneyId;
            if (serviceJourney == null || (serviceJourneyId = serviceJourney.getId()) == null) {
                serviceJourneyId = "";
            }

            Date date = it.getDate();
            if (date == null) {
                DateTime expectedDepartureTime = it.getExpectedDepartureTime();
                if (expectedDepartureTime != null) {
                    date = expectedDepartureTime.toDate();
                } else {
                    date = null;
                }

                if (date == null) {
                    date = DateTime.now().toDate();
                }
            }

            // Only a check: by this point date cannot be null because of the fallback to the
            // current time.
            Intrinsics.checkNotNullExpressionValue(date, "it.date ?: it.expectedDe\u2026: DateTime.now().toDate()");
            DateTime aimedDepartureTime = it.getAimedDepartureTime();
            // aimedDepartureTime is passed unchanged and may be null, which the sort comparator
            // places first; the last two constructor arguments are null on this path.
            return new PathwayDeparture(realTime, preferredDepartureTime, publicCode, quayId, serviceJourneyId, date, aimedDepartureTime, null, null);
        }
    }

    /**
     * Filter step for toDepartures: a call matches when its front text followed by its line's
     * public code equals the group's front text followed by its public code. Example: "Sentrum"
     * and "5" give "Sentrum5", which matches a group with the same pair.
     */
    static final class EstimatedCallMatcher extends Lambda implements Function1 {
        final DepartureGroupBundle departureGroup;
        EstimatedCallMatcher(DepartureGroupBundle dgp) {
            super(1);
            this.departureGroup = dgp;
        }

        public final Boolean matches(EstimatedCall estimatedCall) {
            Intrinsics.checkNotNullParameter(estimatedCall, "estimatedCall");
            StringBuilder builder = (new StringBuilder()).append(estimatedCall.getFrontText());
            ServiceJourney serviceJourney = estimatedCall.getServiceJourney();
            Line line;
            String publicCode;
            // A missing journey or line leaves publicCode null, which StringBuilder appends as the
            // text "null"; the group side, built by string concatenation, renders a null code the
            // same way.
            if (serviceJourney != null && (line = serviceJourney.getLine()) != null) {
                publicCode = line.getPublicCode();
            } else {
                publicCode = null;
            }

            return (Boolean)Intrinsics.areEqual(builder.append(publicCode).toString(), this.departureGroup.getFrontText() + this.departureGroup.getPublicCode());
        }

        @Override
        public Object invoke(Object call) {

            return (Object)this.matches((EstimatedCall) call);
        }
    }
}
