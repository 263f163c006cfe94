package permissions

import com.tbruyelle.rxpermissions2.RxPermissions

/**
 * Asks for runtime permissions on behalf of a fragment.
 */
typealias PermissionRequester = RxPermissions
