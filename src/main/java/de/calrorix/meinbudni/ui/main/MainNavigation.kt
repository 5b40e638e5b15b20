/*
 * Resolves a NavigationType to the Fragment MainActivity should show. Most types first look up an
 * existing fragment in supportFragmentManager by a tag equal to its class name, and create a new
 * one only if none is found. getFragmentClassName returns those same class names, so the two
 * mappings must stay in step for reuse to work. Two helpers keep the chrome in line with the
 * screen: one clears every bottom navigation check, and one shows or hides the card button and
 * tints it.
 */
package de.calrorix.meinbudni.ui.main

import android.app.Activity
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import app.config.CardNumber
import app.config.UserSettings
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.model.coupon.AcardoCoupon
import de.calrorix.meinbudni.model.startpage.remote.Navigation.NavigationType
import de.calrorix.meinbudni.model.startpage.remote.Navigation.NavigationType.CARD
import de.calrorix.meinbudni.model.startpage.remote.Navigation.NavigationType.CATEGORIES_OVERVIEW
import de.calrorix.meinbudni.model.startpage.remote.Navigation.NavigationType.COUPONS
import de.calrorix.meinbudni.model.startpage.remote.Navigation.NavigationType.COUPON_DETAIL
import de.calrorix.meinbudni.model.startpage.remote.Navigation.NavigationType.HOME
import de.calrorix.meinbudni.model.startpage.remote.Navigation.NavigationType.SERVICE
import de.calrorix.meinbudni.model.startpage.remote.Navigation.NavigationType.SHOPPING_LIST
import de.calrorix.meinbudni.model.startpage.remote.Navigation.NavigationType.SHOP_FINDER
import de.calrorix.meinbudni.ui.categories.CategoriesFragment
import de.calrorix.meinbudni.ui.coupon.CouponCardFragment
import de.calrorix.meinbudni.ui.coupon.CouponDetailFragment
import de.calrorix.meinbudni.ui.coupon.CouponsFragment
import de.calrorix.meinbudni.ui.home.HomeFragment
import de.calrorix.meinbudni.ui.service.ServiceFragment
import de.calrorix.meinbudni.ui.shop.ShopFinderFragment
import de.calrorix.meinbudni.ui.shoppinglist.ShoppingListFragment

// Navigation types on which the card button is shown; null means no type given
private val navigationTypes = arrayOf(
    null, HOME, SERVICE, COUPONS, CATEGORIES_OVERVIEW
)

/**
 * Types with no branch of their own fall through to HomeFragment. COUPON_DETAIL is the only branch
 * that always builds a new fragment instead of reusing one.
 */
fun MainActivity.getNavigationFragment(navigationType: NavigationType): Fragment {
    return when (navigationType) {
        SHOPPING_LIST -> {
            supportFragmentManager.findFragmentByTag(ShoppingListFragment::class.java.name)
                ?: ShoppingListFragment.newInstance()
        }

        SHOP_FINDER -> {
            checkPlayServices()
            // Without intent extras an empty Bundle is used, so showList is false.
            val extras = intent.extras ?: Bundle()
            val showList = extras.getBoolean("de.calrorix.meinbudni.ARG_SHOW_LIST", false)
            val shopFinderFragment =
                supportFragmentManager.findFragmentByTag(ShopFinderFragment::class.java.name)
                    ?: ShopFinderFragment.newInstance(this, showList)

            // Arguments are merged only while the fragment is not added, since an added fragment's
            // arguments can't be safely replaced once its state is saved. putAll copies every
            // intent extra, overwriting keys already in the arguments.
            if (!shopFinderFragment.isAdded) {
                val parameter = shopFinderFragment.arguments ?: Bundle()
                parameter.putAll(extras)
                shopFinderFragment.arguments = parameter
            }


            // Removing the flag means a later SHOP_FINDER resolution from the same intent reads
            // showList as false.
            intent.removeExtra("de.calrorix.meinbudni.ARG_SHOW_LIST")

            shopFinderFragment
        }

        COUPONS -> {
            // Flags 0 pops the entries above the HomeFragment entry and keeps that entry. If no
            // entry has that name, nothing is popped.
            supportFragmentManager.popBackStackImmediate(HomeFragment::class.java.name, 0)
            supportFragmentManager.findFragmentByTag(CouponsFragment::class.java.name)
                ?: CouponsFragment.newInstance()
        }

        COUPON_DETAIL -> {
            val extras = intent.extras ?: Bundle()
            // Requires an AcardoCoupon under "COUPON_DETAIL" in the intent extras; otherwise the
            // cast throws.
            val coupon = extras.getParcelable<Parcelable>("COUPON_DETAIL") as AcardoCoupon
            CouponDetailFragment.newInstance(coupon)
        }

        CARD -> {
            supportFragmentManager.findFragmentByTag(CouponCardFragment::class.java.name)
                ?: CouponCardFragment.newInstance()
        }

        SERVICE -> {
            supportFragmentManager.findFragmentByTag(ServiceFragment::class.java.name)
                ?: ServiceFragment.create()
        }

        CATEGORIES_OVERVIEW -> supportFragmentManager.findFragmentByTag(CategoriesFragment::class.java.name)
            ?: CategoriesFragment.create()

        else -> {
            supportFragmentManager.findFragmentByTag(HomeFragment::class.java.name)
                ?: HomeFragment.newInstance(this)
        }
    }
}


/**
 * Branches mirror getNavigationFragment, and types without a branch map to HomeFragment's name.
 */
fun NavigationType.getFragmentClassName(): String {
    return when (this) {
        SHOPPING_LIST -> ShoppingListFragment::class.java.name

        SHOP_FINDER -> ShopFinderFragment::class.java.name

        COUPONS -> CouponsFragment::class.java.name

        COUPON_DETAIL -> CouponDetailFragment::class.java.name

        CARD -> CouponCardFragment::class.java.name

        SERVICE -> ServiceFragment::class.java.name

        CATEGORIES_OVERVIEW -> CategoriesFragment::class.java.name

        else -> HomeFragment::class.java.name
    }
}

fun BottomNavigationView.clearBottomNavSelection() {
    // Exclusive checking is switched off so that every item can be unchecked. It is switched back
    // on afterwards so that later taps check just one item.
    menu.setGroupCheckable(0, true, false)
    for (i in 0 until menu.size()) {
        menu.getItem(i).isChecked = false
    }
    menu.setGroupCheckable(0, true, true)
}

fun Activity.updateCardButton(
    cardButton: FloatingActionButton,
    userSettings: UserSettings,
    type: NavigationType? = null
) {
    val cardNumber = userSettings.cardNumber
    // The type defaults to null, and null is in navigationTypes, so a call without a type shows
    // the button. For example, HOME shows it and SHOPPING_LIST hides it.
    cardButton.visibility = if (type in navigationTypes) View.VISIBLE else View.GONE
    if (cardButton.visibility == View.VISIBLE) {
        // The tint is only set while the button is visible. A DeutschlandCard gets dc_purple; any
        // other card number, null included, gets belrenia.
        cardButton.backgroundTintList = if (cardNumber is CardNumber.DeutschlandCard) {
            ColorStateList.valueOf(getColor(R.color.dc_purple))
        } else {
            ColorStateList.valueOf(getColor(R.color.belrenia))
        }
    }
}
