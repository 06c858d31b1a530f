// Stand-in for Minecraft's ReentrantThreadExecutor (yarn name), with what it inherits from ThreadExecutor:
// tasks handed to a thread (the server's or the render thread) and run there.
package net.minecraft;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;

public abstract class class_4093<R extends Runnable> implements Executor {
    private final String name;
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    /** The thread that runs the tasks. */
    protected volatile Thread thread;

    protected class_4093(String name) {
        this.name = name;
    }

    protected abstract R method_16211(Runnable runnable);

    public boolean method_18854() { return Thread.currentThread() == thread; }

    public boolean method_18860() { return !tasks.isEmpty(); }

    
    /**
     * Always queued here; vanilla runs it at once on its own thread when no task is running.
     */
    @Override
    public void execute(Runnable runnable) { method_18858(method_16211(runnable)); }

    /** Runs the task on the executor's thread and waits for it; on that thread it runs at once. */
    public void method_20493(Runnable task) {
        if (method_18854()) {
            task.run();
            return;
        }
        FutureTask<Void> future = new FutureTask<>(task, null);
        execute(future);
        try {
            future.get();
        } catch (Exception e) {
            throw new RuntimeException(name + ": " + e, e);
        }
    }

    /** Runs the tasks, waiting for more, until the stop condition holds. */
    public void method_18857(java.util.function.BooleanSupplier stopCondition) {
        while (!stopCondition.getAsBoolean()) {
            if (!method_16075()) method_20813();
        }
    }

    /** Runs one task; false when there was none. */
    public boolean method_16075() {
        // No canExecute check here, unlike vanilla.
        Runnable task = tasks.poll();
        if (task == null) return false;
        task.run();
        return true;
    }

    protected void method_20813() {
        java.util.concurrent.locks.LockSupport.parkNanos("waiting for tasks", 100000L);
    }

    /** Runs the tasks handed over so far. */
    public void method_5383() {
        Runnable task;
        while ((task = tasks.poll()) != null) task.run();
    }
    public void method_18858(Runnable task) { tasks.add(task); }
}
