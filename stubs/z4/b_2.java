// Stand-in for JcPlayer's player listener (shrunken name z4.b_2): the events JcPlayerView reports.
package z4;

import a5.a_2;

public interface b_2 {
    /** playback failed */
    void a(Throwable e);

    /** an item is prepared */
    void b(a_2 status);

    /** playback paused */
    void c(a_2 status);

    /** playback continued after a pause */
    void d(a_2 status);

    /** an item started playing */
    void e(a_2 status);

    /** the last item of the playlist has finished */
    void f();

    /** an item finished playing */
    void g(a_2 status);

    /** playback stopped */
    void h(a_2 status);
}
