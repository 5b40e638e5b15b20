/*
 * Runs each command synchronously on the calling thread, before execute returns; INSTANCE is the
 * only value.
 */
package app.tasks

import java.util.concurrent.Executor

/**
 * Runs a task's completion listener on the thread that completes the task.
 */
internal enum class CompletionExecutor : Executor {
    INSTANCE;

    override fun execute(command: Runnable) {
        command.run()
    }
}
