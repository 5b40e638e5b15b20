/*
 * Hosts the registration wizard in a single container, swapping fragments from birth details to
 * count selection to birthday. It implements RegistrationView, so each step fragment calls back
 * here to advance. Every forward step replaces the fragment on the back stack and increments
 * currentStep, and back decrements it, which keeps the step indicator in line with the visible
 * fragment. setLoading ends the wizard by opening the success screen and finishing this activity.
 */
package de.calrorix.meinbudni.ui.tortenia.registration

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import app.deeplink.setupBackToolbarWith
import de.calrorix.meinbudni.R
import app.binding.ActivityTorteNiaRegisterBinding
import de.calrorix.meinbudni.model.tortenia.ChildType
import de.calrorix.meinbudni.ui.tortenia.registration.date.TorteNiaBirthdayFragment

class TorteNiaRegisterActivity : AppCompatActivity(), RegistrationView {

    /**
     * One-based step shown in the indicator, saved across recreation; after showChildType and then
     * setChildType it is 3.
     */
    private var currentStep: Int = 1

    /**
     * Created on first access in onCreate, without synchronization.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityTorteNiaRegisterBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.torteNiaRegisterTb.setupBackToolbarWith(this, true)
        // Only a fresh start adds the first step; after recreation the fragment manager restores
        // the existing fragments, and adding again would place a duplicate in the container.
        if (savedInstanceState == null) {
            supportFragmentManager
                    .beginTransaction()
                    .add(R.id.torteNiaRegisterStepContainerFl, TorteNiaBirthDetailsFragment.newInstance())
                    .commit()
        } else {
            // Falls back to step 1 if the key is absent.
            currentStep = savedInstanceState.getInt(KEY_CURRENT_STEP, 1)
        }
        // Runs on both paths, so the indicator shows either the initial or the restored step.
        binding.torteNiaRegisterStepIndicator.setActiveStep(currentStep)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's up button closes the whole wizard rather than going back one step.
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_CURRENT_STEP, currentStep)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // For request code 1, the result code is passed on as this activity's result and the
        // wizard closes.
        if (requestCode == 1) {
            setResult(resultCode)
            finish()
        }
    }

    override fun onBackPressed() {
        // super pops one fragment from the back stack, and the counter follows it; going back from
        // step 3 shows step 2.
        super.onBackPressed()
        currentStep--
        binding.torteNiaRegisterStepIndicator.setActiveStep(currentStep)
    }

    override fun showChildType(childType: ChildType) {
        // Adding to the back stack lets back return to the birth details step.
        supportFragmentManager
                .beginTransaction()
                .replace(R.id.torteNiaRegisterStepContainerFl, CountSelectionFragment.newInstance(childType))
                .addToBackStack(null)
                .commit()
        currentStep++
        binding.torteNiaRegisterStepIndicator.setActiveStep(currentStep)
    }

    /**
     * numberOfChildren is the 1 or 2 that CountSelectionFragment passes on, together with the
     * child type.
     */
    override fun setChildType(numberOfChildren: Int, childType: ChildType) {
        supportFragmentManager
                .beginTransaction()
                .replace(R.id.torteNiaRegisterStepContainerFl, TorteNiaBirthdayFragment.newInstance(numberOfChildren, childType))
                .addToBackStack(null)
                .commit()
        currentStep++
        binding.torteNiaRegisterStepIndicator.setActiveStep(currentStep)
    }

    /**
     * Starts the success screen with the membership flag, then sets RESULT_OK and finishes, so
     * back from the success screen does not return to the wizard.
     */
    override fun setLoading(isNewMember: Boolean) {
        val intent = Intent(this, TorteNiaRegistrationSuccessActivity::class.java).apply {
            putExtra(TorteNiaRegistrationSuccessActivity.EXTRA_IS_NEW_MEMBER, isNewMember)
        }
        startActivity(intent)
        setResult(Activity.RESULT_OK)
        finish()
    }

    companion object {
        private const val KEY_CURRENT_STEP = "de.calrorix.meinbudni.KEY_CURRENT_STEP"
    }
}
