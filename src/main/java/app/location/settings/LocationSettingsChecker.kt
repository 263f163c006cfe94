/*
 * Checks the device location settings with RxLocation and, when the stored and per-session
 * preferences allow it, asks the user to resolve them and then reads the last known location.
 * subscribeLocation runs two chains: a plain settings check whose result turns asking back on, and
 * a resolution chain, gated by isLocationAvailable, whose Location or error reaches the caller's
 * callbacks. Both subscriptions go into the caller's CompositeDisposable, so clearing it stops
 * them. The MapPreferences flags are state shared across calls: a refused resolution records that
 * the user was asked, a repeat shows a dialog that can turn asking off, and asking is turned off
 * for the session either way.
 */
package app.location.settings

import android.content.Context
import android.location.Location
import android.widget.CheckBox
import androidx.appcompat.app.AlertDialog
import app.di.ViewIds
import app.format.Logger
import app.format.SchedulerExtensionsKt.applyDefaultSchedulersSingle
import app.map.MapPreferences
import com.google.android.gms.location.LocationRequest
import com.patloew.rxlocation.RxLocation
import com.patloew.rxlocation.StatusException
import io.reactivex.rxkotlin.addTo
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.internal.observers.ConsumerSingleObserver
import com.google.android.gms.common.api.Status
import com.google.android.gms.location.LocationSettingsResult
import org.jetbrains.anko.AnkoLogger
import no.calvadex.ostfoldkollektivtrafikk.R
import java.util.concurrent.TimeUnit

object LocationSettingsChecker : AnkoLogger {

  /**
   * Shows a dialog built from the never_ask_again_dialog layout. Closing it with the checkbox
   * ticked stores false for asking, so isLocationAvailable returns false until something stores
   * true again, as succeedSelector does. A missing or unticked checkbox leaves the preference as
   * it is.
   */
  private fun showStopAskingDialog(context: Context) {
    AlertDialog.Builder(context)
      .setTitle(R.string.stop_asking_title)
      .setView(R.layout.never_ask_again_dialog)
      .setPositiveButton(R.string.close) { dialog, _ ->
        val checkBox =
          (dialog as AlertDialog).findViewById<CheckBox>(
            ViewIds.neverAskAgainCheckBox)
        if (checkBox != null && checkBox.isChecked) {
          MapPreferences.setAskForLocationSettingsResolution(context, false)
        }
      }
      .show()
  }

  /**
   * Callers get a result only through onSuccess or onError, and only when isLocationAvailable lets
   * the resolution chain run. Otherwise only the background settings check runs and neither
   * callback fires.
   */
  @Suppress("MemberVisibilityCanBePrivate")
  fun subscribeLocation(
    context: Context,
    rxLocation: RxLocation,
    disposables: CompositeDisposable,
    checkOnlyForScheduledAction: Boolean,
    onSuccess: (Location) -> Unit,
    onError: (Throwable) -> Unit
  ) {

    val locationRequest = LocationRequest.create().setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
    // Runs on every result the first check emits. It turns asking back on and clears the has-asked
    // flag, which resets the repeat counting done in the resolution branch.
    val succeedSelector = { _: LocationSettingsResult ->
      MapPreferences.setAskForLocationSettingsResolution(context, true)
      MapPreferences.setHasAskedForLocationSettingsResolution(context, false)
    }
    // Errors from the first check are only logged, with a StatusException logged as ignored.
    // Neither kind reaches onError.
    val errorConsumer = { error: Throwable ->
      if (error !is StatusException) {
        Logger.log(loggerTag, "Failed checking location settings $error")
      } else {
        Logger.log(loggerTag, "Ignored exception while checking location settings $error")
      }
    }

    val locationDisposable =
      rxLocation.settings()
        .check(locationRequest)
        .subscribe(succeedSelector, errorConsumer)

    // Tying this subscription to the caller's container lets the caller dispose it along with the
    // resolution chain.
    locationDisposable.addTo(disposables)

    // The resolution chain below, and so any callback, runs only when this is true.
    val askForSettings = isLocationAvailable(context, checkOnlyForScheduledAction)
    if (askForSettings) {
      // No timeout: a resolution waits for the user's answer to the settings prompt
      val location = rxLocation.settings()
        .checkAndHandleResolution(locationRequest)
        .flatMap { success ->
          // When the check succeeded, fetch the last known location and retry up to 20 times,
          // 500 ms apart
          if (success) {
            // lastLocation can complete empty. toSingle turns that into an error, and retryWhen
            // then resubscribes.
            rxLocation.location()
              .lastLocation()
              .toSingle()
              .retryWhen { flowable ->
                flowable.zipWith(Flowable.range(1, 20), BiFunction {
                  // Zipping with range(1, 20) lets at most 20 errors through, each followed by a
                  // 500 ms wait before resubscribing. For example, a location that first appears
                  // on the third read arrives after about 1 s of waits.
                  error: Throwable, retryCount: Int -> retryCount
                }).flatMap {
                  Flowable.timer(500L, TimeUnit.MILLISECONDS)
                }
              }
          } else { // otherwise check the settings again and only fetch the location if they are satisfied
            rxLocation.settings()
              .check(locationRequest)
              .doOnSuccess {
                // The first refusal only records that the user was asked. Reaching this point
                // again while the flag is still set shows the stop-asking dialog.
                if (MapPreferences.getHasAskedForLocationSettingsResolution(context)) {
                  showStopAskingDialog(context)
                } else {
                  MapPreferences.setHasAskedForLocationSettingsResolution(context, true)
                }

                // Runs on every pass through this branch, so later calls see isLocationAvailable
                // false until the session preference is set true again.
                MapPreferences.setAskForLocationSettingsResolutionThisSession(context, false)
              }
              .subscribeOn(AndroidSchedulers.mainThread())
              .flatMap { result: LocationSettingsResult ->
                val status: Status? = result.status
                // The location is fetched only for a non-null status whose isSuccess holds. Otherwise
                // the chain fails with a StatusException carrying the result, which reaches
                // onError.
                if (status != null && status.isSuccess) {
                  rxLocation.location().lastLocation().toSingle()
                } else {
                  Single.error(StatusException(result))
                }
              }
          }
        }
        .let { applyDefaultSchedulersSingle(it) }
      // The observer is added to disposables before subscribing, so clearing the container also
      // disposes this chain.
      val observer = ConsumerSingleObserver<Location>(onSuccess, onError)
      disposables.add(observer)
      location.subscribe(observer)
    }
  }

  /**
   * Returns false whenever checkOnlyForScheduledAction is false, whatever the preferences say.
   */
  fun isLocationAvailable(
    context: Context,
    checkOnlyForScheduledAction: Boolean
  ): Boolean {
    if (checkOnlyForScheduledAction) {
      // Only ask when both the stored and the per-session preference allow it
      if (MapPreferences.getAskForLocationSettingsResolution(context) &&
        MapPreferences.getAskForLocationSettingsResolutionThisSession(context)
      ) {
        return true
      }
    }

    return false
  }
}
