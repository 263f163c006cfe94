/*
 * Implements ResultsAdapterListener with an empty body and adds no members of its own.
 */
package defaults;

import travel.results.adapter.ResultsAdapterListener;

public final class SolverCache implements ResultsAdapterListener {}
