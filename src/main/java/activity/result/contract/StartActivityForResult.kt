package activity.result.contract

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult

/**
 * An [ResultContract] that simply starts an Intent to be handled by any Activity that
 * will handle it.
 */
class StartActivityForResult : ResultContract<Intent, ActivityResult>() {

    /**
     * The caller's intent is launched unchanged.
     */
    override fun createIntent(context: ComponentActivity, input: Intent): Intent {
        return input
    }

    /**
     * The intent and result code are wrapped as they are; a null intent is passed through.
     */
    override fun parseResult(intent: Intent?, resultCode: Int): ActivityResult {
        return ActivityResult(resultCode, intent)
    }

}
