/*
 * Static helper that passes a runnable to the holder's dispatching executor.
 */
package app.coroutines.dispatch;

public abstract class DispatchHelper {
   public static void dispatch(DispatcherHolder holder, Runnable run) {
      holder.getDispatcher().execute(run);
   }
}
