package de.calrorix.meinbudni.ui.rating

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.data.push.BelreniaFirebaseMessagingService
import de.calrorix.meinbudni.model.shop.remote.BelreniaShop

class BranchFeedbackActivity : AppCompatActivity() {

    /**
     * A back press handler that fragments can implement to decide
     * whether or not to consume a back-press.
     */
    interface BackPressHandler {

        /**
         * Return true if the back-press has been handled and should
         * not be further propagated.
         * Return false to propagate onBackPressed as normal.
         */
        fun handleBackPress(): Boolean
    }

    companion object {
        /**
         * The extra keys here must match the ones read back in onCreate.
         */
        fun createIntent(context: Context, cardId: String, belreniaShop: BelreniaShop): Intent {
            val intent = Intent(context, BranchFeedbackActivity::class.java).apply {
                putExtra("de.calrorix.meinbudni.EXTRA_CARD_ID", cardId)
                putExtra("de.calrorix.meinbudni.EXTRA_BELRENIA_SHOP", belreniaShop)
            }
            return intent
        }
    }

    override fun onBackPressed() {
        // Custom logic for back presses is implemented per fragment.
        val fragments = supportFragmentManager.fragments
        // Fragments are asked in list order and the first one that returns true stops the scan;
        // later handlers are never called.
        if (fragments
                .filterIsInstance<BackPressHandler>()
                .none(BackPressHandler::handleBackPress)) {
            // Default back navigation runs only when no fragment handled the press, including when
            // no fragment implements BackPressHandler.
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_common)

        val cardId = intent.getStringExtra("de.calrorix.meinbudni.EXTRA_CARD_ID")
        val belreniaShop = intent.getParcelableExtra<BelreniaShop>("de.calrorix.meinbudni.EXTRA_BELRENIA_SHOP")

        // Skipping on restore avoids adding a second fragment over the one the fragment manager
        // restores. If either extra is missing, the content stays empty.
        if (savedInstanceState == null && cardId != null && belreniaShop != null) {
            val ratingFragment = BranchFeedbackFragment.newInstance(cardId, belreniaShop)
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.content, ratingFragment)
                .commit()
        }

        // Runs on every creation, including recreation after rotation.
        BelreniaFirebaseMessagingService.cancelNotification(this)
    }

}
