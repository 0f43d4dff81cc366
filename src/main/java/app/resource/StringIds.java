/*
 * Names six int values between 2131886081 and 2131886087. The three set in static blocks are read
 * at run time, and their first use initializes the class. The other three are copied into callers
 * at compile time.
 */
package app.resource;

public abstract class StringIds {

    public static final int mtrl_badge_content_description = 2131886083;
    public static final int exo_controls_rewind_by_amount_description = 2131886082;
    public static final int exo_controls_fastforward_by_amount_description = 2131886081;

    public static final int text_offer_time_left_days;
    static {
        text_offer_time_left_days = 2131886085;
    }
    public static final int text_offer_time_left_hours;
    static {
        text_offer_time_left_hours = 2131886086;
    }
    public static final int text_offer_time_left_minutes;
    static {
        text_offer_time_left_minutes = 2131886087;
    }
}
