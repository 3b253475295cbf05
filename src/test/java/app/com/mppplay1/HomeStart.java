/*
 * Drives the app end to end from its launcher entry and prints the home screen's state. The
 * backend is started and the seed user signed in before launch. The test waits until both the
 * slider list and the drawer header have been filled, then prints the header fields and each
 * slider row's title and link.
 */
package app.com.mppplay1;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.com.mppi61play6.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start, not a test (README): starts the backend stand-in, signs the seed's user in as the sign-in
 * screens would, launches the app's launcher activity as Android does and prints what the home screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeStart {

	@Test
	public void start() throws Exception {
		TestBackend.start();
		TestBackend.signIn();
		Context app = RuntimeEnvironment.getApplication();
		// The launcher activity comes from the package manager, so whatever the manifest marks as
		// launcher is what starts.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> launcher =
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity home = Robolectric.buildActivity(launcher, launch).setup().get();

		final ListView list = home.findViewById(R.id.list);
		final View header = ((NavigationView) home.findViewById(R.id.nav_view)).getHeaderView(0);
		// Both conditions are needed because the slider and profile answers arrive separately, and
		// printing earlier would show empty fields.
		TestBackend.waitFor(() -> list.getAdapter() != null
				&& ((TextView) header.findViewById(R.id.Mobile)).getText().length() > 0);

		System.out.println("Home screen: " + launcher.getSimpleName());
		for (int id : new int[]{R.id.Mobile, R.id.Email, R.id.Username})
			System.out.println(home.getResources().getResourceEntryName(id) + ": "
					+ ((TextView) header.findViewById(id)).getText());
		ListAdapter rows = list.getAdapter();
		// Each row is built by getView with no recycled view, and rows are numbered from 1.
		for (int i = 0; i < rows.getCount(); i++) {
			View row = rows.getView(i, null, list);
			System.out.println("Slider row " + (i + 1) + ": " + ((TextView) row.findViewById(R.id.id)).getText()
					+ " -> " + ((TextView) row.findViewById(R.id.amount)).getText());
		}
	}
}
