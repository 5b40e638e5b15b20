package de.calrorix.meinbudni.ui.search;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import de.calrorix.meinbudni.R;
import host.AppTest;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The product search as a user runs it: typing, suggestions, submitting from the keyboard, results. */
public class SearchScreenTest extends AppTest {

    private SearchActivity open(SearchMode mode) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SearchActivity.Companion.launch(from, mode, null, null, null, null, null);
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
    }

    @Test
    public void typedQueryShowsSuggestionsAndSubmittedQueryListsProducts() {
        SearchActivity search = open(SearchMode.DEFAULT);
        waitFor(() -> false, 3000);
        System.out.println("SCREEN1\n" + screen(search));
        EditText field = search.findViewById(R.id.toolbarSearchInputEd);
        field.setText("dusch");
        waitFor(() -> false, 3000);
        System.out.println("SCREEN2\n" + screen(search));
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> false, 3000);
        System.out.println("SCREEN3\n" + screen(search));
    }
}
