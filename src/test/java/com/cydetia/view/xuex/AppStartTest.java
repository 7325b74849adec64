/*
 * Drives the app through Robolectric from a launcher intent to the logged-in main screen, against
 * a stub backend that each test starts, then checks the menus, the screens they open and the path
 * from a push message to a blog. startAndLogIn is the shared setup: it starts the backend, follows
 * the splash to the login screen, fills in and submits the form, and keeps the main screen's
 * controller in the main field, which open and the tests then read. Robolectric does not follow
 * startActivity calls by itself, so each step takes the next intent from the shadow of the current
 * activity and builds that activity itself. The views helper finds widgets by type in a view tree,
 * so these screens are reached without view ids.
 */
package com.cydetia.view.xuex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.android.pushservice.PushMessageReceiver;
import com.cydetia.view.xuex.app.ui.PersonSignInListActivity;
import com.cydetia.view.xuex.app.ui.SignInActivity;
import com.cydetia.view.xuex.contact.ui.InviteActivity;
import com.cydetia.view.xuex.contact.ui.QRCodeInviteActivity;
import com.cydetia.view.xuex.contact.util.ContactCacheUtil;
import com.cydetia.view.xuex.feed.ui.BlogDetailActivity;
import com.cydetia.view.xuex.feed.view.FeedHeaderView;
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
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stub.backend.BackendServer;

/** The app starts as the launcher starts it, logs in and prints the first screen. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	/**
	 * Stub backend of the current test; startAndLogIn sets it first thing and tearDown stops it.
	 */
	private BackendServer server;

	@After
	public void tearDown() {
		// server stays null when TestBackend.start threw or was never reached, and stopping is
		// skipped then.
		if (server != null) {
			server.stop();
		}
	}

	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Controller of the main screen built by startAndLogIn; open reads its activity's started
	 * intents, and the push test pauses and stops it to put the app in the background.
	 */
	private ActivityController<MainActivity> main;

	/** From the launcher through the login screen (as ada) to the main screen showing its menus. */
	private ListView startAndLogIn() {
		// The backend must be up before the splash is built, because the login and the main screen
		// talk to it.
		server = TestBackend.start(app, TestBackend.sampleData());
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, SplashActivity.class);
		ActivityController<SplashActivity> splashScreen = Robolectric.buildActivity(SplashActivity.class, launch).setup();
		SplashActivity splash = splashScreen.get();

		// No session yet: the splash hands on to the login screen, where a person types and taps.
		Intent toLogin = shadowOf(splash).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
		ActivityController<LoginActivity> loginScreen = Robolectric.buildActivity(LoginActivity.class, toLogin).setup();
		LoginActivity login = loginScreen.get();
		// Relies on the login layout's order: the first EditText found depth-first is the user
		// name, the second the password, and the first Button submits.
		List<EditText> fields = views(login.getWindow().getDecorView(), EditText.class);
		fields.get(0).setText("ada");
		fields.get(1).setText("ada-pass");
		views(login.getWindow().getDecorView(), Button.class).get(0).performClick();
		// The login answer comes back asynchronously, so the test peeks, which does not consume
		// the intent, until one has been started; getNextStartedActivity below then consumes it.
		TestBackend.await(() -> shadowOf(login).peekNextStartedActivity() != null);

		Intent toMain = shadowOf(login).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
		// By now the login has cached the community c1 in the session.
		assertEquals("c1", DJCacheUtil.readCommunityID());
		main = Robolectric.buildActivity(MainActivity.class, toMain).setup();
		// Android stops and destroys the screens that finished (Robolectric leaves that to the test).
		splashScreen.pause().stop().destroy();
		loginScreen.pause().stop().destroy();
		// The menu list is the first ListView on the main screen; its adapter fills only after the
		// backend answers, so the wait below keeps callers from getting an empty list.
		ListView menuList = views(main.get().getWindow().getDecorView(), ListView.class).get(0);
		TestBackend.await(() -> menuList.getAdapter().getCount() > 0);
		return menuList;
	}

	/** Taps the main screen's menu at position and returns the screen it opens, started. */
	private <T extends Activity> T open(ListView menuList, int position, Class<T> type) {
		// performItemClick with a null view passes position as both position and id, which fires
		// the list's OnItemClickListener as a real tap would.
		menuList.performItemClick(null, position, position);
		Intent next = shadowOf(main.get()).getNextStartedActivity();
		// The intent is resolved through the package manager instead of reading its component, so
		// an intent that names only an action still has to land on the expected class.
		assertEquals(type.getName(), app.getPackageManager().resolveActivity(next, 0).activityInfo.name);
		// setup takes the activity through create, start and resume before it is returned.
		return Robolectric.buildActivity(type, next).setup().get();
	}

	@Test
	public void launcherLogsInAndListsMenus() {
		ListView menuList = startAndLogIn();
		MainActivity main = this.main.get();

		List<String> shown = new ArrayList<>();
		for (int i = 0; i < menuList.getAdapter().getCount(); i++) {
			shown.add(String.valueOf(menuList.getAdapter().getItem(i)));
		}
		// The title is the first visible, non-empty TextView found depth-first; hidden or blank
		// TextViews before it are skipped.
		String title = views(main.getWindow().getDecorView(), TextView.class).stream()
				.filter(t -> t.getVisibility() == View.VISIBLE && t.getText().length() > 0)
				.findFirst().get().getText().toString();
		System.out.println(title);
		shown.forEach(System.out::println);
		assertEquals(app.getString(R.string.app_name), title);
		// Later taps use this order: position 0 opens sign-in, 1 dials the office and 3 opens the
		// invitation.
		assertEquals(Arrays.asList("Sign in", "Call the office", "Club site", "Invite friends"), shown);
		// The main screen started push (its bind registered this device) and synced the members' points.
		TestBackend.await(() -> server.posted("pushDevices").size() == 1
				&& Integer.valueOf(3).equals(ContactCacheUtil.loadIntegralByPersonID("p1")));

		// A tapped menu goes through NormalUtils.doEnterActivity: the logged-in person may call the office.
		menuList.performItemClick(null, 1, 1);
		// Dialling is an implicit ACTION_DIAL intent, so it is checked by action and tel: data,
		// not by component.
		Intent dial = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:02100000000", dial.getDataString());
	}

	// The sign-in menu signs a mood that the group's members list shows; the invitation reaches the QR code
	@Test
	public void signInAndInvitationMenusReachTheirScreens() {
		ListView menuList = startAndLogIn();
		SignInActivity signIn = open(menuList, 0, SignInActivity.class);
		ListView groups = views(signIn.getWindow().getDecorView(), ListView.class).get(0);
		// The sign-in screen's group list fills from the backend; the sample data gives exactly
		// one group.
		TestBackend.await(() -> groups.getAdapter().getCount() == 1);
		views(signIn.getWindow().getDecorView(), EditText.class).get(0).setText("cheerful");
		views(signIn.getWindow().getDecorView(), Button.class).get(0).performClick();
		TestBackend.await(() -> server.posted("signIns").size() == 1);
		// The tag sent is "reading", not the typed text "cheerful"; the typed text turns up later
		// as the second line of the member's row.
		assertEquals("reading", server.posted("signIns").get(0).getAsJsonObject().get("tagName").getAsString());
		// The group row's text ends in "1/2" once the new sign-in has been counted.
		TestBackend.await(() -> groups.getAdapter().getItem(0).toString().endsWith("1/2"));
		groups.performItemClick(null, 0, 0);
		PersonSignInListActivity members = Robolectric.buildActivity(PersonSignInListActivity.class,
				shadowOf(signIn).getNextStartedActivity()).setup().get();
		ListView list = (ListView) members.findViewById(R.id.signin_lv);
		// The list has a header view, so its adapter is a HeaderViewListAdapter; unwrapping it
		// gives the rows without the header, which makes index 0 the first member.
		ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		TestBackend.await(() -> rows.getCount() == 1);
		// getView with a null convertView inflates a fresh row; its first child holds the name and
		// the mood on two lines.
		ViewGroup row = (ViewGroup) rows.getView(0, null, list);
		assertEquals("Ada Lin\ncheerful", ((TextView) row.getChildAt(0)).getText().toString());

		// open still taps the main screen's menu list and reads the main activity's started
		// intents, although the sign-in and members screens were started in between.
		InviteActivity invite = open(menuList, 3, InviteActivity.class);
		views(invite.getWindow().getDecorView(), Button.class).get(0).performClick();
		assertEquals(QRCodeInviteActivity.class.getName(), shadowOf(invite).getNextStartedActivity().getComponent().getClassName());
	}

	// A pushed message's click opens that blog above the main screen, its author's crown shown
	@Test
	public void pushClickOpensTheBlogWithItsCrown() {
		startAndLogIn();
		// Waiting until p1's level 3 is cached ensures the crown can be known when the blog is
		// shown.
		TestBackend.await(() -> Integer.valueOf(3).equals(ContactCacheUtil.loadIntegralByPersonID("p1")));
		main.pause().stop(); // in the background: the message becomes a notification
		// The broadcast is limited to the app's own package; its JSON names blog b1 in community
		// c1.
		app.sendBroadcast(new Intent(PushMessageReceiver.ACTION_MESSAGE).setPackage(app.getPackageName())
				.putExtra(PushMessageReceiver.EXTRA_MESSAGE, "{\"title\":\"New blog\",\"sID\":\"b1\",\"cID\":\"c1\"}"));
		// Idling the main looper delivers the broadcast and runs whatever the receiver posts, so
		// the notification exists afterwards.
		shadowOf(Looper.getMainLooper()).idle();
		Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
		// The notification's content intent is a PendingIntent; its saved intent reopens the
		// splash, just as a tap on the notification would.
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, shadowOf(n.contentIntent).getSavedIntent()).setup().get();
		Intent toBlog = shadowOf(splash).getNextStartedActivity(); // the top one of startActivities comes first
		// The second intent consumed is the main screen, which sits beneath the blog.
		assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		// Both extras carry the message's sID, b1.
		assertEquals("b1|b1", toBlog.getStringExtra("mBlogID") + "|" + toBlog.getStringExtra("feedID"));
		BlogDetailActivity blog = Robolectric.buildActivity(BlogDetailActivity.class, toBlog).setup().get();
		FeedHeaderView header = (FeedHeaderView) blog.findViewById(R.id.publishView);
		// The blog's content only becomes visible after the backend answers.
		TestBackend.await(() -> blog.findViewById(R.id.blog_detail).getVisibility() == View.VISIBLE);
		assertEquals(View.VISIBLE, header.getUserLevel().getVisibility());
		// getCreatedFromResId tells which drawable resource built the background; crown_3 matches
		// the level 3 cached for p1.
		assertEquals(R.drawable.crown_3, shadowOf(header.getUserLevel().getBackground()).getCreatedFromResId());
	}

	/**
	 * Depth-first search that checks the root before its children, so the list follows layout
	 * order and get(0) is the first match. AdapterView children are skipped because they are
	 * adapter rows, which the tests read through the adapter instead. When nothing matches, the
	 * list is empty and get(0) throws.
	 */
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
