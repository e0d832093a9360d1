/*
 * Resolves the launcher activity with a MAIN/LAUNCHER intent limited to this package, then builds
 * it through Robolectric with that intent. It prints the application class, the activity class and
 * the visible view tree; print walks the tree depth-first, printing text views with their text and
 * other leaves by class name.
 */
package com.cyriria.wallaper;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: does the host's part, as Android would. Finds the launcher activity from the manifest,
 * starts it (with the manifest's application class) and prints what the screen shows. Run by the
 * README's start command; surefire's default patterns leave it out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchExample {

	@Test
	public void launch() throws Exception {
		android.content.Context app = RuntimeEnvironment.getApplication();
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
		// Gives null when the manifest declares no launcher activity, and the next line then
		// fails.
		ResolveInfo launcher = app.getPackageManager().resolveActivity(main, 0);
		Activity activity = Robolectric.buildActivity(Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), main).setup().get();
		System.out.println("Application: " + activity.getApplication().getClass().getName());
		System.out.println("Screen: " + activity.getClass().getName());
		print(activity.getWindow().getDecorView(), "  ");
	}

	private static void print(View view, String indent) {
		// Skips gone or invisible views and, for groups, their whole subtree.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
		} else if (view instanceof ViewGroup) {
			// The indent never grows, so nesting does not show; Button and other TextView
			// subclasses print as text views, with their text.
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent);
			}
		} else {
			System.out.println(indent + view.getClass().getSimpleName());
		}
	}
}
