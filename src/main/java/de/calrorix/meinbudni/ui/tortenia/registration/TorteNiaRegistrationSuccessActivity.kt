/*
 * Final screen of the registration, showing a headline, a subline chosen by whether the user is a
 * new member, and a body text that contains the user's name. UserSettings is injected before the
 * name is read. The button closes the screen, and if nothing sits below it in the task, it opens
 * TorteNiaActivity so the user still lands somewhere.
 */
package de.calrorix.meinbudni.ui.tortenia.registration

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.TaskStackBuilder
import androidx.core.text.HtmlCompat
import app.config.UserSettings
import app.deeplink.BrandText
import app.deeplink.setupBackToolbarWith
import de.calrorix.meinbudni.BelreniaApplication
import de.calrorix.meinbudni.R
import app.binding.ActivityTorteNiaRegistrationSuccessBinding
import de.calrorix.meinbudni.ui.tortenia.TorteNiaActivity
import javax.inject.Inject

class TorteNiaRegistrationSuccessActivity : AppCompatActivity() {
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityTorteNiaRegistrationSuccessBinding.inflate(layoutInflater) }

    @Inject
    lateinit var userSettings: UserSettings

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Must run before the body text below reads userSettings.
        BelreniaApplication.appComponent.inject(this)
        binding.torteNiaRegistrationSuccessTb.setupBackToolbarWith(this, true)
        val brandName = getString(R.string.baby_club_registration_success_headline)
        binding.torteNiaRegistrationSuccessHeadlineTv.text = BrandText.normalizeBrandName(brandName)
        // A missing extra counts as a new member and selects the "new" subline.
        val isNewMember = intent.getBooleanExtra(EXTRA_IS_NEW_MEMBER, true)
        val subLine = if (isNewMember) R.string.baby_club_registration_success_subline_new else R.string.baby_club_registration_success_subline_member
        binding.torteNiaRegistrationSuccessSublineTv.text = BrandText.toLowerGerman(getString(subLine))
        // The name is HTML-escaped before it goes into the HTML string, so characters such as < or
        // & in it show as text and are not parsed as markup; a null name becomes an empty string.
        binding.torteNiaRegistrationSuccessTextTv.text = HtmlCompat.fromHtml(
            getString(R.string.baby_club_registration_success_text, TextUtils.htmlEncode(userSettings.userName() ?: "")),
            HtmlCompat.FROM_HTML_MODE_COMPACT,
        )
        binding.torteNiaRegistrationSuccessBtn.setOnClickListener {
            finish()
            // When this activity is the task root, for example when it is opened with nothing
            // beneath it, finishing would leave the task empty, so a new stack starting at
            // TorteNiaActivity is launched.
            if (isTaskRoot) {
                TaskStackBuilder.create(this)
                    .addNextIntent(Intent(this, TorteNiaActivity::class.java))
                    .startActivities()
            }
        }
    }

    companion object {
        /**
         * Public so that TorteNiaRegisterActivity.setLoading can set the flag read in onCreate.
         */
        const val EXTRA_IS_NEW_MEMBER = "de.calrorix.meinbudni.EXTRA_IS_NEW_MEMBER"
    }
}
