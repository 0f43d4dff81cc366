/*
 * Orders deals by a given comparator and breaks ties by start time, latest first, because the
 * second deal's time is compared against the first's.
 */
package app.deals.sort;

import kotlin.comparisons.ComparisonsKt;
import com.dallemex.domain.models.Deal;

import dates.DateParser;

import java.util.Comparator;

public final class DealComparator implements Comparator {

    public final int mode;
    public final Comparator comparator;

    public DealComparator(Comparator comparator, int mode) {
        this.mode = mode;
        this.comparator = comparator;
    }

    @Override
    public final int compare(Object d1, Object d2) {
        switch (mode) {
            case 0:
            // Modes 0 and 1 compare the start times after DateParser.parse.
            case 1:
                int order = comparator.compare(d1, d2);
                if (order == 0) {
                    order = ComparisonsKt.compareValues(
                            DateParser.parse(((Deal) d2).getStartTime()),
                            DateParser.parse(((Deal) d1).getStartTime()));
                }
                return order;
            case 2:
            // Any other mode compares the raw start time values; Kotlin's compareValues ranks a
            // null below any value, which after the swap puts deals without a time last.
            default:
                int result = comparator.compare(d1, d2);
                if (result == 0) {
                    result = ComparisonsKt.compareValues(((Deal) d2).getStartTime(), ((Deal) d1).getStartTime());
                }
                return result;
        }
    }
}
