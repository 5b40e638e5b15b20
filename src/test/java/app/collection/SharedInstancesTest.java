/*
 * Separates shared objects from fresh ones: the empty arrays of IntGroups and LongGroups and
 * Sentinel.get() return one instance on every call, while the create factories of ByteGroups,
 * ObjectGroups and CapacityMath build a new object each time, so no two callers get the same one.
 */
package app.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class SharedInstancesTest {

    @Test
    public void emptyArraysAndSentinelAreSharedSingletons() {
        assertEquals(0, IntGroups.emptyArray().length);
        assertSame(IntGroups.emptyArray(), IntGroups.emptyArray());
        assertEquals(0, LongGroups.emptyArray().length);
        assertSame(LongGroups.emptyArray(), LongGroups.emptyArray());
        assertSame(Sentinel.get(), Sentinel.get());
    }

    @Test
    public void factoriesNeverHandOutTheSameInstanceTwice() {
        assertNotSame(ByteGroups.create(), ByteGroups.create());
        assertNotSame(ObjectGroups.create(), ObjectGroups.create());
        assertNotSame(CapacityMath.createControl(), CapacityMath.createControl());
    }
}
