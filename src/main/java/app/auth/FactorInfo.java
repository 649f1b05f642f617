/*
 * Immutable record of one enrolled factor: enrolment time, display name, phone number and uid, all
 * set once.
 */
package app.auth;

public final class FactorInfo {
    public final long enrolledAt;
    public final String displayName;
    public final String phoneNumber;
    public final String uid;

    public FactorInfo(long enrolledAt, String displayName, String phoneNumber, String uid) {
        this.enrolledAt = enrolledAt;
        this.displayName = displayName;
        this.phoneNumber = phoneNumber;
        this.uid = uid;
    }
}
