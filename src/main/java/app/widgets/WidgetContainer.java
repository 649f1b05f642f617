/*
 * Widget subclass that adds no members of its own.
 */
package app.widgets;

public class WidgetContainer extends Widget {
}
