/*
 * A final class that declares no fields or methods.
 */
package app.shape;

public final class PathBuilder {
}
