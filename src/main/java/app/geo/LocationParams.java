/*
 * Coordinates and time offsets are stored unchecked. gmtDiff and dst are ints, so only whole-hour
 * offsets fit.
 */
package app.geo;

/** A place: degrees north and east, hours from GMT and daylight-saving hours. */
public final class LocationParams {
    public final double latitude;
    public final double longitude;
    public final int gmtDiff;
    public final int dst;

    public LocationParams(double latitude, double longitude, int gmtDiff, int dst) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.gmtDiff = gmtDiff;
        this.dst = dst;
    }
}
