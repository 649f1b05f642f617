// Stand-in for JcPlayer's status (shrunken name a5.a_2) that the player hands to its listener.
package a5;

public final class a_2 {
    public final c5.a_2 audio;

    public a_2(c5.a_2 audio) {
        this.audio = audio;
    }
}
