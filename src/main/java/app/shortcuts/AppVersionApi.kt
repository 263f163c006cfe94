package app.shortcuts

import io.reactivex.Completable
import retrofit2.http.GET

/**
 * Asks the app-version server about this build. The answer's X-PreferredVersion header and status
 * go through UpgradeInterceptor; its body is not read.
 */
interface AppVersionApi {
    @GET("check")
    fun checkAppVersion(): Completable
}
