/*
 * Checks a fixed list of runtime permissions and asks only for those not yet granted.
 * ensurePermissions starts the request. The caller's permission-result callback then passes its
 * arguments to isAllGranted to read the answer under the same request code.
 */
package app.ui.helpers

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/**
 * Asks for a set of runtime permissions under one request code, from the activity or, when given,
 * from the fragment (whose onRequestPermissionsResult then gets the answer).
 */
class PermissionHelper(
    private val activity: Activity,
    private val permissions: List<String>,
    private val requestCode: Int,
    val isShowMessageIfPermissionRefused: Boolean = true,
    private val fragment: Fragment? = null
) {
    /** True when every permission is held; otherwise asks for the missing ones and returns false. */
    fun ensurePermissions(): Boolean {
        // For example, with camera and storage listed and only camera granted, missing holds
        // storage alone.
        val missing = permissions.filter { ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED }
        if (missing.isEmpty()) return true
        // Only the missing permissions are requested, so a partly granted set asks again just for
        // the rest.
        if (fragment != null) fragment.requestPermissions(missing.toTypedArray(), requestCode)
        else ActivityCompat.requestPermissions(activity, missing.toTypedArray(), requestCode)
        return false
    }

    /**
     * Returns false for another request code, and for an empty grantResults, which the platform
     * delivers when the request is interrupted. A single denied entry also makes the result false.
     */
    fun isAllGranted(requestCode: Int, permissions: Array<out String>, grantResults: IntArray): Boolean =
        requestCode == this.requestCode && grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
}
