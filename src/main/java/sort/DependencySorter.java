package sort;

import java.util.ArrayList;
import java.util.List;

import graph.SortContext;

/**
 * Puts the start tasks in the order the dependency graph gives. The last sorted list is kept in
 * sortedTaskList; callers sort under this class's lock.
 */
public final class DependencySorter {

    public static final ArrayList sortedTaskList = new ArrayList();

    private DependencySorter() {
    }

    /** tasks reordered by order (indices into tasks), also recorded by name in context. */
    public static ArrayList getSortedTaskList(ArrayList tasks, SortContext context, List<Integer> order) {
        ArrayList sorted = new ArrayList(tasks.size());
        for (int index : order) {
            Object task = tasks.get(index);
            sorted.add(task);
            context.order.add(task.getClass().getSimpleName());
        }
        sortedTaskList.clear();
        sortedTaskList.addAll(sorted);
        return sorted;
    }
}
