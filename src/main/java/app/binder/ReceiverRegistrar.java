/*
 * Registers a broadcast receiver, adding a flags argument from Android 13 (T) on and using the
 * two-argument call on older versions.
 */
package app.binder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

import com.google.android.gms.common.util.PlatformVersion;

public abstract class ReceiverRegistrar extends ContextCompat
{
	public static Intent registerReceiverCompat(Context context, BroadcastReceiver receiver, IntentFilter filter)
	{
		// Inside this branch the ternary always gives flags 2.
		if (PlatformVersion.isAtLeastT())
			return context.registerReceiver(receiver, filter, true != PlatformVersion.isAtLeastT() ? 0 : 2);
		return context.registerReceiver(receiver, filter);
	}
}
