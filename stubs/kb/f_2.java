// Stand-in for IndicatorSeekBar's seek parameters (shrunken name kb.f_2): the new progress.
package kb;

public class f_2 {
   public final int progress;

   public f_2(int progress) {
      this.progress = progress;
   }
}
