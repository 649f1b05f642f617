/*
 * Factory that produces a component object from the context it is given.
 */
package app.components;

public interface ComponentBuilder {
    Object create(ComponentContext context);
}
