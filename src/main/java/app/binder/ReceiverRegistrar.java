package app.binder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public abstract class ReceiverRegistrar extends androidx.core.content.a_2
{
	public static Intent registerReceiverCompat(Context context, BroadcastReceiver receiver, IntentFilter filter)
	{
		// Android 13 and later need an export flag; 2 is Context.RECEIVER_EXPORTED.
		if (PlatformVersions.isAtLeastTiramisu())
			return context.registerReceiver(receiver, filter, true != PlatformVersions.isAtLeastTiramisu() ? 0 : 2);
		return context.registerReceiver(receiver, filter);
	}
}
