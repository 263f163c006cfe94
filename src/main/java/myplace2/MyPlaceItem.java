/*
 * Stateless marker item: any two instances compare equal and share one hash code.
 */
package myplace2;

import travel.results.adapter.AdapterItem;

public final class MyPlaceItem implements AdapterItem {
	@Override
	public boolean equals(Object other) {
		return other instanceof MyPlaceItem;
	}

	@Override
	public int hashCode() {
		return MyPlaceItem.class.hashCode();
	}
}
