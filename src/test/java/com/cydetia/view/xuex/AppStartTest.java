package com.cydetia.view.xuex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cydetia.view.xuex.login.ui.LoginActivity;
import com.cydetia.view.xuex.login.ui.SplashActivity;
import com.cydetia.view.xuex.main.ui.MainActivity;
import com.cydetia.view.xuex.other.cache.DJCacheUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stub.backend.BackendServer;

/** J0: the app starts as the launcher starts it, logs in and prints the first screen. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	private BackendServer server;

	@After
	public void tearDown() {
		if (server != null) {
			server.stop();
		}
	}

	@Test
	public void launcherLogsInAndListsMenus() {
		Application app = RuntimeEnvironment.getApplication();
		server = TestBackend.start(app, TestBackend.sampleData());
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, SplashActivity.class);
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();

		// No session yet: the splash hands on to the login screen, where a person types and taps.
		Intent toLogin = shadowOf(splash).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
		List<EditText> fields = views(login.getWindow().getDecorView(), EditText.class);
		fields.get(0).setText("ada");
		fields.get(1).setText("ada-pass");
		views(login.getWindow().getDecorView(), Button.class).get(0).performClick();
		TestBackend.await(() -> shadowOf(login).peekNextStartedActivity() != null);

		Intent toMain = shadowOf(login).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
		assertEquals("c1", DJCacheUtil.readCommunityID());
		MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
		ListView menuList = views(main.getWindow().getDecorView(), ListView.class).get(0);
		TestBackend.await(() -> menuList.getAdapter().getCount() > 0);

		List<String> shown = new ArrayList<>();
		for (int i = 0; i < menuList.getAdapter().getCount(); i++) {
			shown.add(String.valueOf(menuList.getAdapter().getItem(i)));
		}
		String title = views(main.getWindow().getDecorView(), TextView.class).stream()
				.filter(t -> t.getVisibility() == View.VISIBLE && t.getText().length() > 0)
				.findFirst().get().getText().toString();
		System.out.println(title);
		shown.forEach(System.out::println);
		assertEquals(app.getString(R.string.app_name), title);
		assertEquals(Arrays.asList("Sign in", "Call the office", "Club site"), shown);

		// A tapped menu goes through NormalUtils.doEnterActivity: the logged-in person may call the office.
		menuList.performItemClick(null, 1, 1);
		Intent dial = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:02100000000", dial.getDataString());
	}

	static <T extends View> List<T> views(View root, Class<T> type) {
		List<T> out = new ArrayList<>();
		if (type.isInstance(root)) {
			out.add(type.cast(root));
		}
		if (root instanceof ViewGroup && !(root instanceof android.widget.AdapterView)) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				out.addAll(views(((ViewGroup) root).getChildAt(i), type));
			}
		}
		return out;
	}
}
