// Stand-in for JcPlayer's audio item (shrunken name c5.a_2): a title and a file path or URL.
package c5;

public final class a_2 {
    public final String title;
    public final String n;
    public final a5.b_2 origin;

    public a_2(String title, String path, a5.b_2 origin) {
        this.title = title;
        this.n = path;
        this.origin = origin;
    }
}
