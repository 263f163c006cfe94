/*
 * Converts a quay record between GraphQL response JSON and QuayFragment. fromJson walks the fields
 * of the current object with selectName and decodes each by its type: required strings, optional
 * coordinates and texts, an optional wheelchair boarding value through ScalarEnumAdapter, and an
 * optional nested stop place through StopPlaceAdapter, which in turn reads tariff zones and a
 * parent through QuayRefAdapter. Once no listed field remains, it checks the required fields and
 * builds the fragment. write emits all eight fields in list order and writes nulls explicitly.
 */
package app.graphql.adapter2;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.NullableAdapter;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import java.util.List;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import app.model.WheelchairBoarding;
import no.calvadex.reise.graphql.fragment.QuayFragment;
import app.graphql.adapter3.ScalarEnumAdapter;
import java.io.IOException;
import com.apollographql.apollo3.api.ObjectAdapter;

/**
 * Adapter for the GraphQL fragment {@link QuayFragment}.
 */
public final class QuayFragmentAdapter implements Adapter {
    public static final QuayFragmentAdapter INSTANCE = new QuayFragmentAdapter();

    /**
     * The switch in fromJson is keyed by positions in this list, from 0 for id through 7 for
     * stopPlace, so the list and the switch must change together.
     */
    private static final List<String> RESPONSE_NAMES = CollectionsKt.listOf(new String[]{"id", "name", "latitude", "longitude", "description", "publicCode", "wheelchairAccessible", "stopPlace"});

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object obj) throws IOException {
        write(writer, customScalarAdapters, (QuayFragment) obj);
    }

    @Override
    public QuayFragment fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // Every field starts as null. Optional fields that the response leaves out stay null,
        // while required ones are checked before construction.
        String id = null;
        String name = null;
        Double latitude = null;
        Double longitude = null;
        String description = null;
        String publicCode = null;
        WheelchairBoarding wheelchairAccessible = null;
        QuayFragment.StopPlace2 stopPlace = null;
        while (true) {
            switch (reader.selectName(RESPONSE_NAMES)) {
                case 0:
                    id = (String) Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 1:
                    name = (String) Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 2:
                    // Coordinates are nullable doubles, so a JSON null or a missing coordinate
                    // leaves the value null rather than 0.0.
                    latitude = (Double) Adapters.NullableDoubleAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 3:
                    longitude = (Double) Adapters.NullableDoubleAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 4:
                    description = (String) Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 5:
                    publicCode = (String) Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 6:
                    // ScalarEnumAdapter turns the JSON value into a WheelchairBoarding; the
                    // NullableAdapter wrapper passes a JSON null through as null.
                    wheelchairAccessible = (WheelchairBoarding) new NullableAdapter(ScalarEnumAdapter.INSTANCE).fromJson(reader, customScalarAdapters);
                    break;
                case 7:
                    // With buffered set to false, StopPlaceAdapter reads the nested object in a
                    // single forward pass, and the ObjectAdapter begins and ends that object
                    // around it.
                    stopPlace = (QuayFragment.StopPlace2) new NullableAdapter(new ObjectAdapter(StopPlaceAdapter.INSTANCE, false)).fromJson(reader, customScalarAdapters);
                    break;
                default:
                    // Only id and name are required. A response missing either fails here with an
                    // exception, while the other six fields may be null.
                    Intrinsics.checkNotNull(id);
                    Intrinsics.checkNotNull(name);
                    return new QuayFragment(id, name, latitude, longitude, description, publicCode, wheelchairAccessible, stopPlace);
            }
        }
    }

    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, QuayFragment value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("id");
        Adapter stringAdapter = Adapters.StringAdapter;
        stringAdapter.toJson(writer, customScalarAdapters, value.getId());
        writer.name("name");
        stringAdapter.toJson(writer, customScalarAdapters, value.getName());
        writer.name("latitude");
        // The same nullable adapters are reused for both coordinates and for both optional
        // strings.
        NullableAdapter nullableDouble = Adapters.NullableDoubleAdapter;
        nullableDouble.toJson(writer, customScalarAdapters, value.getLatitude());
        writer.name("longitude");
        nullableDouble.toJson(writer, customScalarAdapters, value.getLongitude());
        writer.name("description");
        NullableAdapter nullableString = Adapters.NullableStringAdapter;
        nullableString.toJson(writer, customScalarAdapters, value.getDescription());
        writer.name("publicCode");
        nullableString.toJson(writer, customScalarAdapters, value.getPublicCode());
        writer.name("wheelchairAccessible");
        // Uses the same adapter chains as fromJson, so a null boarding value or stop place is
        // written as JSON null.
        new NullableAdapter(ScalarEnumAdapter.INSTANCE).toJson(writer, customScalarAdapters, value.getWheelchairAccessible());
        writer.name("stopPlace");
        new NullableAdapter(new ObjectAdapter(StopPlaceAdapter.INSTANCE, false)).toJson(writer, customScalarAdapters, value.getStopPlace());
    }

    private QuayFragmentAdapter() {}
}
