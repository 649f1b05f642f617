package activity.result.contract

import android.content.Intent
import androidx.activity.ComponentActivity

/**
 * A typed contract for starting an activity for a result: it builds the [Intent] to launch
 * from an input of type [I] and turns the returned result into an output of type [O].
 *
 * @param I type of the input required to execute this contract
 * @param O type of the structured result parsed by this contract
 */
abstract class ResultContract<I, O> {

    /**
     * Create the intent that will be launched for a result.
     * @return Intent to launch
     */
    abstract fun createIntent(context: ComponentActivity, input: I): Intent

    /**
     * Convert the returned intent and result code to an output value that you can use.
     *
     * @param intent     the returned intent, may be null.
     * @param resultCode the returned result code.
     */
    abstract fun parseResult(intent: Intent?, resultCode: Int): O

    /**
     * An optional method you can implement to provide callers the ability to
     * optimize for the case where they can determine the result without launching another
     * Activity. The default implementation always returns null to launch another
     * Activity to handle the request.
     *
     * For example, if you're requesting a permission but the permission is already granted
     * you will get the result immediately without needing to start another Activity.
     *
     * @param context Context for starting actions
     * @param input   the input required to execute this contract
     * @return a non-null [Result] if you wish to avoid launching another Activity to
     * parse an activity result or null if you wish to launch another Activity.
     */
    open fun getSynchronousResult(context: ComponentActivity, input: I): Result<O>? = null

    /**
     * Wrapper for a result returned synchronously. This allows contracts to return `null`,
     * representing that a result was **not** synchronously available.
     */
    class Result<T>(@JvmField val value: T)
}
