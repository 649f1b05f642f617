/*
 * calculate turns the date into days from J2000 and derives the sun's declination and the equation
 * of time. It then finds local solar noon and offsets noon by an hour angle for each event. The
 * helpers are pure, so one instance can serve any number of dates.
 */
package app.calc;

import app.common.Tuple;
import app.date.SimpleDate;
import app.geo.LocationParams;

/**
 * Computes a day's prayer times from the sun's position: fajr, sunrise, dhuhr, asr, maghrib and isha, in local time.
 */
public final class PrayerCalculator {
    /** Sun's altitude at sunrise and sunset: refraction and the sun's radius. */
    private static final double HORIZON = 0.833;
    private final LocationParams location;
    private final CalcMethod method;

    public PrayerCalculator(LocationParams location, CalcMethod method) {
        this.location = location;
        this.method = method;
    }

    public Tuple calculate(SimpleDate date) {
        double lat = Math.toRadians(location.latitude);
        // Days from J2000.0 to the local noon of the date
        double d = julianDay(date.year, date.month, date.day) - location.longitude / 360.0 + 0.5 - 2451545.0;
        // g is the sun's mean anomaly, q its mean longitude and l its ecliptic longitude. e is the
        // obliquity, ra the right ascension in hours and decl the declination.
        double g = Math.toRadians(357.529 + 0.98560028 * d);
        double q = 280.459 + 0.98564736 * d;
        double l = Math.toRadians(q + 1.915 * Math.sin(g) + 0.020 * Math.sin(2 * g));
        double e = Math.toRadians(23.439 - 0.00000036 * d);
        double ra = Math.toDegrees(Math.atan2(Math.cos(e) * Math.sin(l), Math.cos(l))) / 15.0;
        double decl = Math.asin(Math.sin(e) * Math.sin(l));
        double equation = q / 15.0 - ra;
        // Wraps the equation of time into the range -12 to 12 hours, so 23.9 becomes -0.1.
        equation -= 24.0 * Math.round(equation / 24.0);
        // Local solar noon; with gmtDiff 3, dst 0 and longitude 45 it is 12 + 3 - 3 - equation.
        double noon = 12.0 + location.gmtDiff + location.dst - location.longitude / 15.0 - equation;
        double day = hourAngle(-HORIZON, lat, decl);
        // Asr falls when a shadow equals asrShadow times the height plus the noon shadow, and the
        // altitude is the arctangent of the inverse of that length.
        double asrAltitude = Math.toDegrees(Math.atan(1.0 / (method.asrShadow + Math.tan(Math.abs(lat - decl)))));
        return new Tuple(6, new TimeOfDay[]{toTime(noon - hourAngle(-method.fajrAngle, lat, decl)), toTime(noon - day),
                toTime(noon), toTime(noon + hourAngle(asrAltitude, lat, decl)), toTime(noon + day),
                toTime(noon + hourAngle(-method.ishaAngle, lat, decl))});
    }

    /** Hours between noon and the time the sun stands at the given altitude. */
    private static double hourAngle(double altitude, double lat, double decl) {
        // When the sun never reaches the altitude, the ratio falls outside -1 to 1, acos returns
        // NaN, and toTime turns that into 0:00.
        double cos = (Math.sin(Math.toRadians(altitude)) - Math.sin(lat) * Math.sin(decl)) / (Math.cos(lat) * Math.cos(decl));
        return Math.toDegrees(Math.acos(cos)) / 15.0;
    }

    private static double julianDay(int year, int month, int day) {
        // January and February count as months 13 and 14 of the previous year. For example,
        // 2000-01-01 yields 2451544.5, the midnight before J2000 noon.
        if (month <= 2) {
            year--;
            month += 12;
        }
        int century = year / 100;
        return Math.floor(365.25 * (year + 4716)) + Math.floor(30.6001 * (month + 1)) + day + 2 - century + century / 4
                - 1524.5;
    }

    private static TimeOfDay toTime(double hours) {
        int minutes = (int) Math.round(hours * 60.0);
        // Wraps the result into one day: -0.5 hours gives 1410 minutes, which is 23:30, and 24.25
        // gives 0:15.
        minutes = (minutes % 1440 + 1440) % 1440;
        return new TimeOfDay(minutes / 60, minutes % 60);
    }
}
