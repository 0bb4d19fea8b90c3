// Stand-in for the internal-marketing library's BackgroundTask (library not served): runs a task
// on a new background thread and prints any exception it throws.
package com.lw.internalmarkiting.tasks;

import async.core.TaskEmitter;

public final class BackgroundTask {

    public interface Task {
        void run(TaskEmitter emitter) throws Exception;
    }

    private final Task task;

    private BackgroundTask(Task task) {
        this.task = task;
    }

    public static BackgroundTask create(Task task) {
        return new BackgroundTask(task);
    }

    public void start() {
        new Thread(() -> {
            try {
                task.run(new TaskEmitter());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }
}
