/*
 * Declares a type that implements h0.b_2 and adds no members.
 */
package ui.node

class EmptyModifier : h0.b_2
