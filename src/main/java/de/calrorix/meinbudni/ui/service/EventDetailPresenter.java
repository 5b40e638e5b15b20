/*
 * Feeds an event detail screen in two ways: showEventDetail takes an Event already in hand, while
 * showEvent(id) fetches all events and picks the one whose navigation path ends in id. In both, an
 * event shown in all branches gets a fixed two-row shop section, an event with branch ids gets the
 * fetched shops matching those ids under a header, and an event with neither ends in showError.
 * Repository work runs on the IO scheduler and results reach the view on the main thread. The last
 * subscription is stored so detachView can cancel it.
 */
package de.calrorix.meinbudni.ui.service;

import android.content.res.Resources;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;

import de.calrorix.meinbudni.R;
import de.calrorix.meinbudni.data.remote.BelreniaRepository;
import de.calrorix.meinbudni.model.common.GroupTitleSmallObnetia;
import de.calrorix.meinbudni.model.common.Obnetia;
import de.calrorix.meinbudni.model.common.Text;
import de.calrorix.meinbudni.model.service.EventDetail;
import de.calrorix.meinbudni.model.service.remote.Event;
import de.calrorix.meinbudni.model.service.remote.EventBranch;
import de.calrorix.meinbudni.model.shop.remote.BelreniaShop;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import mainthread.MainScheduler;
import schedulers.IoScheduler;
import logging.Logger;
import app.config.UserSettings;
import app.deeplink.DeepLinkRouter;
import androidx.core.util.Pair;
import rx.Observable;
import rx.Subscription;
import rx.functions.Func1;
import rx.Subscriber;

public class EventDetailPresenter extends MvpBasePresenter<EventDetailView> {
  private final BelreniaRepository belreniaApi;
  private final UserSettings shopPreferences;
  private final Resources resources;

  /**
   * Holds only the most recent load; each showEventDetail or showEvent call replaces it, and
   * detachView unsubscribes whatever it holds at that moment.
   */
  private Subscription subscription;

  @Inject
  EventDetailPresenter(BelreniaRepository belreniaApi,
                       UserSettings shopPreferences, Resources resources) {
    this.belreniaApi = belreniaApi;
    this.shopPreferences = shopPreferences;
    this.resources = resources;
  }

  /**
   * Wraps isInBranch as an RxJava filter predicate bound to one event's branch list.
   */
  private Func1<BelreniaShop, Boolean> branchFilter(final List<EventBranch> eventBranches) {
    return (shop) -> isInBranch(eventBranches, shop);
  }

  /**
   * Linear scan that returns true on the first branch whose id equals the shop's id; null branch
   * entries are skipped, and an empty list keeps every shop out.
   */
  private static Boolean isInBranch(List<EventBranch> eventBranches, BelreniaShop shop) {
    for (EventBranch branch : eventBranches) {
      if (branch != null && branch.getId() == shop.getId()) {
        return true;
      }
    }

    return false;
  }

  /**
   * Returns the first event whose navigation path ends in id, as judged by
   * DeepLinkRouter.matchesLastPathSegment; later matches are ignored.
   */
  private static Event findEventByPath(final String id, List<Event> list) {
    Event foundEvent = null;
    for (Event event : list) {
      if (DeepLinkRouter.matchesLastPathSegment(event.getNavigationPath(), id)) {
        foundEvent = event;
        break;
      }
    }
    // Unchecked, so it can be thrown from the map step in showEvent, where RxJava turns it into
    // onError and the view gets showError.
    if (foundEvent == null) {
      throw new EventNotFoundException(String.format("Event '%s' not found", id));
    }
    return foundEvent;
  }

  /**
   * The event header is shown at once, before the shop section is known; only the branch case goes
   * async.
   */
  void showEventDetail(final Event event) {
    final EventDetail eventDetail = new EventDetail(event);
    getView().showEvent(eventDetail);
    // Checked first, so an event flagged for all branches never starts a shop fetch even if it
    // also lists branch ids.
    if (event.isShowInAllBranches()) {
      final List<Obnetia> items = new ArrayList<>();
      items.add(new GroupTitleSmallObnetia(resources.getString(R.string.event_detail_participating_shops)));
      items.add(new Text(resources.getString(R.string.event_detail_participating_shops_all)));
      getView().showItems(items);
    } else if (event.getEventBranches() != null && event.getEventBranches().size() > 0) {
      // Runs the fetch, filtering and mapping on IO and delivers the finished list on the main
      // thread; an error is logged and turned into showError.
      subscription = loadParticipatingShops(event)
          .subscribeOn(IoScheduler.io())
          .observeOn(MainScheduler.mainThread())
          .subscribe(new Subscriber<List<Obnetia>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
              Logger.e(e);
              EventDetailPresenter.this.getView().showError();
            }

            @Override
            public void onNext(List<Obnetia> items) {
              EventDetailPresenter.this.getView().showItems(items);
            }
          });
    } else {
      // No all-branches flag and no branch ids: the event stays on screen but the shop section
      // shows an error.
      getView().showError();
    }
  }

  /**
   * If no event's path ends in id, the whole stream fails and the view gets showError without any
   * event being shown.
   */
  void showEvent(String id) {
    // The cast narrows the repository result to a list of events; map picks the one event and
    // flatMap swaps it for the event paired with its shop rows.
    subscription = ((Observable<List<Event>>) belreniaApi.fetchEvents())
        .map(belreniaEvent -> findEventByPath(id, belreniaEvent))
        .flatMap(event -> buildEventDetail(id, event))
        .subscribeOn(IoScheduler.io())
        .observeOn(MainScheduler.mainThread())
        .subscribe(new Subscriber<Pair>() {
          @Override
          public void onCompleted() {
          }

          @Override
          public void onError(Throwable e) {
            Logger.e(e);
            EventDetailPresenter.this.getView().showError();
          }

          @Override
          public void onNext(Pair pair) {
            // first carries the EventDetail built in buildEventDetail and second the shop rows, so
            // showEvent and showItems both come from one emission.
            EventDetailPresenter.this.getView().showEvent((Event) pair.first);
            EventDetailPresenter.this.getView().showItems((List) pair.second);
          }
        });
  }

  /**
   * As in showEventDetail, the event goes to showEvent and the list holds the shop section only.
   * Missing branch ids become a stream error, not an empty list.
   */
  private Observable<Pair> buildEventDetail(String id, Event event) {
    final EventDetail eventDetail = new EventDetail(event);
    // Same branch order as showEventDetail, but each case returns an Observable so showEvent can
    // flatMap it.
    if (event.isShowInAllBranches()) {
      final List<Obnetia> items = new ArrayList<>();
      items.add(new GroupTitleSmallObnetia(resources.getString(R.string.event_detail_participating_shops)));
      items.add(new Text(resources.getString(R.string.event_detail_participating_shops_all)));
      return Observable.just(new Pair(eventDetail, items));
    } else if (event.getEventBranches() != null && event.getEventBranches().size() > 0) {
      // Emits once, after the shop list is complete, pairing the same EventDetail with the header
      // plus the matching shops.
      return loadParticipatingShops(event).map(branches -> {
        return new Pair(eventDetail, branches);
      });
    } else {
      // Being a checked exception it travels as Observable.error rather than being thrown, and its
      // message carries the requested id for the log.
      return Observable.error(new MissingBranchIdsException("missing ids for " + id));
    }
  }

  /**
   * Fetches every shop, splits the list into single shops, keeps those listed on the event, flags
   * the user's default shop, regathers them with toList and prepends the header. toList emits only
   * once the shop fetch completes.
   */
  private Observable<List<Obnetia>> loadParticipatingShops(Event event) {
    return ((Observable<List<BelreniaShop>>) belreniaApi.fetchAllShops())
        .flatMap(Observable::from)
        .filter(branchFilter(event.getEventBranches()))
        .map(defaultShopMapper())
        .toList()
        .map(headerMapper());
  }

  private Func1<BelreniaShop, BelreniaShop> defaultShopMapper() {
    return shop -> markDefaultShop(shop);
  }

  /**
   * Sets the flag on the very object it receives and hands that object back; the flag is true only
   * when its id equals the stored default shop id.
   */
  private BelreniaShop markDefaultShop(BelreniaShop shop) {
    final BelreniaShop markedShop = shop;
    markedShop.setUserDefaultBelreniaShop(shopPreferences.getDefaultShopId() == shop.getId());
    return markedShop;
  }

  private Func1<List<BelreniaShop>, List<Obnetia>> headerMapper() {
    return this::addParticipatingHeader;
  }

  /**
   * Empty input gives an empty list with no header, so an event whose branch ids match no shop
   * shows an empty section rather than an error. Three matching shops give four rows: the header,
   * then the shops.
   */
  private List addParticipatingHeader(List obnetia) {
    final List items = new ArrayList<>();
    if (obnetia.size() > 0) {
      items.add(new GroupTitleSmallObnetia(resources.getString(R.string.event_detail_participating_shops)));
      items.addAll(obnetia);
    }
    return items;
  }

  @Override
  public void detachView(final boolean retainInstance) {
    super.detachView(retainInstance);
    // Cancels an unfinished load after detaching so its results are not delivered to the detached
    // view.
    if (subscription != null) subscription.unsubscribe();
  }

  /**
   * Checked, and raised only through Observable.error in buildEventDetail.
   */
  private static class MissingBranchIdsException extends Exception {
    MissingBranchIdsException(String message) {
      super(message);
    }
  }

  private static class EventNotFoundException extends RuntimeException {
    EventNotFoundException(String message) {
      super(message);
    }
  }

}
