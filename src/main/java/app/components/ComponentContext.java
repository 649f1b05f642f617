/*
 * Empty marker interface passed to ComponentBuilder.create; it declares no members.
 */
package app.components;

public interface ComponentContext {
}
