/*
 * Holds the single parameter set STANDARD that PrayerCalculator reads: fajr at 18 degrees, isha at
 * 17, asr shadow factor 1.
 */
package app.calc;

/** Sun depression angles of dawn and nightfall, and the shadow ratio of asr. */
public enum CalcMethod {
    STANDARD(18.0, 17.0, 1);

    public final double fajrAngle;
    public final double ishaAngle;
    public final int asrShadow;

    CalcMethod(double fajrAngle, double ishaAngle, int asrShadow) {
        this.fajrAngle = fajrAngle;
        this.ishaAngle = ishaAngle;
        this.asrShadow = asrShadow;
    }
}
