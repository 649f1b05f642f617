/*
 * Requests several permissions and returns a map from each permission name to whether it was
 * granted. Before launching, getSynchronousResult answers directly when nothing needs asking.
 * Otherwise createIntent sends the names out, and parseResult pairs them with the grant codes that
 * come back.
 */
package activity.result.contract

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.core.content.ContextCompat

/**
 * A [ResultContract] that requests several permissions at once.
 *
 * As a result you get a [Map] that holds each requested permission and a [Boolean]
 * associated with it to denote if the permission was granted.
 */
class RequestPermissions : ResultContract<Array<String>, Map<String, Boolean>>() {

    override fun createIntent(context: ComponentActivity, input: Array<String>): Intent {
        return Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
            .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input)
    }

    override fun getSynchronousResult(
        context: ComponentActivity,
        input: Array<String>
    ): ResultContract.Result<Map<String, Boolean>>? {
        // An empty request is answered at once with an empty map, so nothing is launched.
        if (input.isEmpty()) return ResultContract.Result(emptyMap());

        // A single permission that is not granted makes this return null, so the caller launches
        // the request.
        val allGranted = input.none { ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED }
        return if (allGranted) {
            ResultContract.Result(input.associate { it to true })
        } else {
            null
        }
    }

    override fun parseResult(intent: Intent?, resultCode: Int): Map<String, Boolean> {
        // A cancelled result or a missing intent gives an empty map rather than a set of denials.
        if (resultCode != Activity.RESULT_OK || intent == null) return emptyMap()
        val permissions = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS")
        val grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS")
        if (grantResults == null || permissions == null) return emptyMap()

        val granted = grantResults.map { it == PackageManager.PERMISSION_GRANTED }
        // Names and flags are paired by position, and zip stops at the shorter list, so any extras
        // are dropped; a repeated name keeps its last flag.
        return permissions.filterNotNull().zip(granted).toMap()
    }
}
