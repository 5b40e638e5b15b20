/*
 * Uses reflection to check that the R class compiled into the test matches the resource table
 * Robolectric loads. Every static int field must equal the id looked up by its name and type.
 * Every styleable index must point at the attribute its field name ends with. Names the package
 * lacks are skipped, except for the id type, where a missing one counts as wrong.
 */
package de.calrorix.meinbudni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The given R and the packaged resources agree: each id the package holds is the given one. */
@RunWith(RobolectricTestRunner.class)
public class RTest {

    private final Resources resources = RuntimeEnvironment.getApplication().getResources();

    @Test
    public void givenIdsAreThePackagedOnes() throws Exception {
        List<String> wrong = new ArrayList<>();
        int checked = 0;
        for (Class<?> type : R.class.getDeclaredClasses()) {
            String typeName = type.getSimpleName();
            // styleable holds int arrays and index fields rather than resource ids, so the second
            // test covers it.
            if (typeName.equals("styleable")) {
                continue;
            }
            for (Field field : type.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers()) || field.getType() != int.class) {
                    continue;
                }
                int packaged = resources.getIdentifier(field.getName(), typeName, BuildInfo.PACKAGE);
                if (packaged == 0 && !typeName.equals("id")) {
                    continue; // not in res yet
                }
                checked++;
                if (packaged != field.getInt(null)) {
                    wrong.add(typeName + "/" + field.getName());
                }
            }
        }
        // Guards against the loop passing without checking anything, for example if no R type had
        // resolvable fields.
        assertTrue(checked > 1000);
        assertEquals(new ArrayList<String>(), wrong);
    }

    @Test
    public void styleableArraysNameTheirAttributes() throws Exception {
        for (Field field : R.styleable.class.getDeclaredFields()) {
            if (field.getType() != int.class) {
                continue;
            }
            String name = field.getName();
            // Index fields are named Styleable_attr, so MyView_textColor splits at the first
            // underscore into the array MyView and the attribute textColor.
            int cut = name.indexOf('_');
            int[] array = (int[]) R.styleable.class.getDeclaredField(name.substring(0, cut)).get(null);
            // The field value is an index into the styleable array, and the entry at that index is
            // the attribute's resource id.
            int attr = array[field.getInt(null)];
            // Only suffixes the app package defines as an attr are compared, so a field such as
            // MyView_android_text, whose suffix names no app attribute, is skipped.
            if (resources.getIdentifier(name.substring(cut + 1), "attr", BuildInfo.PACKAGE) != 0) {
                assertEquals(name, name.substring(cut + 1), resources.getResourceEntryName(attr));
            }
        }
    }

    private static final class BuildInfo {
        static final String PACKAGE = "de.calrorix.meinbudni";
    }
}
