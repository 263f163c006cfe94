package app.graphql.adapter2;

import java.util.List;

import no.calvadex.reise.graphql.fragment.SituationFragment;

/**
 * Adapter for SituationFragment.DescriptionRef. Its only named key is "__typename"; the rest of
 * the object is read as a MultilingualStringFragment.
 */
public final class SituationFragmentTypeAdapter implements y0.b_2 {

	public static final SituationFragmentTypeAdapter INSTANCE = new SituationFragmentTypeAdapter();
	private static final List RESPONSE_NAMES = s6.r_2.d("__typename");

	private SituationFragmentTypeAdapter() {
	}

	@Override
	public SituationFragment.DescriptionRef b(c1.f_2 reader, y0.o_2 customScalarAdapters) {
		e7.m_2.f(reader, "reader");
		e7.m_2.f(customScalarAdapters, "customScalarAdapters");
		String typename = null;
		while (true) {
			// Index 0 is the single entry of RESPONSE_NAMES, and any other index ends the loop.
			int index = reader.j0(RESPONSE_NAMES);
			if (index != 0) {
				// read the fragment fields from the start of the object
				reader.l0();
				MultilingualStringFragment multilingualStringFragment = MultilingualStringAdapter.INSTANCE.b(reader,
						customScalarAdapters);
				e7.m_2.c(typename);
				return new SituationFragment.DescriptionRef(typename, multilingualStringFragment);
			}
			// A repeated "__typename" key overwrites the earlier value, so the last one wins.
			typename = (String) y0.d_2.a.b(reader, customScalarAdapters);
		}
	}

	@Override
	public void a(c1.g_2 writer, y0.o_2 customScalarAdapters, Object value) {
		write(writer, customScalarAdapters, (SituationFragment.DescriptionRef) value);
	}

	public void write(c1.g_2 writer, y0.o_2 customScalarAdapters, SituationFragment.DescriptionRef value) {
		e7.m_2.f(writer, "writer");
		e7.m_2.f(customScalarAdapters, "customScalarAdapters");
		e7.m_2.f(value, "value");
		writer.I0("__typename");
		y0.d_2.a.a(writer, customScalarAdapters, value.getTypename());
		MultilingualStringFragment multilingualStringFragment = value.getMultilingualStringFragment();
		// Written into the same object as "__typename", the same layout b reads.
		MultilingualStringAdapter.INSTANCE.write(writer, customScalarAdapters, multilingualStringFragment);
	}
}
