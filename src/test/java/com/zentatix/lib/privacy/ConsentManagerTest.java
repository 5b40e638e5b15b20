/*
 * Tests ConsentManager against a consent configuration set up by ConsentTestConfig.install with a
 * privacy version. Choices are made on ConsentNode rows from getCategories with
 * applyNodeAndChildren, or all at once with acceptAllConsent and refuseAllConsent, and results are
 * read from the stored preferences PRIVACY_CAT_ and PRIVACY_VEN_ followed by the id, "1" for given
 * and "0" for refused. A new ConsentManager created after reinstalling the configuration reads
 * saved choices back, and ConsentChecker reports consent as required until choices are saved for
 * the installed version.
 */
package com.zentatix.lib.privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.zentatix.lib.core.TcPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import app.privacy.ConsentListener;
import consent.ConsentChecker;
import consent.ConsentCore;
import consent.ConsentOrigin;
import nodes.ConsentNode;

@RunWith(RobolectricTestRunner.class)
public class ConsentManagerTest {
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // Version 1 is installed before every test; tests that install 1 again or install 2 do so
        // to act as a restart or a new version.
        ConsentTestConfig.install(context, 1);
    }

    private String pref(String key) {
        return TcPrefs.getPreference(key, context);
    }

    /**
     * Searches top-level nodes and their direct children only; rows that are not ConsentNode are
     * skipped, and an unknown id fails the test.
     */
    private ConsentNode node(ConsentManager manager, int id) {
        for (Object row : manager.getCategories()) {
            if (row instanceof ConsentNode) {
                ConsentNode node = (ConsentNode) row;
                if (node.getItem().getId() == id) {
                    return node;
                }
                for (ConsentNode child : node.getChildren()) {
                    if (child.getItem().getId() == id) {
                        return child;
                    }
                }
            }
        }
        throw new AssertionError("no node " + id);
    }

    @Test
    public void acceptAllGivesEveryCategoryAndVendor() {
        new ConsentManager(context).acceptAllConsent(ConsentOrigin.PrivacyCenter);

        // The subcategories 31 and 32 each get their own key besides their parent 3.
        for (String id : new String[]{"1", "2", "3", "31", "32"}) {
            assertEquals("1", pref("PRIVACY_CAT_" + id));
        }
        for (String id : new String[]{"1", "2", "3", "4"}) {
            assertEquals("1", pref("PRIVACY_VEN_" + id));
        }
    }

    @Test
    public void refuseAllKeepsOnlyTheMandatoryCategoryAndItsVendors() {
        ConsentManager manager = new ConsentManager(context);
        // Giving category 2 first shows that refusing all also clears categories already given.
        manager.applyNodeAndChildren(true, node(manager, 2));

        manager.refuseAllConsent(ConsentOrigin.PrivacyCenter);

        // Category 1 and vendor 1 stay given after refusing all, which marks category 1 as the
        // mandatory one.
        assertEquals("1", pref("PRIVACY_CAT_1"));
        assertEquals("0", pref("PRIVACY_CAT_2"));
        assertEquals("0", pref("PRIVACY_CAT_31"));
        assertEquals("1", pref("PRIVACY_VEN_1"));
        assertEquals("0", pref("PRIVACY_VEN_2"));
    }

    @Test
    public void savedSelectionIsReadBackAfterARestart() throws Exception {
        ConsentManager manager = new ConsentManager(context);
        manager.applyNodeAndChildren(true, node(manager, 2));
        // savePrivacyChoices stores the selection made above, which the restart below reads back.
        manager.savePrivacyChoices();

        // a vendor is given while a given category lists it: 3 comes with Statistik, 4 only with Marketing
        assertEquals("1", pref("PRIVACY_VEN_3"));
        assertEquals("0", pref("PRIVACY_VEN_4"));

        final Map<String, String> told = new HashMap<>();
        // The listener is registered before the restart, so it receives the consents that the new
        // manager loads.
        ConsentCore.getInstance().addListener(new ConsentListener() {
            @Override
            public void onChanged(Map<String, String> consents) {
                told.putAll(consents);
            }

            @Override
            public void onReset() {
            }
        });
        ConsentTestConfig.install(context, 1);
        ConsentManager restarted = new ConsentManager(context);

        assertTrue(node(restarted, 2).isChecked());
        assertFalse(node(restarted, 3).isChecked());
        assertFalse(node(restarted, 31).isChecked());
        // The listener is told refused categories as well as given ones.
        assertEquals("1", told.get("PRIVACY_CAT_2"));
        assertEquals("0", told.get("PRIVACY_CAT_3"));
    }

    @Test
    public void parentStaysCheckedWhileAnyOfItsSubcategoriesIs() {
        ConsentManager manager = new ConsentManager(context);
        ConsentNode parent = node(manager, 3);

        manager.applyNodeAndChildren(true, node(manager, 31));
        manager.applyNodeAndChildren(true, node(manager, 32));
        // The parent's check mark follows its subcategories: it stays checked while at least one
        // child is.
        assertTrue(parent.isChecked());

        manager.applyNodeAndChildren(false, node(manager, 31));
        assertTrue(parent.isChecked());

        manager.applyNodeAndChildren(false, node(manager, 32));
        assertFalse(parent.isChecked());
    }

    @Test
    public void consentIsRequiredUntilSavedForTheCurrentPrivacyVersion() throws Exception {
        assertTrue(ConsentChecker.isConsentRequired(context));

        new ConsentManager(context).acceptAllConsent(ConsentOrigin.PrivacyCenter);
        assertFalse(ConsentChecker.isConsentRequired(context));

        ConsentTestConfig.install(context, 2);
        // Installing version 2 makes the choices saved for version 1 insufficient, so consent is
        // required again.
        assertTrue(ConsentChecker.isConsentRequired(context));
    }
}
