/*
 * Builds a RecyclerView list adapter that renders items through adapter delegates, each registered
 * under an integer view type. The nested builder takes a context, a Glide request manager and a
 * ShopUrls instance up front, and collects optional listeners and settings through chained
 * setters. build() turns these into a map from view type to delegate. Some view types are always
 * registered, while others are registered only when the listener they need was set. The private
 * constructor copies that map into the inherited delegates manager and then hands the item list to
 * the adapter.
 */
package adapters;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter;

import android.content.Context;

import app.deeplink.ShopUrls;
import app.tracking.TrackingPages;
import ui.adapters.ClusterType;
import ui.adapters.ContentView;
import app.ui.adapter.TorteNiaTeaserDelegate;
import app.ui.adapter.CampaignTeaserAdapterDelegate;
import app.ui.adapter.ContentGroupTeaserDelegate;
import app.ui.adapter.DisclaimerAdapter;
import app.ui.adapter.FilterDelegates;
import app.ui.adapter.GuidanceGroupTeaserAdapter;
import app.ui.adapter.MoreButtonDelegate;
import app.ui.adapter.MyBelreniaShopDelegate;
import app.ui.adapter.PersonalProductsEmptyStateDelegate;
import app.ui.adapter.PersonalProductsFooterDelegate;
import app.ui.adapter.ProductTeaserAdapter;
import app.ui.adapter.ProductTeaserAdapterDelegate;
import app.ui.adapter.TeaserTextBinder;
import ui.adapter.delegates.ChildrenConfirmationDelegate;
import ui.adapter.delegates.SustainableProductsClusterDelegate;

import com.bumptech.glide.RequestManager;

import de.calrorix.meinbudni.ui.home.ChildrenConfirmationView;
import de.calrorix.meinbudni.ui.home.NavigationView;
import de.calrorix.meinbudni.ui.home.ReloadListener;
import de.calrorix.meinbudni.ui.home.DismissListener;
import de.calrorix.meinbudni.ui.main.TabListener;
import de.calrorix.meinbudni.ui.main.CampaignClickListener;
import de.calrorix.meinbudni.ui.main.ContentClickListener;
import de.calrorix.meinbudni.ui.main.LinkListener;
import de.calrorix.meinbudni.ui.main.ProductClickListener;
import de.calrorix.meinbudni.ui.main.PricedProductClickListener;

import v4.DialogCallbacks;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Adapter whose delegates are keyed by integer view type. Instances are made only through
 * ObnetiaAdapterBuilder.
 */
public final class ObnetiaAdapter extends ListDelegationAdapter {
    /**
     * Registers each delegate under its map key as the view type before setting the items, so the
     * delegates are in place before the list is handed over.
     */
    private ObnetiaAdapter(List items, Map<Integer, AdapterDelegate> delegates) {
        for (Integer viewType : delegates.keySet()) {
            this.delegatesManager.addDelegate(viewType, delegates.get(viewType));
        }
        setItems(items);
    }

    /**
     * Collects the inputs for one adapter; each setter only stores its argument and returns the
     * builder so calls can be chained, and nothing is checked before build().
     */
    public static class ObnetiaAdapterBuilder {
        private final Context context;
        private final RequestManager requestManager;
        private final ShopUrls networkClient;
        /**
         * View type to delegate map filled by build(); it is never cleared, so a second build()
         * keeps the entries from the first and only overwrites the keys it puts again.
         */
        private final Map<Integer, AdapterDelegate> handlers = new HashMap<>();

        /**
         * Passed to the group title delegate and the sustainable products delegate as it is, even
         * when null.
         */
        private ContentView cacheFactory;

        /**
         * Becomes the adapter's item list; stays null unless setInterceptors is called.
         */
        private List interceptors;

        private ChildrenConfirmationView messageSource;
        private NavigationView accountSource;
        private ReloadListener profileSource;
        private DismissListener locationSource;
        private TabListener appointmentSource;
        private CampaignClickListener bookingSource;
        private ContentClickListener contactSource;
        private LinkListener paymentSource;
        private ProductClickListener userSource;
        private PricedProductClickListener sessionSource;
        private DialogCallbacks tokenStore;

        public ObnetiaAdapterBuilder(Context context, RequestManager requestManager, ShopUrls networkClient) {
            this.context = context;
            this.requestManager = requestManager;
            this.networkClient = networkClient;
        }

        /**
         * Types 2, 36, 48 and 86 are always registered, and every other type depends on its
         * listener being non-null. A builder given only the constructor arguments therefore yields
         * an adapter with just those four types.
         */
        public ObnetiaAdapter build() {
            handlers.put(2, FilterDelegates.createGroupTitleDelegate(cacheFactory));
            handlers.put(36, new DisclaimerAdapter());

            // Registered even when profileSource is null, in which case the footer delegate
            // receives null.
            handlers.put(48, new PersonalProductsFooterDelegate(profileSource));

            if (tokenStore != null) {
                handlers.put(0, TeaserTextBinder.INSTANCE.createDelegate(tokenStore));
            }

            // Needs both the priced product listener and a non-null constructor context, because
            // the delegate is built with that context.
            if (sessionSource != null && context != null) {
                handlers.put(3, new ProductTeaserAdapter(context, sessionSource, requestManager));
            }

            if (userSource != null) {
                handlers.put(4, new ProductTeaserAdapterDelegate(userSource, requestManager, ClusterType.NONE, TrackingPages.getOfferProductSelection()));
            }

            // One navigation listener backs both the more button (type 5) and the shop entry (type
            // 10); the shop delegate gets null as its second argument.
            if (accountSource != null) {
                handlers.put(5, MoreButtonDelegate.INSTANCE.createDelegate(accountSource));
                handlers.put(10, MyBelreniaShopDelegate.INSTANCE.createDelegate(accountSource, null));
            }

            if (bookingSource != null) {
                handlers.put(46, new CampaignTeaserAdapterDelegate(bookingSource, requestManager));
            }

            // Requires a non-null constructor context as well as the content click listener.
            if (contactSource != null && context != null) {
                handlers.put(78, new ContentGroupTeaserDelegate(contactSource, requestManager));
            }

            if (appointmentSource != null) {
                handlers.put(59, new TorteNiaTeaserDelegate(requestManager, appointmentSource));
            }

            if (messageSource != null) {
                handlers.put(71, ChildrenConfirmationDelegate.INSTANCE.createDelegate(messageSource));
            }

            handlers.put(86, new PersonalProductsEmptyStateDelegate());

            if (paymentSource != null) {
                handlers.put(87, new GuidanceGroupTeaserAdapter(paymentSource, requestManager, networkClient));
            }

            // The same product click listener that enables type 4 also enables type 89;
            // locationSource and cacheFactory are passed as they are, null included.
            if (userSource != null) {
                handlers.put(89, SustainableProductsClusterDelegate.INSTANCE.createDelegate(userSource, locationSource, cacheFactory, networkClient, requestManager));
            }

            // interceptors becomes the item list, and the constructor only reads the handlers map.
            return new ObnetiaAdapter(interceptors, handlers);
        }

        public ObnetiaAdapterBuilder setInterceptors(List interceptors) {
            this.interceptors = interceptors;
            return this;
        }

        public ObnetiaAdapterBuilder setMessageSource(ChildrenConfirmationView messageSource) {
            this.messageSource = messageSource;
            return this;
        }

        public ObnetiaAdapterBuilder setAccountSource(NavigationView accountSource) {
            this.accountSource = accountSource;
            return this;
        }

        public ObnetiaAdapterBuilder setProfileSource(ReloadListener profileSource) {
            this.profileSource = profileSource;
            return this;
        }

        public ObnetiaAdapterBuilder setLocationSource(DismissListener locationSource) {
            this.locationSource = locationSource;
            return this;
        }

        public ObnetiaAdapterBuilder setAppointmentSource(TabListener appointmentSource) {
            this.appointmentSource = appointmentSource;
            return this;
        }

        public ObnetiaAdapterBuilder setBookingSource(CampaignClickListener bookingSource) {
            this.bookingSource = bookingSource;
            return this;
        }

        public ObnetiaAdapterBuilder setContactSource(ContentClickListener contactSource) {
            this.contactSource = contactSource;
            return this;
        }

        public ObnetiaAdapterBuilder setPaymentSource(LinkListener paymentSource) {
            this.paymentSource = paymentSource;
            return this;
        }

        public ObnetiaAdapterBuilder setUserSource(ProductClickListener userSource) {
            this.userSource = userSource;
            return this;
        }

        public ObnetiaAdapterBuilder setSessionSource(PricedProductClickListener sessionSource) {
            this.sessionSource = sessionSource;
            return this;
        }

        public ObnetiaAdapterBuilder setCacheFactory(ContentView cacheFactory) {
            this.cacheFactory = cacheFactory;
            return this;
        }

        public ObnetiaAdapterBuilder setTokenStore(DialogCallbacks tokenStore) {
            this.tokenStore = tokenStore;
            return this;
        }

    }
}
