/*
 * Checks the facet row delegate from createFacetAdapterDelegate by driving it through
 * AdapterDelegatesManager and ListDelegationAdapter as a list would. A selected and an unselected
 * SyvoLiaCriteriaCategoryElement are bound, one after the other, into a single reused holder. The
 * callback records each report as name, colon and flag, so the list of strings also fixes the
 * order of the clicks. Because the holder is reused, the second bind must undo the label and
 * delete icon left by the first.
 */
package syvolia.filter;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import app.binding.ItemSyvoLiaFilterCategoryBinding;
import app.search.criteria.SyvoLiaCriteriaCategoryElement;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager;
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SyvoLiaFacetDelegateTest {

    /**
     * A selected element shows its hits and the
     * delete icon, the text reports an add and the icon a removal; an unselected one hides the icon.
     */
    @Test
    public void facetRowShowsSelectionAndReportsAddOrRemove() {
        List<String> reported = new ArrayList<>();
        AdapterDelegatesManager<List<Object>> manager = new AdapterDelegatesManager<>();
        manager.addDelegate(SyvoLiaFacetDelegateKt.createFacetAdapterDelegate((element, isAdd) -> {
            reported.add(element.getDisplayName() + ":" + isAdd);
            // A Kotlin function type that returns Unit must be given Unit.INSTANCE back when it is
            // written as a Java lambda.
            return kotlin.Unit.INSTANCE;
        }));
        // The last argument, 12, is the hit count that the label shows as "Pflege (12)". The
        // unselected element has 0 and is expected to show only its name.
        SyvoLiaCriteriaCategoryElement selected = new SyvoLiaCriteriaCategoryElement("Pflege", true, "category", "Pflege", 12);
        SyvoLiaCriteriaCategoryElement unselected = new SyvoLiaCriteriaCategoryElement("Baby", false, "category", "Baby", 0);
        List<Object> items = Arrays.asList(selected, unselected);
        ListDelegationAdapter<List<Object>> adapter = new ListDelegationAdapter<>(manager);
        adapter.setItems(items);

        // Both items map to view type 0, the index the manager gave its only delegate, so one
        // holder type serves both rows.
        assertEquals(0, manager.getItemViewType(items, 0));
        assertEquals(0, manager.getItemViewType(items, 1));

        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        RecyclerView.ViewHolder holder = adapter.createViewHolder(parent, 0);
        ItemSyvoLiaFilterCategoryBinding binding = ItemSyvoLiaFilterCategoryBinding.bind(holder.itemView);
        adapter.bindViewHolder(holder, 0);
        assertEquals("Pflege (12)", binding.categoryTv.getText().toString());
        assertEquals(View.VISIBLE, binding.deleteIv.getVisibility());
        binding.categoryTv.performClick();
        binding.deleteIv.performClick();
        assertEquals(Arrays.asList("Pflege:true", "Pflege:false"), reported);

        adapter.bindViewHolder(holder, 1);
        assertEquals("Baby", binding.categoryTv.getText().toString());
        assertEquals(View.GONE, binding.deleteIv.getVisibility());
    }
}
