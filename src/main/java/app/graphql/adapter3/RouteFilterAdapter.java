/*
 * Serializes an InputWhiteListed filter as JSON fields that each hold a list of strings, one key
 * per set property. All three properties use the same adapter stack. PresentAdapter unwraps the
 * Optional, NullableAdapter lets the whole list be null, ListAdapter writes the array, and
 * NullableStringAdapter writes each element, which may itself be null. The type is never decoded.
 */
package app.graphql.adapter3;

import app.model.InputWhiteListed;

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

public final class RouteFilterAdapter implements Adapter {

    public static final RouteFilterAdapter INSTANCE = new RouteFilterAdapter();

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        write(writer, customScalarAdapters, (InputWhiteListed) value);
    }

    @Override
    public InputWhiteListed fromJson(JsonReader reader,
                              CustomScalarAdapters customScalarAdapters) {
        // Filter inputs are only written, so decoding one throws immediately without reading
        // anything.
        throw new IllegalStateException("Input type used in output position");
    }

    public void write(JsonWriter writer,
                      CustomScalarAdapters customScalarAdapters,
                      InputWhiteListed value) throws IOException {
        // A key is written only when its value is a Optional.Present, and is omitted otherwise. The order
        // is always lines, authorities, rentalNetworks.
        if (value.getLines() instanceof Optional.Present) {
            writer.name("lines");
            // Present(["L1", null]) writes "lines":["L1",null], and Present(null) writes
            // "lines":null.
            new PresentAdapter(new NullableAdapter(new ListAdapter(Adapters.NullableStringAdapter))).toJson(writer, customScalarAdapters, (Optional.Present) value.getLines());
        }
        if (value.getAuthorities() instanceof Optional.Present) {
            writer.name("authorities");
            new PresentAdapter(new NullableAdapter(new ListAdapter(Adapters.NullableStringAdapter))).toJson(writer, customScalarAdapters, (Optional.Present) value.getAuthorities());
        }
        if (value.getRentalNetworks() instanceof Optional.Present) {
            writer.name("rentalNetworks");
            // An empty list still counts as Present and is written as "rentalNetworks":[], which
            // is different output from leaving the key out.
            new PresentAdapter(new NullableAdapter(new ListAdapter(Adapters.NullableStringAdapter))).toJson(writer, customScalarAdapters, (Optional.Present) value.getRentalNetworks());
        }
    }


    private RouteFilterAdapter() {
    }
}
