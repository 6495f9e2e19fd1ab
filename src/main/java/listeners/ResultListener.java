package listeners;

import java.util.List;

/**
 * Receives a permission request's outcome: the granted list, then the denied list.
 */
public interface ResultListener {
    void onResult(List grantedList, List deniedList);
}
