/*
 * Reads and writes SituationFragment.DescriptionRef, which pairs "__typename" with a
 * MultilingualStringFragment taken from the same JSON object. fromJson reads "__typename", then
 * rewinds and lets MultilingualStringAdapter parse the object from the start. write emits
 * "__typename" and delegates the rest to that adapter, keeping both in one flat object.
 */
package app.graphql.adapter2;

import java.util.List;

import no.calvadex.reise.graphql.fragment.SituationFragment;
import java.io.IOException;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonWriter;
import com.apollographql.apollo3.api.json.JsonReader;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class SituationFragmentTypeAdapter implements Adapter {

	/**
	 * Shared singleton with a private constructor; the adapter keeps no per-call state.
	 */
	public static final SituationFragmentTypeAdapter INSTANCE = new SituationFragmentTypeAdapter();
	/**
	 * Only "__typename" is matched; the fragment's keys are read after the rewind, not here.
	 */
	private static final List RESPONSE_NAMES = CollectionsKt.listOf("__typename");

	private SituationFragmentTypeAdapter() {
	}

	@Override
	public SituationFragment.DescriptionRef fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
		Intrinsics.checkNotNullParameter(reader, "reader");
		Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
		String typename = null;
		while (true) {
			int index = reader.selectName(RESPONSE_NAMES);
			// Only index 0 is handled in the loop; the first other index switches to fragment
			// parsing.
			if (index != 0) {
				// read the fragment fields from the start of the object
				reader.rewind();
				MultilingualStringFragment multilingualStringFragment = MultilingualStringAdapter.INSTANCE.fromJson(reader,
						customScalarAdapters);
				// A missing "__typename" throws here, after the fragment has already been read.
				Intrinsics.checkNotNull(typename);
				return new SituationFragment.DescriptionRef(typename, multilingualStringFragment);
			}
			// A later "__typename" value overwrites an earlier one.
			typename = (String) Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
		}
	}

	@Override
	public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
		write(writer, customScalarAdapters, (SituationFragment.DescriptionRef) value);
	}

	/**
	 * No braces are written; "__typename" and the fragment's keys share the object the caller has
	 * opened.
	 */
	public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, SituationFragment.DescriptionRef value) throws IOException {
		Intrinsics.checkNotNullParameter(writer, "writer");
		Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
		Intrinsics.checkNotNullParameter(value, "value");
		writer.name("__typename");
		Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.getTypename());
		MultilingualStringFragment multilingualStringFragment = value.getMultilingualStringFragment();
		// Written into the same object as "__typename", the same layout fromJson reads.
		MultilingualStringAdapter.INSTANCE.write(writer, customScalarAdapters, multilingualStringFragment);
	}
}
