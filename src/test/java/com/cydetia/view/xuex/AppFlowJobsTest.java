/*
 * Robolectric tests that drive whole app flows against a stub backend started for each test: push
 * binding, notifications and clicks, logout, menu routing and access, QR code actions and comment
 * taps. Each test sends broadcasts or calls the app's utilities with a plain host activity, then
 * checks started intents, toasts, notifications and the request bodies the backend received.
 * Static push state is cleared by reflection before and after every test, and setUp must run
 * before any helper because the helpers read server and host.
 */
package com.cydetia.view.xuex;

import static com.baidu.android.pushservice.PushMessageReceiver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import com.baidu.android.pushservice.PushManager;
import com.cydetia.mobile.android.base.cache.CacheAppData;
import com.cydetia.mobile.android.framework.handler.DataCallbackHandler;
import com.cydetia.mobile.android.framework.provider.httpClient.HttpClientFactory;
import com.cydetia.mobile.esn.model.command.MAction;
import com.cydetia.mobile.esn.model.command.MCommand;
import com.cydetia.mobile.esn.model.common.MReturnData;
import com.cydetia.mobile.esn.model.feed.MFeed;
import com.cydetia.view.xuex.app.model.PresetMenu;
import com.cydetia.view.xuex.app.ui.*;
import com.cydetia.view.xuex.contact.ui.CommunityCategoryActivity;
import com.cydetia.view.xuex.feed.callback.CommentOnClickListener;
import com.cydetia.view.xuex.feed.ui.*;
import com.cydetia.view.xuex.im.ui.MessageFragment;
import com.cydetia.view.xuex.im.util.ConnectRongUtils;
import com.cydetia.view.xuex.im.util.NormalUtils;
import com.cydetia.view.xuex.login.ui.LoginActivity;
import com.cydetia.view.xuex.login.ui.SplashActivity;
import com.cydetia.view.xuex.main.model.TabModel;
import com.cydetia.view.xuex.main.service.ServiceFactory;
import com.cydetia.view.xuex.main.ui.MainActivity;
import com.cydetia.view.xuex.main.util.ConfigManager;
import com.cydetia.view.xuex.me.ui.*;
import com.cydetia.view.xuex.other.cache.DJCacheUtil;
import com.cydetia.view.xuex.other.component.push.MPushMessageReceiver;
import com.cydetia.view.xuex.other.component.push.PushCacheManager;
import com.cydetia.view.xuex.other.component.qrcode.ui.QrcodeResultActivity;
import com.cydetia.view.xuex.other.component.webview.ui.WebActivity;
import com.cydetia.view.xuex.other.component.webview.ui.WebParentFragment;
import com.cydetia.view.xuex.other.context.GlobalApplication;
import com.cydetia.view.xuex.other.shortcut.AppShortCutUtil;
import com.cydetia.view.xuex.setting.ui.SendingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import stub.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class AppFlowJobsTest {

	/**
	 * The Robolectric application; broadcasts, preferences and system services all go through it.
	 */
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Started in setUp with sample data and stopped in tearDown; posted() lists the bodies each
	 * endpoint received.
	 */
	private BackendServer server;
	/**
	 * Launcher for the flows under test; its started intents and results are read through its
	 * shadow.
	 */
	private Activity host;

	/** The receiver's message count and the push cache singleton live as long as the process. */
	private static void resetPushState() throws Exception {
		// Sets the int counter back to 0 and the singleton field to null, so each test starts with
		// the counter at 0 and a newly built cache.
		for (Field f : new Field[] { MPushMessageReceiver.class.getDeclaredField("count"),
				PushCacheManager.class.getDeclaredField("cacheManger") }) {
			f.setAccessible(true);
			f.set(null, f.getType() == int.class ? (Object) 0 : null);
		}
	}

	@Before
	public void setUp() throws Exception {
		// Cleared here as well as in tearDown, so no test depends on the static values another
		// test class left behind.
		resetPushState();
		server = TestBackend.start(app, TestBackend.sampleData());
		host = Robolectric.buildActivity(Activity.class).create().get(); // created, not showing
	}

	@After
	public void tearDown() throws Exception {
		server.stop();
		resetPushState();
	}

	private void push(String action, Consumer<Intent> extras) {
		// Targets the app's own package so only its receivers get the broadcast.
		Intent i = new Intent(action).setPackage(app.getPackageName());
		extras.accept(i);
		app.sendBroadcast(i);
		// Idling the main looper runs the receiver before push returns, so callers can assert
		// right away.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Error 0 with a user id is used as a successful bind and 1 with a null user as a failed one;
	 * app id app1 and channel ch1 are fixed.
	 */
	private void bind(int error, String user) {
		push(ACTION_BIND, i -> i.putExtra(EXTRA_ERROR_CODE, error).putExtra(EXTRA_APP_ID, "app1")
				.putExtra(EXTRA_USER_ID, user).putExtra(EXTRA_CHANNEL_ID, "ch1"));
	}

	private void message(String title) {
		// The title is pasted into the JSON as is, so it must not contain quotes or backslashes;
		// the ids f1, c1, 2 and p2 come back as extras on the notification intent.
		push(ACTION_MESSAGE, i -> i.putExtra(EXTRA_MESSAGE, "{\"title\":\"" + title
				+ "\",\"description\":\"d\",\"context\":\"c\",\"sID\":\"f1\",\"cID\":\"c1\",\"sType\":\"2\",\"pID\":\"p2\"}"));
	}

	/** Lets any request started in the background finish. */
	private static void settle() {
		// About 300 ms in all: 30 rounds of idling the main looper and sleeping 10 ms, for
		// background work that posts back to it.
		for (int i = 0; i < 30; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				// Restores the interrupt flag instead of dropping it.
				Thread.currentThread().interrupt();
			}
		}
	}

	private List<String> devices() {
		List<String> l = new ArrayList<>();
		// Device tokens in the order the pushDevices bodies were posted.
		server.posted("pushDevices").forEach(e -> l.add(e.getAsJsonObject().get("deviceToken").getAsString()));
		return l;
	}

	private Notification notification(int id) {
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
	}

	private static String title(Notification n) {
		// String.valueOf turns a missing title into the text null instead of throwing.
		return String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE));
	}

	// Bind stores ids and registers once; a message notifies with badge; a click opens SplashActivity.
	@Test
	public void pushReceiverBindsNotifiesAndOpensSplash() {
		bind(0, "u1");
		// Registration runs in the background, so the test waits for the PUSH_CREATE flag before
		// reading the cache.
		TestBackend.await(() -> DJCacheUtil.readBoolean(app, "PUSH_CREATE", false));
		PushCacheManager cache = PushCacheManager.getInstance(app);
		assertEquals("app1|u1|ch1", cache.getBDAppID() + "|" + cache.getBDUserID() + "|" + cache.getBDChannelID());
		// A second bind with another user must not register again, so only u1 is posted.
		bind(0, "u2");
		settle();
		assertEquals(List.of("u1"), devices());

		message("Hello");
		// The first message after the reset gets id 0.
		Notification n = notification(0);
		assertEquals("Hello", title(n));
		Intent open = shadowOf(n.contentIntent).getSavedIntent();
		assertEquals(SplashActivity.class.getName(), open.getComponent().getClassName());
		assertEquals(1, open.getIntExtra("appfrom", 0));
		assertEquals("f1|c1|2|p2", open.getStringExtra("notifyfeedid") + "|" + open.getStringExtra("notifycommunityid")
				+ "|" + open.getStringExtra("notifytype") + "|" + open.getStringExtra("notifypID"));
		List<Intent> sent = shadowOf(app).getBroadcastIntents();
		// The badge broadcast is expected to be the last one sent, with count 1 for one message.
		Intent badge = sent.get(sent.size() - 1);
		assertEquals(AppShortCutUtil.ACTION_BADGE, badge.getAction());
		assertEquals(1, badge.getIntExtra("badge_count", -1));

		// A notification click broadcast should start SplashActivity with the clicked title.
		push(ACTION_NOTIFICATION_CLICK, i -> i.putExtra(EXTRA_TITLE, "t").putExtra(EXTRA_DESCRIPTION, "d"));
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(SplashActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("t", started.getStringExtra("notification_title"));
	}

	// Failed bind, no network or experience mode register nothing.
	@Test
	public void registrationNeedsUserIdNetworkAndNormalMode() {
		// A failed bind stores no user id.
		bind(1, null);
		settle();
		assertNull(PushCacheManager.getInstance(app).getBDUserID());
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		android.net.NetworkInfo net = cm.getActiveNetworkInfo();
		// With no active network a successful bind still stores u1 but registers nothing; the
		// saved network is put back afterwards.
		shadowOf(cm).setActiveNetworkInfo(null);
		bind(0, "u1");
		settle();
		assertEquals("u1", PushCacheManager.getInstance(app).getBDUserID());
		shadowOf(cm).setActiveNetworkInfo(net);
		// Experience mode blocks registration and PUSH_CREATE stays false.
		CacheAppData.keep(app, "MISEXP", "ExpStateYes");
		bind(1, null);
		settle();
		assertTrue(devices().isEmpty());
		assertFalse(DJCacheUtil.readBoolean(app, "PUSH_CREATE", false));
		// Back in normal mode even a failed bind registers, using the u1 stored earlier.
		CacheAppData.keep(app, "MISEXP", "ExpStateNo");
		bind(1, null);
		TestBackend.await(() -> devices().equals(List.of("u1")));
	}

	// Sound and vibration settings, ids cycling 0..4, nothing while an activity is active.
	@Test
	public void messagesFollowSettingsCycleIdsAndWaitForBackground() {
		DJCacheUtil.keepPersonID(app, "p1");
		// Sound mode 0 for person p1 should turn the sound default off while vibration stays on.
		CacheAppData.keepInt(app, "p1_SoundMode", 0);
		// Ids cycle 0 to 4: m0 to m4 take ids 0 to 4 and m5 replaces id 0, leaving five
		// notifications.
		for (int i = 0; i < 6; i++) {
			message("m" + i);
		}
		assertEquals(5, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
				.getAllNotifications().size());
		assertEquals("m5", title(notification(0)));
		assertEquals("m1", title(notification(1)));
		Notification n = notification(0);
		assertEquals(0, n.defaults & Notification.DEFAULT_SOUND);
		assertEquals(Notification.DEFAULT_VIBRATE, n.defaults & Notification.DEFAULT_VIBRATE);

		// setup resumes the activity, so the next message should post nothing and id 1 still shows
		// m1.
		ActivityController<LoginActivity> shown = Robolectric.buildActivity(LoginActivity.class).setup();
		message("while shown");
		assertEquals("m1", title(notification(1)));
		shown.pause().stop();
		// After pause and stop the next message takes id 1, so the skipped message did not advance
		// the counter.
		message("after");
		assertEquals("after", title(notification(1)));
	}

	// Logout removes the device, stops push, clears caches, reopens login, drops the session, disconnects IM.
	@Test
	public void logoutStopsPushClearsAndReopensLogin() {
		// Logs in through intent extras and waits until the login page finishes.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent(app, LoginActivity.class)
				.putExtra("Username", "ada").putExtra("Password", "ada-pass")).setup().get();
		TestBackend.await(login::isFinishing);
		PushManager.startWork(app, 0, "key"); // its bind registers this device
		TestBackend.await(() -> devices().size() == 1);
		// Seeds each piece of state that logout is expected to clear.
		ConfigManager.bottoms = new ArrayList<>();
		DJCacheUtil.keepPersonID(app, "p1");
		DJCacheUtil.keepCommunityID("c1");
		DJCacheUtil.keep("communityName", "Riverside Study Club");
		CacheAppData.keep(app, "im_switch", "true");
		HttpClientFactory.setSession("SID=s1");
		// Read as a baseline so the check below compares by difference.
		int disconnects = ConnectRongUtils.getDisconnectCount();

		NormalUtils.doLogout(host, (GlobalApplication) app, true);

		// The reopened login page should carry the community name and the credentials used above.
		Intent next = shadowOf(host).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("Riverside Study Club|ada|ada-pass", next.getStringExtra("communityName") + "|"
				+ next.getStringExtra("Username") + "|" + next.getStringExtra("Password"));
		assertFalse(PushManager.isPushEnabled(app));
		assertNull(ConfigManager.bottoms);
		assertEquals("", DJCacheUtil.readPersonID() + DJCacheUtil.readCommunityID());
		assertNull(HttpClientFactory.getSession());
		assertEquals(disconnects + 1, ConnectRongUtils.getDisconnectCount());
		// Device removal and the sync post happen in the background, so they are awaited.
		TestBackend.await(() -> devices().isEmpty() && server.posted("basicSyncs").size() == 1);
	}

	// mobile.enter.type picks the screen; experience mode keeps the password back; IM stays when off.
	@Test
	public void logoutOpensScreenByEnterType() {
		int disconnects = ConnectRongUtils.getDisconnectCount();
		// Enter type 1 should open MainActivity and set the person id to guest within community
		// c1.
		CacheAppData.keepInt(app, "mobile.enter.type", 1);
		CacheAppData.keep(app, "enterCommunityID", "c1");
		NormalUtils.doLogout(host, (GlobalApplication) app, true);
		assertEquals(MainActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
		assertEquals("c1|guest", DJCacheUtil.readCommunityID() + "|" + DJCacheUtil.readPersonID());

		// Enter type 2 should open the community category page flagged noLogin.
		CacheAppData.keepInt(app, "mobile.enter.type", 2);
		NormalUtils.doLogout(host, (GlobalApplication) app, true);
		Intent next = shadowOf(host).getNextStartedActivity();
		assertEquals(CommunityCategoryActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(1, next.getIntExtra("noLogin", 0));

		// Enter type 0 in experience mode should pass the stored username back but not the
		// password.
		CacheAppData.keepInt(app, "mobile.enter.type", 0);
		CacheAppData.keep(app, "Username", "ada");
		CacheAppData.keep(app, "Password", "ada-pass");
		CacheAppData.keep(app, "MISEXP", "ExpStateYes");
		NormalUtils.doLogout(host, (GlobalApplication) app, true);
		next = shadowOf(host).getNextStartedActivity();
		assertEquals("ada", next.getStringExtra("Username"));
		assertFalse(next.hasExtra("Password"));
		// Passing false should drop the username as well.
		NormalUtils.doLogout(host, (GlobalApplication) app, false);
		assertFalse(shadowOf(host).getNextStartedActivity().hasExtra("Username"));
		// im_switch is never set in this test, so logout should not disconnect.
		assertEquals(disconnects, ConnectRongUtils.getDisconnectCount());
		// Lets background requests from the logouts finish before tearDown stops the server.
		settle();
	}

	/**
	 * Every test menu has id m9 and name Menu, which the routing checks expect back as sourceID,
	 * title and tagName.
	 */
	private static PresetMenu menu(String openType, String code, String content) {
		PresetMenu m = new PresetMenu();
		m.setmID("m9");
		m.setmName("Menu");
		m.setOpenType(openType);
		m.setCode(code);
		m.setContent(content);
		return m;
	}

	private Intent enter(PresetMenu m) {
		// Reset so the latest toast can only come from this call; the result is null when nothing
		// was started.
		ShadowToast.reset();
		NormalUtils.doEnterActivity(host, m);
		return shadowOf(host).getNextStartedActivity();
	}

	// Each open type and code reaches its screen and extras; TabModel maps codes to fragments.
	@Test
	public void menuRoutingByOpenTypeAndCode() {
		DJCacheUtil.keepPersonID(app, "p1");
		// The form show URL with a query, expected to map to category 12 whether the code is web
		// or other.
		String form = com.cydetia.view.xuex.main.util.Configuration.getFormShowUrl(app) + "?id=1";
		// Each row is code, URL and expected category.
		Object[][] web = { { "web", "http://h/x", 10 }, { "web", "http://h/m/p.action", 10 }, { "web", form, 12 },
				{ "serviceForm", "http://h/f", 15 }, { "store.menu.shoppingcart", "http://h/s", 21 },
				{ "sm.menu.my.orderdeal", "http://h/o", 21 }, { "sm.menu.my.inquiry", "http://h/i", 15 },
				{ "sm.menu.invitation", "http://h/v", 23 }, { "statistical_analysis", "http://h/a", 10 },
				{ "other", form, 12 } };
		for (Object[] row : web) {
			Intent i = enter(menu("webview", (String) row[0], (String) row[1]));
			assertEquals(row[0] + "", WebActivity.class.getName(), i.getComponent().getClassName());
			assertEquals(row[0] + "", row[2], i.getIntExtra("category", 0));
			// Every web menu should also carry the URL, the menu name as title and tagName, its id
			// as sourceID and sourceType 10.
			assertEquals(row[1] + "|Menu|Menu|m9|10", i.getStringExtra("web_url") + "|" + i.getStringExtra("title") + "|"
					+ i.getStringExtra("tagName") + "|" + i.getStringExtra("sourceID") + "|" + i.getStringExtra("sourceType"));
		}
		// Each row is code, expected activity, extra key and value; the personal info page gets p1
		// from the person id set above.
		Object[][] nat = { { "sm.menu.my.feeds", MyFeedActivity.class, "show_title", "Menu" },
				{ "sm.menu.my.feed.send.queue", SendingActivity.class, "show_title", "Menu" },
				{ "sm.menu.my.feed.favorites", PersonFavActivity.class, "show_title", "Menu" },
				{ "sm.menu.invitation", com.cydetia.view.xuex.contact.ui.InviteActivity.class, "show_title", "Menu" },
				{ "sm.menu.personal.info", PersonDetailActivity.class, "personID", "p1" } };
		for (Object[] row : nat) {
			Intent i = enter(menu("native", (String) row[0], "x"));
			assertEquals(((Class<?>) row[1]).getName(), i.getComponent().getClassName());
			assertEquals(row[3], i.getStringExtra((String) row[2]));
		}
		// Surrounding spaces are trimmed before the number becomes a tel: URI.
		Intent dial = enter(menu("native", "phone", " 02100000000 "));
		assertEquals(Intent.ACTION_DIAL + " tel:02100000000", dial.getAction() + " " + dial.getData());

		// Code-routed menus resolve through the manifest: the sign-in code has its screen, a code without one a toast.
		Intent sign = enter(menu("native", "sm.menu.signon", "reading"));
		assertEquals(SignInActivity.class.getName(), app.getPackageManager().resolveActivity(sign, 0).activityInfo.name);
		// The menu itself travels along, so the target page sees its content.
		assertEquals("reading", ((PresetMenu) sign.getSerializableExtra("presetMenu")).getContent());
		// An unknown code starts nothing and shows the coming-soon toast.
		assertNull(enter(menu("native", "sm.menu.unknown", "x")));
		assertEquals("敬请期待", ShadowToast.getTextOfLatestToast());
		// The custom main page with empty content starts nothing and shows the no-customer toast.
		assertNull(enter(menu("native", "sm.menu.customMainPage", "")));
		assertEquals(app.getString(R.string.no_customer_exist), ShadowToast.getTextOfLatestToast());

		// Code and expected tab fragment; phone has no tab.
		String[][] tabs = { { "header.bottomMenu.topicPreset", AppPrevFragment.class.getName() },
				{ "sm.menu.customMainPage", AppSubFragment.class.getName() },
				{ "header.bottomMenu.presonCenter", PersonFragment.class.getName() },
				{ "header.bottomMenu.workQ", DynamicFragment.class.getName() },
				{ "header.bottomMenu.atMe", MessageFragment.class.getName() }, { "phone", null },
				{ "web", WebParentFragment.class.getName() }, { "sm.menu.group", CommonParentFragment.class.getName() } };
		for (String[] t : tabs) {
			// A null class is compared as null so the phone row can match.
			Class<?> c = new TabModel(menu("native", t[0], "x")).getTabClazz();
			assertEquals(t[0], t[1], c == null ? null : c.getName());
		}
	}

	// A disabled menu shows its toast; a visitor may open web menus only.
	@Test
	public void menuAccessControl() {
		PresetMenu off = menu("webview", "web", "http://h/x");
		// Status 0 disables the menu whatever its type.
		off.setStatus(0);
		assertNull(enter(off));
		assertEquals(app.getString(R.string.new_ac_content_display_no), ShadowToast.getTextOfLatestToast());
		// No person id is set in this test, so a native menu is refused as not logged in while a
		// web menu still opens.
		assertNull(enter(menu("native", "sm.menu.my.feeds", "x")));
		assertEquals(app.getString(R.string.prompt_nologin), ShadowToast.getTextOfLatestToast());
		assertNotNull(enter(menu("webview", "web", "http://h/x")));
	}

	private MAction qr(String content) {
		// A final holder that the callback can fill and await can poll.
		AtomicReference<MReturnData<MCommand>> got = new AtomicReference<>();
		ServiceFactory.getQRService(app).processQRCode(content, new DataCallbackHandler<Void, Void, MReturnData<MCommand>>() {
			@Override
			public void onSuccess(MReturnData<MCommand> result) {
				got.set(result);
			}
		});
		TestBackend.await(() -> got.get() != null);
		// Null when the backend returned no data, as for unknown codes.
		return got.get().getData() == null ? null : got.get().getData().getAction();
	}

	// Scanned codes: join group or community opens QrcodeResultActivity, login returns 2002, others toast.
	@Test
	public void qrActionsOpenResultLoginOrToast() {
		// Joining a group starts the result page for a result, with community c1, group g1 and the
		// join-group action.
		NormalUtils.doEnterActivityByAction(host, qr("xuex://join?gID=g1"));
		org.robolectric.shadows.ShadowActivity.IntentForResult r = shadowOf(host).getNextStartedActivityForResult();
		assertEquals(QrcodeResultActivity.class.getName(), r.intent.getComponent().getClassName());
		assertEquals("c1|g1", r.intent.getStringExtra("joinCommunityID") + "|" + r.intent.getStringExtra("joinGroupID"));
		assertEquals("action.uc.join.group", ((MAction) r.intent.getSerializableExtra("action")).getCode());

		// Joining a community starts the same page without waiting for a result.
		NormalUtils.doEnterActivityByAction(host, qr("xuex://join?cID=c1"));
		Intent join = shadowOf(host).getNextStartedActivity();
		assertEquals(QrcodeResultActivity.class.getName(), join.getComponent().getClassName());
		assertEquals("c1", join.getStringExtra("joinCommunityID"));

		// An unknown QR path yields no action.
		assertNull(qr("xuex://nothing?x=1"));
		MAction other = new MAction();
		other.setCode("action.other");
		// An action code the app does not handle shows the unsupported-QR toast.
		NormalUtils.doEnterActivityByAction(host, other);
		assertEquals("不支持的二维码", ShadowToast.getTextOfLatestToast());

		// A login code should set result 2002 with the credentials and finish the host.
		NormalUtils.doEnterActivityByAction(host, qr("xuex://login?username=ada&password=ada-pass"));
		assertEquals(2002, shadowOf(host).getResultCode());
		Intent data = shadowOf(host).getResultIntent();
		assertEquals("ada|ada-pass", data.getStringExtra("username") + "|" + data.getStringExtra("password"));
		assertTrue(host.isFinishing());
	}

	// A comment tap opens the editor, the comment list (info type 13) or the detail page.
	@Test
	public void commentClickOpensEditorListOrDetail() {
		// Without a person id, even a feed with no comments only shows the not-logged-in toast.
		MFeed feed = new MFeed();
		feed.setCommentsNum(0);
		new CommentOnClickListener(feed, host).onClick(new View(host));
		assertNull(shadowOf(host).getNextStartedActivity());
		assertEquals(app.getString(R.string.prompt_nologin), ShadowToast.getTextOfLatestToast());

		DJCacheUtil.keepPersonID(app, "p1");
		// Each case is comment count, info type, expected page, extra key and value: no count
		// opens the editor, 3 comments of type 13 the list, and 3 of type 1 the detail page.
		Object[][] cases = { { null, null, CommentActivity.class, "CATEGORY", 0 },
				{ 3, "13", CommentListActivity.class, null, 0 }, { 3, "1", DetailActivity.class, "mFrom", 1 } };
		for (Object[] c : cases) {
			feed.setCommentsNum((Integer) c[0]);
			feed.setInfoType((String) c[1]);
			new CommentOnClickListener(feed, host).onClick(new View(host));
			Intent i = shadowOf(host).getNextStartedActivity();
			assertEquals(((Class<?>) c[2]).getName(), i.getComponent().getClassName());
			// The feed passed along should keep its info type.
			assertEquals(c[1], ((MFeed) i.getSerializableExtra("mFeed")).getInfoType());
			if (c[3] != null) {
				assertEquals(c[4], i.getIntExtra((String) c[3], -1));
			}
		}
	}
}
