/*
 * Empty final class with no fields or methods.
 */
package app.crashsettings;

public final class SessionData {
}
