/*
 * Robolectric tests that start the app's screens with the extras their callers would pass and
 * check views, broadcasts, toasts, started intents and results against JSON data served by a
 * BackendServer. Each test seeds data through start(json), which records the server so tearDown
 * can stop it. setUp caches community c1, its name and person p2 before any screen is launched.
 * Asynchronous loads are waited on with TestBackend.await, and queued main-looper work is run with
 * idle. Small helpers find views, such as the topbar title, and tap the rows of the latest alert
 * dialog.
 */
package com.cydetia.view.xuex;

import static com.cydetia.view.xuex.AppStartTest.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cydetia.mobile.android.framework.handler.DataCallbackHandler;
import com.cydetia.mobile.android.framework.provider.httpClient.HttpClientFactory;
import com.cydetia.mobile.esn.model.feed.MRichTextTemplate;
import com.cydetia.mobile.esn.model.groupInfo.MSignGroup;
import com.cydetia.mobile.esn.model.personInfo.MMemberIntegral;
import com.cydetia.mobile.esn.model.personInfo.MPersonBasic;
import com.cydetia.mobile.esn.model.personInfo.MPersonCard;
import com.cydetia.view.xuex.app.model.PresetMenu;
import com.cydetia.view.xuex.app.ui.PersonSignInListActivity;
import com.cydetia.view.xuex.app.ui.SignInActivity;
import com.cydetia.view.xuex.app.widget.CirclePercentView;
import com.cydetia.view.xuex.contact.ui.QRCodeInviteActivity;
import com.cydetia.view.xuex.feed.adapter.TemplateAdapter;
import com.cydetia.view.xuex.feed.model.TransformCard;
import com.cydetia.view.xuex.feed.ui.BlogDetailActivity;
import com.cydetia.view.xuex.feed.ui.NewActivity;
import com.cydetia.view.xuex.feed.view.FeedHeaderView;
import com.cydetia.view.xuex.im.adapter.ConversationListExampleAdapter;
import com.cydetia.view.xuex.main.provider.impl.MemberIntegralDao;
import com.cydetia.view.xuex.main.service.ServiceFactory;
import com.cydetia.view.xuex.main.view.TopbarView;
import com.cydetia.view.xuex.other.cache.DJCacheUtil;
import com.cydetia.view.xuex.other.component.multimage.ui.ImageBrowseActivity;
import com.cydetia.view.xuex.other.component.multimage.ui.ImageListActivity;
import com.cydetia.view.xuex.other.component.multimage.util.Util;
import com.cydetia.view.xuex.other.component.webview.ui.WebActivity;
import com.cydetia.view.xuex.other.component.webview.util.DefaultWebViewClient;
import com.cydetia.view.xuex.other.view.HintView;
import com.cydetia.view.xuex.other.widget.MListView;
import com.cydetia.view.xuex.share.model.ShareMessage;
import com.cydetia.view.xuex.share.ui.ShareUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stub.backend.BackendServer;

/** The screens, started with their callers' extras against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class ScreenJobsTest {

	private Application app;
	/**
	 * Holds every server started through start, including ones a test stops itself, so tearDown
	 * can stop them all after each test.
	 */
	private final List<BackendServer> servers = new ArrayList<>();

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		// Community c1 matches the communityID in the JSON these tests serve, and the cached name
		// is compared later with the QR screen and its share title.
		DJCacheUtil.keepCommunityID("c1");
		DJCacheUtil.keep("communityName", "Riverside Study Club");
		// p2 is the reading person; the blog tests depend on it being absent from b2's named
		// readers and present in b3's.
		DJCacheUtil.keepPersonID(app, "p2");
	}

	@After
	public void tearDown() {
		// Runs after each test, even when it fails, so no server is left running for the next
		// test.
		servers.forEach(BackendServer::stop);
	}

	private BackendServer start(String json) {
		// Serves the given JSON; tests that call this again after stopping a server get a fresh
		// one for the retry paths.
		BackendServer s = TestBackend.start(app, json);
		servers.add(s);
		return s;
	}

	private <T extends Activity> T launch(Class<T> type, Intent intent) {
		// setClass fills in the component, so callers build intents with extras only; setup()
		// drives the activity through create, start and resume before it is returned.
		return Robolectric.buildActivity(type, intent.setClass(app, type)).setup().get();
	}

	private static String text(View v) {
		// Throws ClassCastException if the view is not a TextView.
		return ((TextView) v).getText().toString();
	}

	private static String title(Activity a) {
		// Takes the first TopbarView in the window and the last TextView that views finds inside
		// it, which these tests treat as the title.
		List<TextView> t = views(views(a.getWindow().getDecorView(), TopbarView.class).get(0), TextView.class);
		return text(t.get(t.size() - 1));
	}

	private static void clickItem(int index) {
		// Must follow the click that opens the dialog, because only the latest alert dialog is
		// used.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index);
	}

	private static void idle() {
		// Delivers queued main-looper work, such as receivers for broadcasts sent with
		// sendBroadcast, before the next assertion.
		shadowOf(Looper.getMainLooper()).idle();
	}

	// ---- sign-in members

	private MListView signIn(String gID, int signNum) {
		MSignGroup g = new MSignGroup();
		g.setgID(gID);
		g.setgName("Readers");
		g.setPersonNum(50);
		g.setSignNum(signNum);
		// The group always reports 50 people; signNum is the starting sign-in count that the ring
		// shows until the data is loaded.
		return (MListView) launch(PersonSignInListActivity.class, new Intent().putExtra("signGroup", g)).findViewById(R.id.signin_lv);
	}

	private static ListAdapter rows(MListView lv) {
		// The list has a footer, so its own adapter counts one more than the member rows;
		// unwrapping gives just the rows.
		return ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter();
	}

	private static TextView loadMore(MListView lv) {
		// The last position of the wrapping adapter is the footer, whose first child is the
		// load-more text; with 12 rows that is position 12.
		return (TextView) ((ViewGroup) lv.getAdapter().getView(lv.getAdapter().getCount() - 1, null, lv)).getChildAt(0);
	}

	/**
	 * Builds 50 people, p1..p50 named N1..N50, one group g1 in c1 listing all 50, and one sign-in
	 * by p1 with mood happy.
	 */
	private String members() {
		StringBuilder people = new StringBuilder(), ids = new StringBuilder();
		for (int i = 1; i <= 50; i++) {
			people.append(i > 1 ? "," : "").append("{\"pID\":\"p").append(i).append("\",\"pName\":\"N").append(i).append("\"}");
			ids.append(i > 1 ? "," : "").append("\"p").append(i).append('"');
		}
		// LocalDate.now() dates p1's sign-in on the day the test runs, at 08:00.
		return "{\"people\":[" + people + "],\"groups\":[{\"gID\":\"g1\",\"communityID\":\"c1\",\"gName\":\"Readers\",\"members\":["
				+ ids + "]}],\"signIns\":[{\"pID\":\"p1\",\"communityID\":\"c1\",\"mood\":\"happy\",\"time\":\"" + LocalDate.now() + " 08:00:00\"}]}";
	}

	@Test // Ring, moods four to a row, load more to the last page, pull to refresh, an emptied refresh
	public void signInMembers() {
		// All 50 members of g1 are served.
		start(members());
		MListView lv = signIn("g1", 0);
		// The ring sits two levels above the list view, not inside it.
		CirclePercentView ring = ((View) lv.getParent().getParent()).findViewById(R.id.sign_percent);
		assertEquals(50, ring.getPersonNum());
		// Four members per row: the first page is 12 rows, 48 members, with more to load.
		TestBackend.await(() -> rows(lv).getCount() == 12);
		ViewGroup row = (ViewGroup) rows(lv).getView(0, null, lv);
		// p1 signed in, so its cell shows the name and then the mood on a second line.
		assertEquals("N1\nhappy", text(row.getChildAt(0)));
		assertEquals("N4", text(row.getChildAt(3)));
		assertEquals(View.VISIBLE, loadMore(lv).getVisibility());

		loadMore(lv).performClick();
		// The last two members, 49 and 50, fill a 13th row: 48 / 4 = 12 full rows, then 2 of 4
		// cells.
		TestBackend.await(() -> rows(lv).getCount() == 13);
		row = (ViewGroup) rows(lv).getView(12, null, lv);
		assertEquals("N50", text(row.getChildAt(1)));
		// Unused cells in a short row stay invisible, so the row keeps its four-column layout.
		assertEquals(View.INVISIBLE, row.getChildAt(2).getVisibility());
		assertEquals(View.GONE, loadMore(lv).getVisibility());

		pull(lv);
		// A refresh goes back to the first page of 12 rows, and the ring takes p1's sign-in,
		// moving from 0 to 1.
		TestBackend.await(() -> rows(lv).getCount() == 12 && ring.getSignNum() == 1);
		// The refresh tells other screens through a signgroup broadcast; it is the first one sent
		// in this test.
		Intent refreshed = shadowOf(app).getBroadcastIntents().get(0);
		assertEquals("signgroup", refreshed.getAction());
		assertEquals("group_refresh", refreshed.getStringExtra("type"));
		assertEquals(View.VISIBLE, loadMore(lv).getVisibility());

		boolean[] told = new boolean[1];
		// Records whether the adapter reported a change while holding no rows, proving the empty
		// result was announced to observers.
		rows(lv).registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				told[0] = rows(lv).getCount() == 0;
			}
		});
		// A second server serves g1 with an empty member list for the next refresh.
		start("{\"groups\":[{\"gID\":\"g1\",\"communityID\":\"c1\",\"gName\":\"Readers\",\"members\":[]}]}");
		pull(lv);
		// With no members, the list is empty and the footer hides.
		TestBackend.await(() -> rows(lv).getCount() == 0 && loadMore(lv).getVisibility() == View.GONE);
		assertTrue(told[0]);
	}

	private static void pull(MListView lv) {
		// Every event shares one time for down and event time; only the action and the y position
		// change.
		long t = SystemClock.uptimeMillis();
		// Each pair is an action and a y position: down at 5, then a drag to 400 and release
		// there, a 395-pixel downward pull at x 50.
		for (int[] e : new int[][] { { MotionEvent.ACTION_DOWN, 5 }, { MotionEvent.ACTION_MOVE, 400 }, { MotionEvent.ACTION_UP, 400 } }) {
			lv.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 50, e[1], 0));
		}
	}

	@Test // An error shows the error hint; reload starts again, and a closed group is told and shown
	public void errorReloadAndClosedGroup() {
		// The server is stopped at once, so the first load fails.
		start(members()).stop();
		// gID gone is not in the served data; the first load fails and the reload later finds no
		// such group.
		MListView lv = signIn("gone", 3);
		HintView hint = ((View) lv.getParent()).findViewById(R.id.hint_view);
		TestBackend.await(() -> hint.getState() == 2);
		// The list hides while the hint covers the screen.
		assertEquals(View.INVISIBLE, lv.getVisibility());

		// A fresh server lets the reload reach the data, which holds only g1.
		start(members());
		// The hint's first button starts the load again.
		views(hint, Button.class).get(0).performClick();
		String closed = app.getString(R.string.tips_group_closed);
		// The group is absent from the data, so the hint shows tips_group_closed as its first
		// text.
		TestBackend.await(() -> hint.getState() == 1 && closed.equals(text(views(hint, TextView.class).get(0))));
		// The closed group is broadcast so other screens can drop it; the extra carries the same
		// group that was passed in.
		Intent sent = shadowOf(app).getBroadcastIntents().get(0);
		assertEquals("group_close", sent.getStringExtra("type"));
		assertEquals("gone", ((MSignGroup) sent.getSerializableExtra("signGroup")).getgID());
	}

	@Test // sign-in screen: signgroup broadcasts from the members screen refresh or drop the group's row
	public void signInScreenFollowsGroupBroadcasts() {
		start(TestBackend.sampleData());
		PresetMenu menu = new PresetMenu();
		menu.setmName("Sign in");
		menu.setContent("reading");
		// The screen takes the preset menu from the presetMenu extra; its content reading is
		// passed with the name.
		SignInActivity a = launch(SignInActivity.class, new Intent().putExtra("presetMenu", menu));
		ListView groups = views(a.getWindow().getDecorView(), ListView.class).get(0);
		// The sample data yields one group row.
		TestBackend.await(() -> groups.getCount() == 1);
		MSignGroup g = new MSignGroup();
		g.setgID("g1");
		g.setgName("Readers");
		g.setPersonNum(2);
		g.setSignNum(2);
		// Sent as the members screen does after a refresh: the same action, type and signGroup
		// extra.
		app.sendBroadcast(new Intent("signgroup").putExtra("type", "group_refresh").putExtra("signGroup", g));
		idle();
		// The row text is built from the group name and both counts of the broadcast group.
		assertEquals("Readers  2/2", groups.getAdapter().getItem(0));
		// A group_close for the same gID removes its row.
		app.sendBroadcast(new Intent("signgroup").putExtra("type", "group_close").putExtra("signGroup", g));
		idle();
		assertEquals(0, groups.getCount());
	}

	// ---- QR invite

	@Test // The code loads, a tap saves it to the album, share builds the ?cID= message
	public void qrCodeSaveAndShare() throws Exception {
		start(TestBackend.sampleData());
		QRCodeInviteActivity a = launch(QRCodeInviteActivity.class, new Intent());
		ImageView qr = (ImageView) a.findViewById(R.id.qrcode_bg);
		// The code image becomes visible once the picture has loaded; a BitmapDrawable shows it
		// was decoded rather than a resource.
		TestBackend.await(() -> qr.getVisibility() == View.VISIBLE);
		assertTrue(qr.getDrawable() instanceof BitmapDrawable);
		assertEquals(View.GONE, a.findViewById(R.id.click_load).getVisibility());
		assertEquals("Riverside Study Club", text(a.findViewById(R.id.community_scan)));

		// Tapping the code opens a dialog; item 0 saves the picture.
		qr.performClick();
		clickItem(0);
		// The saved file is named from the community ID plus qr.jpg, c1 giving c1qr.jpg.
		assertEquals("c1qr.jpg", shadowOf(app.getContentResolver()).getInsertStatements().get(0).getContentValues()
				.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
		assertEquals(app.getString(R.string.text_save_success), ShadowToast.getTextOfLatestToast());

		ShareMessage[] sent = new ShareMessage[1];
		// Records the message the activity builds, then lets the normal share go ahead.
		ShareUtils share = new ShareUtils(a) {
			@Override
			public void shareMessage(Bitmap bitmap, ShareMessage message) {
				sent[0] = message;
				super.shareMessage(bitmap, message);
			}
		};
		// The listener is set as the activity would set it, so callbacks still reach the screen.
		share.setShareListenr(a);
		// The activity keeps its own ShareUtils in a private field, so reflection swaps in the
		// recording subclass.
		Field f = QRCodeInviteActivity.class.getDeclaredField("shareUtils");
		f.setAccessible(true);
		f.set(a, share);
		a.findViewById(R.id.dimension_share).performClick();
		clickItem(0);
		TestBackend.await(() -> sent[0] != null);
		// The title ends with the community name; Riverside Study Club is 20 characters, hence the
		// last 20.
		assertEquals(DJCacheUtil.read("communityName"), sent[0].getTitle().substring(sent[0].getTitle().length() - 20));
		assertTrue(sent[0].getUrl().endsWith("/weixin/qrcode?cID=c1"));
		// The share ends with the wx_nonsupport_wechat toast.
		assertEquals(app.getString(R.string.wx_nonsupport_wechat), ShadowToast.getTextOfLatestToast());
	}

	@Test // A failed load shows the default picture and "click to load"; a tap retries
	public void failedQrCodeRetries() {
		// A stopped server makes the first load of the code fail.
		start(TestBackend.sampleData()).stop();
		QRCodeInviteActivity a = launch(QRCodeInviteActivity.class, new Intent());
		ImageView qr = (ImageView) a.findViewById(R.id.qrcode_bg);
		TestBackend.await(() -> a.findViewById(R.id.click_load).getVisibility() == View.VISIBLE);
		// After a failure the image shows the default picture resource and click_load appears.
		assertEquals(R.drawable.qrcode_picture_default, shadowOf(qr.getDrawable()).getCreatedFromResId());

		start(TestBackend.sampleData());
		// With a server running again, tapping the image retries the load.
		qr.performClick();
		TestBackend.await(() -> qr.getDrawable() instanceof BitmapDrawable);
		assertEquals(View.GONE, a.findViewById(R.id.click_load).getVisibility());
	}

	// ---- blog detail

	@Test // The blog's header, title and page; share operations 2 (tip-off) and 4 (forward)
	public void blogDetail() throws Exception {
		// Stores a level 3 record for author p1 under reader p2, so the header shows the author's
		// level.
		MMemberIntegral crown = new MMemberIntegral();
		crown.setPersonID("p1");
		crown.setLevel(3);
		new MemberIntegralDao(app).insertToMember("p2", crown);
		start(TestBackend.sampleData());
		// Opens blog b1 from feed f1.
		BlogDetailActivity a = launch(BlogDetailActivity.class, new Intent().putExtra("mBlogID", "b1").putExtra("feedID", "f1"));
		FeedHeaderView h = (FeedHeaderView) a.findViewById(R.id.publishView);
		// Waits for both the blog body and the author's decoded avatar.
		TestBackend.await(() -> a.findViewById(R.id.blog_detail).getVisibility() == View.VISIBLE
				&& h.getUserHead().getDrawable() instanceof BitmapDrawable);
		assertEquals("Ada Lin", text(h.getPublishAuthor()));
		assertEquals("reading", text(h.getTagName()));
		assertFalse(text(h.getPublishTime()).isEmpty());
		assertEquals(app.getString(R.string.blog_public), text(h.getScopeName()));
		assertEquals(View.VISIBLE, h.getUserLevel().getVisibility());
		assertEquals("Why we read aloud", title(a));
		WebView web = (WebView) a.findViewById(R.id.webView);
		// The page body comes from the blog view URL with the blog ID.
		assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/blog/view?blogID=b1"));
		assertTrue(shadowOf(web).getWebViewClient() instanceof DefaultWebViewClient);

		// The share button is the right-hand action of the topbar.
		View share = views(a.getWindow().getDecorView(), TopbarView.class).get(0).findViewById(R.id.topbar_right);
		share.performClick();
		// Item 4 of the share dialog opens the tip-off page in WebActivity.
		clickItem(4);
		Intent tipoff = shadowOf(a).getNextStartedActivity();
		assertEquals(WebActivity.class.getName(), tipoff.getComponent().getClassName());
		assertTrue(tipoff.getStringExtra("web_url").endsWith("tipoff"));
		// Waits just over a second before the second tap on the share button.
		Thread.sleep(1100);
		share.performClick();
		// Item 3 forwards the blog: NewActivity gets a TransformCard whose data is the blog ID.
		clickItem(3);
		Intent forward = shadowOf(a).getNextStartedActivity();
		assertEquals(NewActivity.class.getName(), forward.getComponent().getClassName());
		assertEquals("b1", ((TransformCard) forward.getSerializableExtra("transformCard")).getData());
	}

	@Test // A blog not for me shows no permission; an error shows reload, which loads again
	public void noPermissionAndReload() {
		// Puts two blogs at the front of the blogs array; relies on sampleData containing this
		// exact text with its space.
		String data = TestBackend.sampleData().replace("\"blogs\": [",
				"\"blogs\": [{\"blogID\":\"b2\",\"personID\":\"p1\",\"title\":\"Secret\",\"rangeType\":\"1\",\"toPersonIDs\":\"p9;p1\","
				+ "\"toPersonNames\":\"Cy;Ada Lin\"},{\"blogID\":\"b3\",\"personID\":\"p1\",\"title\":\"Ours\",\"rangeType\":\"1\","
				+ "\"toPersonIDs\":\"p9;p2\",\"toPersonNames\":\"Cy;Bo Chen\"},");
		start(data);
		// Logs in as bo in c1 so the screen has a session for the reader p2.
		ServiceFactory.getLoginService(app).login("bo", "bo-pass", "c1", new DataCallbackHandler<Void, Void, MPersonCard>());
		// Waits until login has stored p2 and a session exists before opening any blog.
		TestBackend.await(() -> "p2".equals(DJCacheUtil.readPersonID()) && HttpClientFactory.getSession() != null);
		BlogDetailActivity a = launch(BlogDetailActivity.class, new Intent().putExtra("mBlogID", "b2"));
		// b2 is limited to p9 and p1, so p2 gets the no-permission notice and no reload button.
		TestBackend.await(() -> a.findViewById(R.id.notification_rl).getVisibility() == View.VISIBLE);
		assertEquals(app.getString(R.string.blog_no_permission), text(a.findViewById(R.id.notification_tv)));
		assertEquals(View.GONE, a.findViewById(R.id.button_reload).getVisibility());
		// for several named people, one of them the reader (split on ';' as BlogDetailActivity does)
		BlogDetailActivity named = launch(BlogDetailActivity.class, new Intent().putExtra("mBlogID", "b3"));
		FeedHeaderView h = (FeedHeaderView) named.findViewById(R.id.publishView);
		TestBackend.await(() -> named.findViewById(R.id.blog_detail).getVisibility() == View.VISIBLE);
		// b3 names p9 and p2, which includes the reader; the scope shows the count of names split
		// on ';', here 2.
		assertEquals("2" + app.getString(R.string.blog_person), text(h.getScopeName()));

		// Stops the first server so the next load fails.
		servers.get(0).stop();
		BlogDetailActivity b = launch(BlogDetailActivity.class, new Intent().putExtra("mBlogID", "b1"));
		TestBackend.await(() -> b.findViewById(R.id.button_reload).getVisibility() == View.VISIBLE);
		// A failed load shows blog_refresh with the reload button.
		assertEquals(app.getString(R.string.blog_refresh), text(b.findViewById(R.id.notification_tv)));
		start(data);
		// Reload fetches again from the new server and shows the blog.
		b.findViewById(R.id.button_reload).performClick();
		TestBackend.await(() -> b.findViewById(R.id.blog_detail).getVisibility() == View.VISIBLE);
		assertEquals("Why we read aloud", title(b));
	}

	// ---- image picker

	private ImageListActivity picker(ArrayList<String> images) {
		// haveSelectedCount 1 counts one picture as already chosen, so picking two gives 3/9.
		return launch(ImageListActivity.class, new Intent().putStringArrayListExtra("extra_images", images)
				.putExtra("extra_title", "Album").putExtra("haveSelectedCount", 1));
	}

	private ArrayList<String> images() throws Exception {
		ArrayList<String> paths = new ArrayList<>();
		for (String name : new String[] { "a.png", "b.png", "c.png" }) {
			File f = new File(app.getCacheDir(), name);
			// Each of the three files is a copy of qrcode.png; REPLACE_EXISTING lets a second call
			// in the same test overwrite them.
			Files.copy(new File(TestBackend.SERVER_DIR, "qrcode.png").toPath(), f.toPath(), StandardCopyOption.REPLACE_EXISTING);
			paths.add(f.getPath());
		}
		return paths;
	}

	@Test // Picks update send (n/9) and preview (n); preview opens the browser; send returns the compressed picks
	public void pickPreviewAndSend() throws Exception {
		ArrayList<String> paths = images();
		ImageListActivity a = picker(paths);
		GridView grid = a.findViewById(R.id.images_gv);
		assertEquals("Album", text(a.findViewById(R.id.tv_title)));
		// Picks the first and third pictures, a.png and c.png.
		grid.getChildAt(0).performClick();
		grid.getChildAt(2).performClick();
		// The send label counts the earlier pick too: 1 + 2 = 3 of 9, while the preview counts
		// just the two new picks.
		assertEquals(app.getString(R.string.btn_send_pic_1, "3/9"), text(a.findViewById(R.id.btn_send)));
		assertEquals(app.getString(R.string.btn_preview_1, 2), text(a.findViewById(R.id.tv_preview)));

		a.findViewById(R.id.tv_preview).performClick();
		Intent preview = shadowOf(a).getNextStartedActivity();
		assertEquals(ImageBrowseActivity.class.getName(), preview.getComponent().getClassName());
		// Preview passes exactly the picked paths, in pick order.
		assertEquals(Arrays.asList(paths.get(0), paths.get(2)), preview.getStringArrayListExtra("extra_images"));

		a.findViewById(R.id.btn_send).performClick();
		// Sending works in the background, so the test waits for the activity to finish.
		TestBackend.await(a::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		ArrayList<String> sent = shadowOf(a).getResultIntent().getStringArrayListExtra("image_paths");
		assertEquals(2, sent.size());
		for (String p : sent) {
			// Each returned path is a new, non-empty file, never one of the originals.
			assertTrue(p, new File(p).length() > 0 && !paths.contains(p));
		}
	}

	@Test // Send with nothing picked shows a tip; back saves the picks; cancel returns RESULT_CANCELED; preview without images
	public void nothingPickedBackAndCancel() throws Exception {
		ArrayList<String> paths = images();
		ImageListActivity a = picker(paths);
		// Nothing is picked yet, so send shows a tip and the screen stays open.
		a.findViewById(R.id.btn_send).performClick();
		assertEquals(app.getString(R.string.tips_no_choose_pic), ShadowToast.getTextOfLatestToast());
		assertFalse(a.isFinishing());
		((GridView) a.findViewById(R.id.images_gv)).getChildAt(1).performClick();
		// Back keeps the picks, which Util then returns from app storage.
		a.onBackPressed();
		assertEquals(Arrays.asList(paths.get(1)), Util.getSeletedImages(app));

		ImageListActivity b = picker(paths);
		// The new picker starts with the saved pick, so preview shows 1.
		assertEquals(app.getString(R.string.btn_preview_1, 1), text(b.findViewById(R.id.tv_preview)));
		b.findViewById(R.id.tv_cancel).performClick();
		assertTrue(b.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(b).getResultCode());

		// Without extras there are no images, so preview starts nothing.
		ImageListActivity none = launch(ImageListActivity.class, new Intent());
		none.findViewById(R.id.tv_preview).performClick();
		assertNull(shadowOf(none).getNextStartedActivity());
	}

	// ---- adapters in a list on screen

	private ListView onScreen(android.widget.BaseAdapter adapter) {
		// A plain activity hosts the list so adapter views are made as on a real screen.
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		ListView lv = new ListView(host);
		lv.setAdapter(adapter);
		host.setContentView(lv);
		// Lets layout run so getChildAt returns the rows.
		idle();
		return lv;
	}

	@Test // The first template starts selected; a tap selects another and tells the listener
	public void templateChooser() {
		List<MRichTextTemplate> templates = new ArrayList<>();
		// Three templates differ only by their small picture ID.
		for (String pic : new String[] { "bg_card_1", "bg_card_2", "bg_card_3" }) {
			MRichTextTemplate t = new MRichTextTemplate();
			t.setSmallPicID(pic);
			templates.add(t);
		}
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		TemplateAdapter adapter = new TemplateAdapter(host, templates);
		MRichTextTemplate[] chosen = new MRichTextTemplate[1];
		adapter.setOnTemplateListener(t -> chosen[0] = t);
		ListView lv = onScreen(adapter);
		// Position 0 starts selected and the others do not.
		assertEquals(View.VISIBLE, lv.getChildAt(0).findViewById(R.id.template_selected).getVisibility());
		assertEquals(View.GONE, lv.getChildAt(2).findViewById(R.id.template_selected).getVisibility());
		// Tapping the third row selects it and calls the listener with its template.
		lv.getChildAt(2).performClick();
		idle();
		assertEquals(templates.get(2), chosen[0]);
		// Only one template is marked: the old mark moves to the tapped row.
		assertEquals(View.GONE, lv.getChildAt(0).findViewById(R.id.template_selected).getVisibility());
		assertEquals(View.VISIBLE, lv.getChildAt(2).findViewById(R.id.template_selected).getVisibility());
	}

	@Test // Names, avatars, the five sample times and texts; a tap shows the not-logged-in toast
	public void sampleConversations() {
		start(TestBackend.sampleData());
		List<MPersonBasic> people = new ArrayList<>();
		// Five people p1..p5, matching the five sample rows.
		for (int i = 1; i <= 5; i++) {
			MPersonBasic p = new MPersonBasic();
			p.setpID("p" + i);
			p.setpName("Person " + i);
			people.add(p);
		}
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		ListView lv = onScreen(new ConversationListExampleAdapter(host, people));
		// Fixed times and texts for each row, in row order.
		String[] times = { "15:21", "13:36", "13:12", "11:02", "9:23" };
		int[] texts = { R.string.exp_content_one, R.string.exp_content_two, R.string.exp_content_three,
				R.string.exp_content_four, R.string.exp_content_five };
		for (int i = 0; i < 5; i++) {
			View row = lv.getChildAt(i);
			assertEquals("Person " + (i + 1), text(row.findViewById(R.id.tv_name)));
			assertEquals(times[i], text(row.findViewById(R.id.tv_time)));
			assertEquals(app.getString(texts[i]), text(row.findViewById(R.id.tv_content)));
		}
		ImageView avatar = lv.getChildAt(0).findViewById(R.id.aiv_logo);
		// Row 0's avatar is loaded from the backend and decoded; row 1 gets none.
		TestBackend.await(() -> avatar.getDrawable() instanceof BitmapDrawable);
		assertNull(((ImageView) lv.getChildAt(1).findViewById(R.id.aiv_logo)).getDrawable());
		// Tapping a row shows prompt_nologin.
		lv.getChildAt(0).findViewById(R.id.rl_layout).performClick();
		assertEquals(app.getString(R.string.prompt_nologin), ShadowToast.getTextOfLatestToast());
	}
}
