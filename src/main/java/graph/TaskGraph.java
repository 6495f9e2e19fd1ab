package graph;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

/**
 * A directed graph over the start tasks, vertex i being task i: payload holds one list per vertex
 * of the vertices that must run after it. build() gives the vertices in an order where every
 * vertex comes after all vertices that point at it (Kahn's topological sort); vertices with no
 * edges keep their index order.
 */
public final class TaskGraph {

    public final int kind;
    public int size;
    public Object payload;

    public TaskGraph(int kind) {
        this.kind = kind;
    }

    /** Adds the edge from -> to: task to runs after task from. */
    @SuppressWarnings("unchecked")
    public void addEdge(int from, int to) {
        ((List<Integer>[]) payload)[from].add(to);
    }

    @SuppressWarnings("unchecked")
    public List<Integer> build() {
        List<Integer>[] edges = (List<Integer>[]) payload;
        int[] inDegree = new int[size];
        for (int i = 0; i < size; i++) {
            for (int to : edges[i]) {
                inDegree[to]++;
            }
        }
        ArrayDeque<Integer> ready = new ArrayDeque<>();
        for (int i = 0; i < size; i++) {
            if (inDegree[i] == 0) {
                ready.add(i);
            }
        }
        ArrayList<Integer> order = new ArrayList<>(size);
        while (!ready.isEmpty()) {
            int vertex = ready.poll();
            order.add(vertex);
            for (int to : edges[vertex]) {
                if (--inDegree[to] == 0) {
                    ready.add(to);
                }
            }
        }
        if (order.size() != size) {
            throw new IllegalStateException("start tasks depend on each other in a cycle");
        }
        return order;
    }
}
