/*
 * A Composer that adds no fields or methods of its own.
 */
package app.pdf;

public final class EmptyRenderer implements Composer {
}
