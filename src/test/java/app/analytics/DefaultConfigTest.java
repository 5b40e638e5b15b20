/*
 * Checks that DefaultConfig.updateConsent plants a CrashlyticsTree in the shared Logger when
 * passed false and takes it out when passed true, by counting such trees among all planted trees.
 */
package app.analytics;

import static org.junit.Assert.assertEquals;

import app.logging2.CrashlyticsTree;

import logging.Logger;

import org.junit.After;
import org.junit.Test;

/** Crash reporting follows the opt-out: one crash log tree while opted in, none once opted out. */
public class DefaultConfigTest {

    /**
     * Logger.INSTANCE is one object for the whole test run, so a tree left planted here would
     * change the counts in any later test.
     */
    @After
    public void removeCrashlyticsTrees() {
        for (Logger.Tree tree : Logger.INSTANCE.getTrees()) {
            if (tree instanceof CrashlyticsTree) {
                Logger.INSTANCE.removeTree(tree);
            }
        }
    }

    @Test
    public void optInAddsTheCrashTreeOnceAndOptOutRemovesIt() {
        DefaultConfig config = new DefaultConfig();

        config.updateConsent(false);
        // The repeated identical call must not plant a second tree, hence the count of exactly
        // one.
        config.updateConsent(false);
        assertEquals(1, crashlyticsTrees());

        config.updateConsent(true);
        assertEquals(0, crashlyticsTrees());
    }

    private static int crashlyticsTrees() {
        int count = 0;
        for (Logger.Tree tree : Logger.INSTANCE.getTrees()) {
            if (tree instanceof CrashlyticsTree) {
                count++;
            }
        }
        return count;
    }
}
