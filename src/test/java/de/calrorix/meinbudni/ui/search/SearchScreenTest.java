/*
 * Runs the search screen end to end in Robolectric and lends other tests its helpers. open starts
 * SearchActivity through its own launch method, type fills the field and submits from the
 * keyboard, and items and products read what the result list's adapter holds. The filter test
 * works directly on SearchViewModel's SuccessState, picking criteria, sort options and the price
 * filter from the state's lists. Each of those helpers casts the state, so it must be a success
 * state when they are called.
 */
package de.calrorix.meinbudni.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter;

import java.util.ArrayList;
import java.util.List;

import app.search.CategorySearchConfiguration;
import app.search.SearchConfiguration;
import app.search.criteria.FilterGroup;
import app.search.criteria.SortGroup;
import app.search.criteria.SortOption;
import app.search.criteria.SyvoLiaCriteria;
import app.search.criteria.SyvoLiaPriceFilterEntry;
import de.calrorix.meinbudni.R;
import de.calrorix.meinbudni.model.common.remote.GigaCategory;
import de.calrorix.meinbudni.model.common.remote.Product;
import de.calrorix.meinbudni.model.search.SyvoLiaResponse.Facet.FacetName;
import host.AppTest;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/** The product search as a user runs it, each from the search screen's start. */
public class SearchScreenTest extends AppTest {

    /**
     * launch needs an activity to start from, so a bare Activity is set up, its started intent is
     * taken, and the search screen is built from it; mode and config reach the screen only through
     * that intent.
     */
    public static SearchActivity open(SearchMode mode, SearchConfiguration config) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SearchActivity.Companion.launch(from, mode, config, null, null, null, null);
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
    }

    @SuppressWarnings("unchecked")
    static List<Object> items(Activity a) {
        RecyclerView rv = a.findViewById(R.id.searchResultRv);
        // The cast assumes the result list's adapter is a ListDelegationAdapter over mixed rows,
        // such as count rows and products.
        return ((ListDelegationAdapter<List<Object>>) rv.getAdapter()).getItems();
    }

    /** Names of the listed products, once the list holds a product. */
    static List<String> products(Activity a) {
        // The result of the wait is ignored, so after 10 s with no product the method returns an
        // empty list.
        waitFor(() -> items(a).stream().anyMatch(o -> o instanceof Product), 10_000);
        List<String> names = new ArrayList<>();
        for (Object o : items(a)) if (o instanceof Product) names.add(((Product) o).getName());
        return names;
    }

    /**
     * Types the query into the search field and, once the typed text's suggestions (600 ms
     * debounce) are through, submits it from the keyboard.
     */
    public static void type(Activity a, String query) {
        EditText field = a.findViewById(R.id.toolbarSearchInputEd);
        field.setText(query);
        // The condition never holds, so this only lets 1.5 s pass, longer than the debounce.
        waitFor(() -> false, 1_500);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    static void submit(Activity a, String query) {
        type(a, query);
        // Waits until some item's text contains Produkte, as the count row in 22 Produkte does.
        waitFor(() -> items(a).toString().contains("Produkte"), 10_000);
    }

    @Test
    public void typedQueryShowsSuggestionsAndSubmittedQueryListsProductsPageByPageAndInHistory() {
        SearchActivity search = open(SearchMode.DEFAULT, null);
        assertTrue(screen(search), shows("angebote", 10_000));
        ((EditText) search.findViewById(R.id.toolbarSearchInputEd)).setText("sham");
        assertTrue(screen(search), shows("Shampoo Repair 300 ml", 10_000));

        submit(search, "pflege");
        assertTrue(items(search).toString(), items(search).toString().contains("22 Produkte"));
        // The first page holds 20 of the 22 products; scrolling far past the end loads the
        // remaining 2.
        assertEquals(20, products(search).size());
        ((RecyclerView) search.findViewById(R.id.searchResultRv)).scrollBy(0, 100_000);
        assertTrue(waitFor(() -> products(search).size() == 22, 10_000));

        // Clearing the field brings back the start view, with the last query listed under the
        // recent searches heading.
        tap(search.findViewById(R.id.toolbarSearchInputDeleteIb));
        assertTrue(screen(search), shows("pflege", 10_000));
        assertTrue(screen(search), screen(search).contains("zuletzt gesucht"));
    }

    @Test
    @Config(qualifiers = "de-rDE-w411dp-h891dp") // a phone's height: the sheet's price row lies below Robolectric's default 470dp
    public void filtersAndSortingNarrowAndOrderTheResults() {
        SearchActivity search = open(SearchMode.DEFAULT, null);
        submit(search, "pflege");
        tap(search.findViewById(R.id.searchFilterSfb));
        assertTrue(screen(), shows("Relevanz", 10_000));
        click("Marke"); // a tap on the facet's entry opens its choices
        assertTrue(screen(), shows("Capilla (6)", 10_000));
        click("Zurück");
        assertTrue(screen(), shows("Alle Kategorien", 10_000));
        click("Nur Angebote"); // the offers box narrows to the products on offer, and unticked gives them back
        assertTrue(screen(), shows("2 Produkte anzeigen", 10_000));
        click("Nur Angebote");
        assertTrue(screen(), shows("22 Produkte anzeigen", 10_000));

        // The ViewModel comes from the activity's own provider, so the changes below go through
        // the same state the screen shows.
        SearchViewModel vm = new ViewModelProvider(search).get(SearchViewModel.class);
        SearchState.SuccessState state = (SearchState.SuccessState) vm.getState().getValue();
        assertEquals(state.getFilters().toString(), 5, state.getFilters().size()); // sorting, category, brand, labels, price
        // Category, brand and labels narrow the list in turn, from 22 to 7 to 6 to the two vegan
        // Capilla products.
        vm.updateCriteriaFilter(criterion(vm, FacetName.CATEGORY, "Haarpflege"), true);
        assertTrue(waitFor(() -> products(search).size() == 7, 10_000));
        select(vm, FacetName.BRAND, "Capilla");
        assertTrue(waitFor(() -> products(search).size() == 6, 10_000));
        select(vm, FacetName.LABELS, "Vegan");
        assertTrue(waitFor(() -> products(search).equals(List.of("Spülung Glanz 200 ml", "Haarkur Intensiv 200 ml")), 10_000));

        // Price descending swaps the two products; a price limit of 3.0 then keeps only Spülung,
        // the cheaper one at 2,95 €.
        sortBy(vm, R.string.sorting_type_price_descending);
        assertTrue(waitFor(() -> products(search).equals(List.of("Haarkur Intensiv 200 ml", "Spülung Glanz 200 ml")), 10_000));
        vm.updatePriceFilter(priceFilter(vm), 3.0f, true);
        assertTrue(waitFor(() -> products(search).equals(List.of("Spülung Glanz 200 ml")), 10_000));
        assertTrue(screen(), shows("3,00 €", 10_000)); // the price as the app's other prices read
        // the next sort change keeps the price filter and the slider where it was
        sortBy(vm, R.string.sorting_type_price_ascending);
        // Waits for the sort change to settle back into a success state before the list and the
        // slider are read.
        assertTrue(waitFor(() -> vm.getState().getValue() instanceof SearchState.SuccessState, 10_000));
        assertEquals(List.of("Spülung Glanz 200 ml"), products(search));
        assertEquals(3.0f, priceFilter(vm).getSelectedValue(), 0.001f);
    }

    /**
     * Walks every SortGroup in the current filters and selects each option whose label resource
     * matches; if nothing matches, nothing is selected.
     */
    private static void sortBy(SearchViewModel vm, int label) {
        for (Object o : ((SearchState.SuccessState) vm.getState().getValue()).getFilters()) {
            if (o instanceof SortGroup) for (SortOption s : ((SortGroup) o).getValues()) {
                if (s.getNameResId() == label) vm.selectSortOrder(s);
            }
        }
    }

    /**
     * Takes the first FilterGroup's first price entry; findFirst().get() throws when the state has
     * no FilterGroup.
     */
    private static SyvoLiaPriceFilterEntry priceFilter(SearchViewModel vm) {
        SearchState.SuccessState state = (SearchState.SuccessState) vm.getState().getValue();
        return ((FilterGroup) state.getFilters().stream().filter(o -> o instanceof FilterGroup).findFirst().get()).getPriceFilters().get(0);
    }

    /**
     * Looks up the facet's criteria in the current state and returns the one whose filter text
     * equals text exactly; a missing facet or text throws.
     */
    private static SyvoLiaCriteria criterion(SearchViewModel vm, FacetName facet, String text) {
        SearchState.SuccessState state = (SearchState.SuccessState) vm.getState().getValue();
        return state.getCriteria().get(facet).getCriteria().stream().filter(c -> c.getFilterText().equals(text)).findFirst().get();
    }

    private static void select(SearchViewModel vm, FacetName facet, String text) {
        vm.updateCriteriaSelection(facet, "", criterion(vm, facet, text), true);
        vm.clearFacetFilters(facet);
    }

    @Test
    public void queryWithoutMatchSaysSo() {
        SearchActivity search = open(SearchMode.DEFAULT, null);
        // type submits without waiting for results, and the no-results text quotes the query in
        // German quotation marks.
        type(search, "Zahnpasta für Hunde");
        assertTrue(screen(search), shows("Keine Ergebnisse für „Zahnpasta für Hunde“", 10_000));
    }

    @Test
    public void categoryListsItsProducts() {
        // NO_FOCUS with a category configuration lists that category's products in the asserted
        // order without any typing.
        SearchActivity search = open(SearchMode.NO_FOCUS,
                new CategorySearchConfiguration(new GigaCategory("06", "Baby & Kind", "FFAF53", null)));
        assertEquals(List.of("Windeln Gr. 4 Maxi 46 Stück", "Windeln Gr. 3 Midi 52 Stück", "Bio Früchtebrei Apfel 190 g"), products(search));
    }
}
