/*
 * Contract for returning a list of deals in sorted order.
 */
package app.deals.sort;

import java.util.List;

public interface DealSorter {
    List sort(List deals);
}
