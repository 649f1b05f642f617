package app.seekbar;

public class SeekInfo {
   public int progress;
}
