/*
 * Names five int values, 2131951616 to 2131951620. The two set in static blocks are not constant
 * expressions, so they are read at run time and cannot serve as switch case labels.
 */
package app.resource;

public abstract class RawIds {
    public static final int bleep = 2131951616;
    public static final int consumer_onesignal_keep = 2131951617;
    public static final int progress = 2131951619;

    public static final int error_circle_animation;
    static {
        error_circle_animation = 2131951618;
    }
    public static final int success_circle_animation;
    static {
        success_circle_animation = 2131951620;
    }
}
