/*
 * Checks that a delegates manager sends a group title row and a history row to the two search
 * delegates, then drives a history row through a real ListDelegationAdapter under Robolectric. The
 * manager is built with fixed view types 0 and 1, so the asserted types are those registration
 * indices, not list positions. The click callback appends to a local list, which the last
 * assertion reads.
 */
package app.search.delegates;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager;
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter;
import de.calrorix.meinbudni.model.search.SearchGroupTitleObnetia;
import de.calrorix.meinbudni.model.search.SearchHistoryObnetia;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchDelegatesTest {

    /** Each row type goes to its own delegate; a history row shows and reports its query. */
    @Test
    public void historyAndTitleRowsGoToTheirDelegates() {
        List<String> clicked = new ArrayList<>();
        AdapterDelegatesManager<List<Object>> manager = new AdapterDelegatesManager<>();
        // The raw cast lets the Kotlin-created delegate join a manager typed for List<Object>, and
        // the lambda returns Unit because the Kotlin callback expects Unit.
        manager.addDelegate(0, (com.hannesdorfmann.adapterdelegates4.AdapterDelegate) SearchHistoryDelegate.INSTANCE.create(q -> {
            clicked.add(q);
            return kotlin.Unit.INSTANCE;
        }));
        manager.addDelegate(1, (com.hannesdorfmann.adapterdelegates4.AdapterDelegate) SearchGroupTitleDelegate.INSTANCE.create());
        List<Object> items = Arrays.asList(new SearchGroupTitleObnetia("Zuletzt gesucht"), new SearchHistoryObnetia("zahnpasta"));

        // Item 0 is the title, so it maps to view type 1; item 1 is the history entry, so it maps
        // to type 0.
        assertEquals(1, manager.getItemViewType(items, 0));
        assertEquals(0, manager.getItemViewType(items, 1));

        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        ListDelegationAdapter<List<Object>> adapter = new ListDelegationAdapter<>(manager);
        adapter.setItems(items);
        // The holder is created for position 1's type and bound at position 1, so its itemView is
        // the history row; the cast below needs that root view to be a TextView itself.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(parent, adapter.getItemViewType(1));
        adapter.bindViewHolder(holder, 1);
        assertEquals("zahnpasta", ((TextView) holder.itemView).getText().toString());
        holder.itemView.performClick();
        assertEquals(Arrays.asList("zahnpasta"), clicked);
    }
}
