/*
 * Empty options type passed to FileEncoder.encode; it carries no settings.
 */
package app.imaging;

public final class DecodeOptions {
}
