/*
 * Adapts a Kotlin no-argument function into an okhttp Task; the name and flag go to Task's
 * constructor and are also kept in fields.
 */
package app.util.task;

import kotlin.jvm.functions.Function0;

import okhttp3.internal.concurrent.Task;

public final class TimedCallbackTask extends Task {

    final Function0 callback;
    final String name;
    final boolean repeating;

    public TimedCallbackTask(String name, boolean repeating, Function0 callback){
        super(name, repeating);
        this.name = name;
        this.repeating = repeating;
        this.callback = callback;
    }
    /**
     * Invokes the callback once and returns -1.
     */
    @Override
    public long runOnce() {
        this.callback.invoke();
        // A return of -1 tells okhttp's task runner not to schedule the task again.
        return -1;
    }
}
