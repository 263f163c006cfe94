package app.travel

import android.content.Context
import android.location.Location
import com.google.android.gms.location.LocationResult
import com.google.android.gms.maps.model.LatLng
import h3.b_2
import h3.d_2
import app.format.isNotNull
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import no.calvadex.reise.graphql.SingleModeTripQuery
import no.calvadex.reise.model.entur.MyLocation
import no.calvadex.reise.model.entur.TravelSearch
import no.calvadex.reise.model.entur.TripPattern
import search.walk.WalkTripPattern

/**
 * Resumes with the first location in the result, or null when the result has none; it never
 * resumes with a failure.
 */
class LocationResultCallback(private val continuation: CancellableContinuation<Any?>) : y2.f_2() {
  override fun b(locationResult: LocationResult) {
    val location = locationResult.locations.firstOrNull()
    continuation.resumeWith(Result.success(location))
  }
}

/**
 * Cancellation resumes with null rather than cancelling the waiting coroutine, so the caller can
 * try its fallback.
 */
private class CancelCallback(private val continuation: CancellableContinuation<Any?>) : b_2 {
  override fun b() {
    continuation.resumeWith(Result.success(null))
  }
}

private class FailureCallback2(private val continuation: CancellableContinuation<Any?>) : d_2 {
  override fun e(e: Exception) {
    // A failed lookup resumes without a location
    continuation.resumeWith(Result.success(null))
  }
}

/**
 * A null location is passed through as a successful null result, not as a failure.
 */
class LocationCallback(private val continuation: CancellableContinuation<Location?>) : (Location?) -> Unit {
  override fun invoke(location: Location?) {
    if (location.isNotNull()) {
      continuation.resumeWith(Result.success(location))
    } else {
      continuation.resumeWith(Result.success(null))
    }
  }
}

/**
 * An empty list resumes with an exception, so the suspended caller throws instead of receiving
 * null.
 */
class TripPatternCallback2(private val continuation: CancellableContinuation<WalkTripPattern?>) : (List<TripPattern>) -> Unit {
  override fun invoke(tripPatterns: List<TripPattern>) {
    val tripPattern = tripPatterns.firstOrNull()

    if (tripPattern == null) {
      continuation.resumeWith(Result.failure(Exception()))
    } else {
      continuation.resumeWith(Result.success(WalkTripPattern(tripPattern)))
    }
  }
}

/**
 * Yields null when the response data, its trip or its pattern list is missing, and an empty list
 * when the trip has no patterns.
 */
class TripPatternMapper : (y0.g_2<SingleModeTripQuery.TripData>) -> List<TripPattern>? {
  override fun invoke(response: y0.g_2<SingleModeTripQuery.TripData>): List<TripPattern>? {
    return response.c?.trip?.tripPatterns?.map { tripPattern -> TripPattern(tripPattern) }
  }
}

/**
 * Any error is rethrown to the suspended caller.
 */
class SearchErrorCallback(private val continuation: CancellableContinuation<Any?>) : (Throwable) -> Unit {
  override fun invoke(throwable: Throwable) {
    continuation.resumeWith(Result.failure(throwable))
  }
}

private class SearchLocationUpdate(
  private val travelSearch: TravelSearch,
  private val viewModel: TravelResultsViewModel,
  private val cycle: Boolean,
  private val walk: Boolean,
  private val allTravelModes: List<StopPlaceMode>,
  private val context: Context
) {
  suspend fun invokeOn(coroutineScope: CoroutineScope) {
    // A fresh location is requested first; the last known location is used only when that yields
    // null.
    var location: Location? = withContext(Dispatchers.IO) {
      viewModel.requestLocationOf(context)
    }
    if (location == null) {
      location = withContext(Dispatchers.IO) {
        viewModel.getLastLocationOf(context)
      }
    }
    if (location.isNotNull()) {
      val latLng = LatLng(location!!.latitude, location!!.longitude)
      val myLocation = MyLocation(location = latLng)

      // Only one endpoint is replaced. If the origin is MyLocation it gets the coordinates;
      // otherwise the destination gets them, whatever it held.
      if (travelSearch.fromPlace is MyLocation) {
        travelSearch.fromPlace = myLocation
      } else {
        travelSearch.toPlace = myLocation
      }

      viewModel.showAdapterItems(travelSearch, cycle, walk, allTravelModes)
    } else {
      // When neither source gives a location, the error is reported and the search endpoints are
      // left unchanged.
      viewModel.handleError(NoSuchElementException(), travelSearch)
    }
  }
}
