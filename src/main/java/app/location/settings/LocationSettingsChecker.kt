package app.location.settings

import android.content.Context
import android.location.Location
import android.widget.CheckBox
import androidx.appcompat.app.AlertDialog
import app.di.ViewIds
import app.format.Logger
import app.format.applyDefaultSchedulersCompletable
import app.map.MapPreferences
import com.google.android.gms.location.LocationRequest
import com.patloew.rxlocation.RxLocation
import com.patloew.rxlocation.StatusException
import m6.a
import no.calvadex.ostfoldkollektivtrafikk.R
import java.util.concurrent.TimeUnit

object LocationSettingsChecker : jf.h_2 {

  private fun showStopAskingDialog(context: Context) {
    AlertDialog.Builder(context)
      .q(R.string.stop_asking_title)
      .s(R.layout.never_ask_again_dialog)
      .m(R.string.close) { dialog, _ ->
        val checkBox =
          (dialog as AlertDialog).findViewById<CheckBox>(
            ViewIds.neverAskAgainCheckBox)
        // The preference is written only when the checkbox is found and ticked, so closing without
        // ticking keeps the prompts coming.
        if (checkBox != null && checkBox.isChecked) {
          MapPreferences.setAskForLocationSettingsResolution(context, false)
        }
      }
      .u()
  }

  @Suppress("MemberVisibilityCanBePrivate")
  fun subscribeLocation(
    context: Context,
    rxLocation: RxLocation,
    disposables: r5.a_2,
    checkOnlyForScheduledAction: Boolean,
    onSuccess: (Location) -> Unit,
    onError: (Throwable) -> Unit
  ) {

    val locationRequest = LocationRequest.create().setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
    // When this handler runs, asking is re-enabled and the has-asked flag is cleared, so a later
    // failure starts again from the first prompt.
    val succeedSelector = { _: y2.j_2 ->
      MapPreferences.setAskForLocationSettingsResolution(context, true)
      MapPreferences.setHasAskedForLocationSettingsResolution(context, false)
    }
    // Neither kind of error is rethrown. A StatusException is logged as ignored instead of as a
    // failure.
    val errorConsumer = { error: Throwable ->
      if (error !is StatusException) {
        Logger.log(loggerTag, "Failed checking location settings $error")
      } else {
        Logger.log(loggerTag, "Ignored exception while checking location settings $error")
      }
    }

    val locationDisposable =
      rxLocation.b()
        .b(locationRequest)
        .w(succeedSelector, errorConsumer)

    locationDisposable.a(disposables)

    // When this returns false, only the check above runs, and onSuccess and onError are never
    // called.
    val askForSettings = isLocationAvailable(context, checkOnlyForScheduledAction)
    if (askForSettings) {
      // Time out the settings check after 1 second so it never waits indefinitely
      val location = rxLocation.b()
        .c(locationRequest)
        .g(1, TimeUnit.SECONDS)
        .p { success ->
          // When the check succeeded, fetch the last known location and retry up to 20 times,
          // 500 ms apart
          if (success) {
            rxLocation.a()
              .b()
              .u()
              .v { flowable ->
                flowable.C(o5.f_2.t(1, 20)) {
                  error, retryCount -> retryCount
                }.l {
                  o5.f_2.x(500L, TimeUnit.MILLISECONDS)
                }
              }
          } else { // otherwise check the settings again and only fetch the location if they are satisfied
            rxLocation.b()
              .b(locationRequest)
              .l {
                // The first resolution only records that it asked; any later one shows the
                // stop-asking dialog instead.
                if (MapPreferences.getHasAskedForLocationSettingsResolution(context)) {
                  showStopAskingDialog(context)
                } else {
                  MapPreferences.setHasAskedForLocationSettingsResolution(context, true)
                }

                // Whichever branch ran, asking is switched off for the rest of this session.
                MapPreferences.setAskForLocationSettingsResolutionThisSession(context, false)
              }
              .d(i5.e_2.c())
              .p { result: y2.j_2 ->
                val status: y2.k_2? = result.f()
                // The location is fetched only for a non-null status whose l() holds. Otherwise
                // the chain fails with a StatusException carrying the result, which reaches
                // onError.
                if (status != null && status.l()) {
                  rxLocation.a().b().u()
                } else {
                  o5.t_2.n(StatusException(result))
                }
              }
          }
        }
        .applyDefaultSchedulersCompletable()
      val observer = x5.e_2(onSuccess, onError)
      disposables.d(observer)
      location.a(observer)
    }
  }

  fun isLocationAvailable(
    context: Context,
    checkOnlyForScheduledAction: Boolean
  ): Boolean {
    // Returns true only when checkOnlyForScheduledAction is set and both preferences allow asking;
    // a false argument always gives false.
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
