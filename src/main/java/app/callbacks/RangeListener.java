/*
 * Callback that receives a new minimum and maximum together whenever a range changes.
 */
package app.callbacks;

public interface RangeListener
{
    void onValuesChanged(Number minValue, Number maxValue);
}
