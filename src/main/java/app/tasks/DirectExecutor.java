package app.tasks;

import java.util.concurrent.Executor;

/**
 * Runs each command on the calling thread before execute returns, so exceptions reach the caller;
 * INSTANCE is the only instance.
 */
final class DirectExecutor implements Executor {
    public static final DirectExecutor INSTANCE = new DirectExecutor();

    private DirectExecutor() {
    }

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
