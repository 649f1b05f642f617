// Stand-in for MaterialNumberPicker: the framework NumberPicker.
package com.github.stephenvinouze.materialnumberpickercore;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

public class MaterialNumberPicker extends NumberPicker {
    /**
     * Styling attributes the library reads, such as text colour and separator, are ignored here.
     */
    public MaterialNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
