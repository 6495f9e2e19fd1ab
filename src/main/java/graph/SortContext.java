package graph;

import java.util.ArrayList;

/**
 * The record of one dependency sort of the start tasks: the names of the tasks in the order they
 * will run, written by DependencySorter.
 */
public final class SortContext {

    public final int kind;
    public final ArrayList<String> order = new ArrayList<>();

    public SortContext(int kind) {
        this.kind = kind;
    }
}
