/*
 * Drives DelayedLauncher with a fake RunnableScheduler and WorkLauncher that only record calls, so
 * a test can run a scheduled Runnable by hand instead of waiting out its delay. The map and lists
 * fill in call order and are read back to check the delay, the stop reason and which Runnable was
 * cancelled.
 */
package app.scheduling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.work.RunnableScheduler;
import androidx.work.WorkInfo;
import androidx.work.WorkerParameters;
import androidx.work.impl.StartStopToken;
import androidx.work.impl.WorkLauncher;
import androidx.work.impl.model.WorkGenerationalId;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/** Work is stopped with the timeout reason once its delay has run out, unless cancelled first. */
public class DelayedLauncherTest {

    /**
     * LinkedHashMap keeps the schedule order, so the Runnable from the second schedule is the
     * second key.
     */
    private final Map<Runnable, Long> scheduled = new LinkedHashMap<>();
    private final List<Runnable> cancelled = new ArrayList<>();
    /**
     * Each entry holds the token and the reason, as passed to stopWork.
     */
    private final List<Object[]> stopped = new ArrayList<>();

    private final RunnableScheduler scheduler = new RunnableScheduler() {
        @Override
        public void scheduleWithDelay(long delayInMillis, Runnable runnable) {
            scheduled.put(runnable, delayInMillis);
        }

        @Override
        public void cancel(Runnable runnable) {
            cancelled.add(runnable);
        }
    };

    private final WorkLauncher launcher = new WorkLauncher() {
        @Override
        public void startWork(StartStopToken token, WorkerParameters.RuntimeExtras extras) {
        }

        @Override
        public void stopWork(StartStopToken token, int reason) {
            stopped.add(new Object[] {token, reason});
        }
    };

    private final StartStopToken token = new StartStopToken(new WorkGenerationalId("work", 0));

    @Test
    public void afterTheDelayTheTokenIsStoppedWithTheTimeoutReason() {
        new DelayedLauncher(scheduler, launcher).schedule(token);

        Map.Entry<Runnable, Long> entry = scheduled.entrySet().iterator().next();
        // The two-argument constructor uses 90 minutes: 90 × 60 × 1000 = 5,400,000 ms.
        assertEquals(90L * 60 * 1000, (long) entry.getValue());
        // Running the recorded Runnable does what the scheduler would do once the delay has
        // passed.
        entry.getKey().run();

        assertEquals(1, stopped.size());
        assertSame(token, stopped.get(0)[0]);
        assertEquals(WorkInfo.STOP_REASON_TIMEOUT, stopped.get(0)[1]);
    }

    @Test
    public void cancelStopsOnlyTheNewestScheduleAndOnlyOnce() {
        DelayedLauncher delayedLauncher = new DelayedLauncher(scheduler, launcher, 1000L);
        delayedLauncher.schedule(token);
        // A second schedule of the same token replaces the first as the one that cancel acts on.
        delayedLauncher.schedule(token);
        List<Runnable> runnables = new ArrayList<>(scheduled.keySet());

        delayedLauncher.cancel(token);
        // The repeated cancel finds nothing left to cancel.
        delayedLauncher.cancel(token);

        assertEquals(1, cancelled.size());
        assertSame(runnables.get(1), cancelled.get(0));
        // No Runnable was run, so nothing was stopped.
        assertTrue(stopped.isEmpty());
    }
}
