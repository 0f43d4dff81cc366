/*
 * A named record whose type string is "page", with no fields of its own.
 */
package app.tracking;

final public class PageRecord extends NamedRecord {

    @Override
    public String getType() {
        return "page";
    }

}
