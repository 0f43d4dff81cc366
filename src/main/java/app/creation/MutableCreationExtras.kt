/*
 * Builds a CreationExtras whose map a starts with another's entries, by default
 * EmptyCreationExtras.
 */
package app.creation

public class MutableCreationExtras : CreationExtras {
    public constructor() : this(EmptyCreationExtras)

    public constructor(initialExtras: CreationExtras) : super() {
        a.putAll(initialExtras.a)
    }
}
