package app.seekbar;

public class SeekState extends SeekInfo {
}
