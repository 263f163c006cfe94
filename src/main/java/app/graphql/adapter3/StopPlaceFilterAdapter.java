/*
 * Serializes an InputBanned filter into JSON object fields, each holding a list of strings. All
 * six properties take the same route: a Present check, then PresentAdapter to unwrap,
 * NullableAdapter for a null list, ListAdapter for the array and NullableStringAdapter for each
 * element. write adds fields only, so the caller must have opened and must later close the
 * surrounding object. Decoding is refused.
 */
package app.graphql.adapter3;

import app.model.InputBanned;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Optional;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;

import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import java.io.IOException;
import com.apollographql.apollo3.api.ListAdapter;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.PresentAdapter;

public final class StopPlaceFilterAdapter implements Adapter {

    public static final StopPlaceFilterAdapter INSTANCE = new StopPlaceFilterAdapter();

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        write(writer, customScalarAdapters, (InputBanned) value);
    }

    @Override
    public InputBanned fromJson(JsonReader reader,
                         CustomScalarAdapters customScalarAdapters) {
        // Like the other input adapters here, this throws IllegalStateException instead of reading
        // the type back.
        throw new IllegalStateException("Input type used in output position");
    }

    public void write(JsonWriter writer,
                      CustomScalarAdapters customScalarAdapters,
                      InputBanned value) throws IOException {
        // A key is written only when its value is a Optional.Present. Any other value leaves the key out
        // entirely rather than writing it empty. The six keys always appear in this fixed order.
        if (value.getLines() instanceof Optional.Present) {
            writer.name("lines");
            // Present(null) writes "lines":null, while Present(["A", null]) writes
            // "lines":["A",null], because elements may also be null.
            new PresentAdapter(new NullableAdapter(new ListAdapter(Adapters.NullableStringAdapter))).toJson(writer, customScalarAdapters, (Optional.Present) value.getLines());
        }
        if (value.getAuthorities() instanceof Optional.Present) {
            writer.name("authorities");
            new PresentAdapter(new NullableAdapter(new ListAdapter(Adapters.NullableStringAdapter))).toJson(writer, customScalarAdapters, (Optional.Present) value.getAuthorities());
        }
        if (value.getQuays() instanceof Optional.Present) {
            writer.name("quays");
            // quays and quaysHard are separate keys with separate values; setting one never writes
            // the other.
            new PresentAdapter(new NullableAdapter(new ListAdapter(Adapters.NullableStringAdapter))).toJson(writer, customScalarAdapters, (Optional.Present) value.getQuays());
        }
        if (value.getQuaysHard() instanceof Optional.Present) {
            writer.name("quaysHard");
            new PresentAdapter(new NullableAdapter(new ListAdapter(Adapters.NullableStringAdapter))).toJson(writer, customScalarAdapters, (Optional.Present) value.getQuaysHard());
        }
        if (value.getServiceJourneys() instanceof Optional.Present) {
            writer.name("serviceJourneys");
            new PresentAdapter(new NullableAdapter(new ListAdapter(Adapters.NullableStringAdapter))).toJson(writer, customScalarAdapters, (Optional.Present) value.getServiceJourneys());
        }
        if (value.getRentalNetworks() instanceof Optional.Present) {
            writer.name("rentalNetworks");
            // If every property is Absent, nothing is written and the caller's object stays empty.
            new PresentAdapter(new NullableAdapter(new ListAdapter(Adapters.NullableStringAdapter))).toJson(writer, customScalarAdapters, (Optional.Present) value.getRentalNetworks());
        }
    }


    private StopPlaceFilterAdapter() {
    }
}
