/*
 * Supplies a fragment pager with exactly one page, built from the departure group bundle given at
 * construction. getItem ignores the position and creates a new fragment on each call, and the page
 * title is a fixed dash.
 */
package app.departure;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import kotlin.jvm.internal.Intrinsics;

import no.calvadex.reise.model.DepartureGroupBundle;

public final class DepartureGroupPagerAdapter extends FragmentPagerAdapter {

  private final DepartureGroupBundle departureGroup;

  public DepartureGroupPagerAdapter(
      final FragmentManager fragmentManager, final DepartureGroupBundle departureGroup) {
    // Java requires the superclass call first, so the Kotlin null checks come after it.
    super(fragmentManager);
    Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
    Intrinsics.checkNotNullParameter(departureGroup, "departureGroup");
    this.departureGroup = departureGroup;
  }

  @Override
  public int getCount() {
    // With a count of one, the pager only asks for position 0.
    return 1;
  }

  @Override
  public CharSequence getPageTitle(final int position) {
    return "-";
  }

  @Override
  public DepartureGroupFragment getItem(final int position) {
    return DepartureGroupFragment.Factory.newInstance(this.departureGroup);
  }
}
