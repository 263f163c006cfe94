/*
 * Rebuilds DepartureGroup objects from stored FavoriteDeparture records, one group per favorite
 * and in the same order. Only the fields a favorite keeps are filled in. The departure list starts
 * empty, so a rebuilt group carries no departure times.
 */
package app.extensions;

import app.format.TransportModeMapper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import no.calvadex.reise.model.DepartureGroup;
import no.calvadex.reise.model.entur.FavoriteDeparture;
import no.calvadex.reise.model.entur.Line;
import no.calvadex.reise.model.entur.Quay;

public abstract class FavoriteDepartureExtKt {
    /**
     * Line and Quay get the same mode decoded from the favorite. The Line takes its defaults for
     * authority, colours and notices.
     */
    public static final DepartureGroup toDepartureGroup(FavoriteDeparture favoriteDeparture) {
        Intrinsics.checkNotNullParameter(favoriteDeparture, "<this>");
        // The stop id fills the Quay's first slot and the quay id its second, with the from-stop
        // name last. The departure list is an empty list.
        return new DepartureGroup(new Line(favoriteDeparture.getLineId(), null, favoriteDeparture.getPublicCode(), TransportModeMapper.instance.toTransportMode(favoriteDeparture.getTransportMode())), new Quay(favoriteDeparture.getStopId(), favoriteDeparture.getQuayId(), TransportModeMapper.instance.toTransportMode(favoriteDeparture.getTransportMode()), favoriteDeparture.getFromStopName()), CollectionsKt.emptyList(), favoriteDeparture.getFrontText(), favoriteDeparture.getColor());
    }

    /**
     * Keeps the input order and length, so an empty list gives an empty result.
     */
    public static final List<DepartureGroup> toDepartureGroups(List<FavoriteDeparture> list) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        List<FavoriteDeparture> favorites = list;
        // For a List, collectionSizeOrDefault returns its size, so the ArrayList is presized to
        // hold every mapped group without growing.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(favorites, 10));
        Iterator<FavoriteDeparture> it = favorites.iterator();
        while (it.hasNext()) {
            arrayList.add(toDepartureGroup(it.next()));
        }
        return arrayList;
    }
}
