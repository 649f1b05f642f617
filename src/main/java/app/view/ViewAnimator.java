/*
 * Final class that declares no fields or methods.
 */
package app.view;

public final class ViewAnimator {
}
