// Stand-in for IndicatorSeekBar's change listener (shrunken name kb.e).
package kb;

import com.warkiz.widget.IndicatorSeekBar;

public interface e {
   /** the user starts dragging */
   void e();

   /** the progress changed */
   void f(f_2 seekParams);

   /** the user stops dragging */
   void k(IndicatorSeekBar seekBar);
}
