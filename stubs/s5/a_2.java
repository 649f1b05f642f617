// Stand-in for HorizontalPicker's date listener (shrunken name s5.a_2).
package s5;

import java.util.Calendar;

public interface a_2 {
    void onDateSelected(Calendar date);
}
