package com.velvanor.qul;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The app's start: launches what the manifest marks as launcher and prints its screen. */
@RunWith(RobolectricTestRunner.class)
public class Start {

	/** Starts the launcher activity through its lifecycle and lets the main looper run. */
	static Activity launch() throws ClassNotFoundException {
		Context context = RuntimeEnvironment.getApplication();
		return start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
	}

	/** Starts the activity that the intent names through its lifecycle and lets the main looper run. */
	static Activity start(Intent intent) throws ClassNotFoundException {
		Activity activity = controller(intent).get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	/** Starts the activity that the intent names through its lifecycle; its controller can go on with it. */
	static ActivityController<? extends Activity> controller(Intent intent) throws ClassNotFoundException {
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(type, intent).setup();
	}

	/** The id names, in this app's package, of the views under the given one. */
	static String viewIds(View view) {
		StringBuilder names = new StringBuilder();
		if (view.getId() != View.NO_ID
				&& view.getResources().getResourcePackageName(view.getId()).equals(view.getContext().getPackageName())) {
			names.append(view.getResources().getResourceEntryName(view.getId())).append(' ');
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				names.append(viewIds(group.getChildAt(i)));
			}
		}
		return names.toString();
	}

	@Test
	public void start() throws Exception {
		Activity activity = launch();
		System.out.println("started: " + activity.getClass().getName() + ", title: " + activity.getTitle());
		System.out.println("views: " + viewIds(activity.findViewById(android.R.id.content)).trim());
	}
}
