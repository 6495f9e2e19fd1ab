package starter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import theme.ThemeResolver;

/**
 * Holds the app's start tasks (ThemeResolver initialisers) while Welcome sorts and runs them:
 * the tasks as added and as sorted, those that run on the main thread, the tasks waiting for a
 * task of a given class to finish, and the latch the start waits on.
 */
public final class LauncherStarter {

    public static volatile boolean initialized;
    public static volatile boolean onMainThread;

    public ArrayList tasks;
    public ArrayList taskList;
    public ArrayList mainThreadTasks;
    public AtomicInteger waitCount;
    /** Each added task by its class. */
    public HashMap dependencies;
    /** The tasks waiting for a task of the key class; each is counted down once it has run. */
    public final HashMap<Class<?>, ArrayList<ThemeResolver>> waiters = new HashMap<>();
    public CountDownLatch latch;

    @SuppressWarnings("unchecked")
    public void addTask(ThemeResolver task) {
        tasks.add(task);
        taskList.add(task.getClass());
        dependencies.put(task.getClass(), task);
    }
}
