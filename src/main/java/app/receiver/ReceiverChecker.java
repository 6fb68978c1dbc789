package app.receiver;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;

public class ReceiverChecker {
	
	/**
	 * Shared utility to check if a specific broadcast action has registered receivers
	 * on the device.
	 *
	 * @param context The context.
	 * @param intent The intent whose action is to be checked.
	 * @return {@code true} if there is at least one receiver for the given intent.
	 */
	public static boolean hasBroadcastReceiver(Context context, Intent intent) {
		PackageManager packageManager = context.getPackageManager();
		// Flags 0 adds no extra match options. A null result is treated like an empty list, so the
		// method returns false.
		List<ResolveInfo> receivers = packageManager.queryBroadcastReceivers(intent, 0);
		return receivers != null && receivers.size() > 0;
	}
	
}
