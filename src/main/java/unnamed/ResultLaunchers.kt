package unnamed

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment

/**
 * Registers a launcher that starts an activity (the onboarding) for a result. The screens that
 * register it react to the login through their own state when they come back, so the result is not
 * read here. Must be called before the fragment reaches STARTED (in onCreate).
 */
fun registerResultLauncher(fragment: Fragment): ActivityResultLauncher<Intent> =
    fragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }
