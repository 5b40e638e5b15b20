/*
 * Checks the pooling-container view helpers in PoolingContainerKt, which Java calls as static
 * methods with the view first. Listeners are registered per view. dispatchRecycle calls the
 * listeners of a view and of its whole subtree, while dispatchRecycleChildren calls only those of
 * the direct children. The pooling flag set on a view is seen by its descendants through
 * getHasPoolingParent. Every listener made by recording appends its name to calls, so the expected
 * lists fix both who is reached and in what order.
 */
package view.pooling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PoolingContainerTest {
    private Context context;
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
    }

    private PoolingContainerListener recording(String name) {
        return () -> calls.add(name);
    }

    @Test
    public void dispatchRecycleReachesTheViewAndAllDescendantsLastAddedFirst() {
        FrameLayout root = new FrameLayout(context);
        FrameLayout child = new FrameLayout(context);
        View grandchild = new View(context);
        root.addView(child);
        child.addView(grandchild);
        PoolingContainerKt.addListener(root, recording("root1"));
        PoolingContainerKt.addListener(root, recording("root2"));
        PoolingContainerKt.addListener(grandchild, recording("grandchild"));

        PoolingContainerKt.dispatchRecycle(root);

        // On one view, the later listener runs first. The view's own listeners run before those of
        // its descendants; the child has none and adds nothing.
        assertEquals(Arrays.asList("root2", "root1", "grandchild"), calls);
    }

    @Test
    public void dispatchRecycleChildrenReachesOnlyDirectChildren() {
        FrameLayout root = new FrameLayout(context);
        FrameLayout child = new FrameLayout(context);
        View grandchild = new View(context);
        root.addView(child);
        child.addView(grandchild);
        PoolingContainerKt.addListener(root, recording("root"));
        PoolingContainerKt.addListener(child, recording("child"));
        PoolingContainerKt.addListener(grandchild, recording("grandchild"));

        PoolingContainerKt.dispatchRecycleChildren(root);

        // Neither the root's own listener nor the grandchild's is called.
        assertEquals(Collections.singletonList("child"), calls);
    }

    @Test
    public void removingDropsOneRegistrationAndSelfRemovalSkipsNoOne() {
        View view = new View(context);
        PoolingContainerListener twice = recording("twice");
        PoolingContainerKt.addListener(view, recording("first"));
        PoolingContainerKt.addListener(view, twice);
        PoolingContainerKt.addListener(view, twice);
        // This removes only one of the two registrations of twice, so it still runs once per
        // dispatch.
        PoolingContainerKt.removeListener(view, twice);
        PoolingContainerKt.addListener(view, new PoolingContainerListener() {
            @Override
            public void onRecycle() {
                calls.add("self");
                PoolingContainerKt.removeListener(view, this);
            }
        });

        PoolingContainerKt.dispatchRecycle(view);
        // self was added last, so it runs first. It removes itself during the dispatch, yet twice
        // and first still run, and the next dispatch no longer reaches it.
        assertEquals(Arrays.asList("self", "twice", "first"), calls);

        calls.clear();
        PoolingContainerKt.dispatchRecycle(view);
        assertEquals(Arrays.asList("twice", "first"), calls);
    }

    @Test
    public void hasPoolingParentLooksOnlyAtAncestors() {
        FrameLayout root = new FrameLayout(context);
        FrameLayout child = new FrameLayout(context);
        View grandchild = new View(context);
        root.addView(child);
        child.addView(grandchild);
        assertFalse(PoolingContainerKt.isPooling(root));

        PoolingContainerKt.setPooling(root, true);

        assertTrue(PoolingContainerKt.isPooling(root));
        assertTrue(PoolingContainerKt.getHasPoolingParent(grandchild));
        // The flag on root is seen two levels down, but a view is not its own pooling parent.
        assertFalse(PoolingContainerKt.getHasPoolingParent(root));
    }
}
