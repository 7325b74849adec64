/*
 * Checks the app's local state, partly against a stub backend: the session cache and its clear
 * types, IM person lookup across address book, stranger table and server, topic menu caching and
 * merging, member points and levels, per-person theme files, skins and theme broadcasts, the
 * portal background and the stranger DAO. setUp resets ThemeEngine's static ids and the contact
 * cache and stores person p1 in community c1, because this state is process-wide and would
 * otherwise carry over between tests. Tests that need the server call serve, and tearDown stops
 * it. call turns the callback-style service methods into a blocking call that returns the result
 * or rethrows the AppException.
 */
package com.cydetia.view.xuex;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cydetia.android.base.exception.AppException;
import com.cydetia.mobile.android.framework.handler.DataCallbackHandler;
import com.cydetia.mobile.esn.model.personInfo.MMemberIntegral;
import com.cydetia.mobile.esn.model.topic.MPresetMenuConfig;
import com.cydetia.view.xuex.app.model.PresetMenu;
import com.cydetia.view.xuex.app.provider.impl.TopicReceiveProviderDBImpl;
import com.cydetia.view.xuex.app.service.TopicService;
import com.cydetia.view.xuex.app.ui.CommonParentFragment;
import com.cydetia.view.xuex.contact.ui.QRCodeInviteActivity;
import com.cydetia.view.xuex.contact.util.ContactCacheUtil;
import com.cydetia.view.xuex.im.provider.impl.StrangeContactDao;
import com.cydetia.view.xuex.im.service.MIMInfoService;
import com.cydetia.view.xuex.im.util.NormalUtils;
import com.cydetia.view.xuex.main.provider.impl.MemberIntegralDao;
import com.cydetia.view.xuex.main.service.ServiceFactory;
import com.cydetia.view.xuex.main.view.TopFrameView;
import com.cydetia.view.xuex.other.cache.DJCacheUtil;
import com.cydetia.view.xuex.other.cache.DJCacheUtil.ClearType;
import com.cydetia.view.xuex.other.component.skin.CustomView;
import com.cydetia.view.xuex.other.component.skin.SkinManager;
import com.cydetia.view.xuex.other.component.skin.ThemeEngine;
import com.cydetia.view.xuex.other.context.GlobalApplication;
import com.cydetia.view.xuex.other.db.BaseDBDao;
import com.cydetia.view.xuex.other.util.DJFileUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import io.rong.imlib.model.UserInfo;
import stub.backend.BackendServer;

/** Local storage, caches and theme. */
@RunWith(RobolectricTestRunner.class)
public class LocalStateJobsTest {

	/**
	 * Sentinel recorded when onSuccess gets null, so a null result can be told apart from no
	 * answer yet.
	 */
	private static final Object NONE = new Object();
	private GlobalApplication app;
	private BackendServer server;

	@Before
	public void setUp() {
		app = (GlobalApplication) RuntimeEnvironment.getApplication();
		// ThemeEngine's ids are static, so they are cleared to keep one test's theme from leaking
		// into the next.
		ThemeEngine.currentPersonID = null;
		ThemeEngine.currentCommunityID = null;
		ContactCacheUtil.clear();
		DJCacheUtil.keepPersonID(app, "p1");
		DJCacheUtil.keepCommunityID("c1");
	}

	@After
	public void tearDown() {
		if (server != null) server.stop();
	}

	private void serve() {
		server = TestBackend.start(app, TestBackend.sampleData());
	}

	@SuppressWarnings("unchecked")
	private static <T> T call(Consumer<DataCallbackHandler<Void, Void, T>> op) {
		AtomicReference<Object> out = new AtomicReference<>();
		op.accept(new DataCallbackHandler<Void, Void, T>() {
			@Override
			public void onSuccess(T r) { out.set(r == null ? NONE : r); }

			@Override
			public void onError(AppException e) { out.set(e); }
		});
		TestBackend.await(() -> out.get() != null);
		if (out.get() instanceof AppException) throw (AppException) out.get();
		return out.get() == NONE ? null : (T) out.get();
	}

	private static int bg(View v) {
		// getCurrent picks the drawable a container such as a state list currently shows; a
		// background that is not a ColorDrawable fails with ClassCastException.
		return ((ColorDrawable) v.getBackground().getCurrent()).getColor();
	}

	private static String flags(List<PresetMenu> l) {
		// Formats each menu as id:isNew:unread joined by spaces, for example "m1:1:4 m2:0:2"; an
		// empty list gives "".
		return l.stream().map(m -> m.getmID() + ":" + m.getIsNew() + ":" + m.getUnReadNum()).collect(Collectors.joining(" "));
	}

	private static MMemberIntegral member(String pID, int level) {
		MMemberIntegral m = new MMemberIntegral();
		m.setPersonID(pID);
		m.setLevel(level);
		return m;
	}

	// Session cache: login clears the current person only, logout (exitApp) also the community and menus
	@Test
	public void cacheClearKeepsWhatLaterCallersRead() {
		DJCacheUtil.keepStatus(app, 2);
		DJCacheUtil.keep("communityName", "Club");
		DJCacheUtil.keepBoolean(app, "PUSH_CREATE", true);
		app.addPresetMenuList(List.of(new PresetMenu()));
		// ClearTypeCurrent drops the person id and resets the status from 2 to 0, but keeps the
		// community, so the expected string starts with an empty person id.
		DJCacheUtil.clear(ClearType.ClearTypeCurrent);
		assertEquals("|c1|0", DJCacheUtil.readPersonID() + "|" + DJCacheUtil.readCommunityID() + "|" + DJCacheUtil.readStatusInt(app));
		// exitApp with ClearTypeAll also empties the community and the preset menus, yet
		// communityName and PUSH_CREATE survive it.
		app.exitApp(ClearType.ClearTypeAll);
		assertEquals("", DJCacheUtil.readCommunityID());
		assertEquals("Club", DJCacheUtil.read("communityName"));
		assertTrue(DJCacheUtil.readBoolean(app, "PUSH_CREATE", false));
		assertTrue(app.getPresetMenuList().isEmpty());
	}

	// Address book first, then the stranger table, then the server (answer stored as a stranger)
	@Test
	public void imPersonFromAddressBookThenStrangerTableThenServer() {
		// Puts p2 into p1's address book for community c1 only; the values fill the table's
		// columns by position.
		new BaseDBDao(app).getWritableDatabase().execSQL(
				"insert into cydetia_address_book values ('p1', 'c1', 'p2', 'Bo in book', 'x')");
		serve();
		MIMInfoService im = ServiceFactory.getMIMInfoService(app);
		StrangeContactDao strangers = new StrangeContactDao(app);
		// In c1 the address book answers, so nothing is written to the stranger table.
		UserInfo u = call(h -> im.getIMPersonInfos("p2", h));
		assertEquals("im_p2 Bo in book", u.getUserId() + " " + u.getName());
		assertNull(strangers.findUserByPid("p1", "p2"));
		// In c2 the book has no row for p2, so the server answers and the result is stored as a
		// stranger under p1.
		DJCacheUtil.keepCommunityID("c2");
		u = call(h -> im.getIMPersonInfos("p2", h));
		assertEquals("im_p2 Bo Chen", u.getUserId() + " " + u.getName());
		assertEquals("Bo Chen", strangers.findUserByPid("p1", "p2").getName());
		server.stop();
		// Setting server to null keeps tearDown from stopping it again; the synchronous lookup
		// still finds the stranger row without a server.
		server = null;
		u = im.getIMPersonInfosSync("p2");
		assertEquals("Bo Chen", u.getName());
		assertTrue(u.getPortraitUri().toString().contains("avatar?pID=p2"));
	}

	// loadTopicConfig with nothing cached marks none new; receive keeps cached flags and saves
	@Test
	public void receiveMergesCachedFlagsAndSavesTheList() {
		serve();
		TopicService topics = ServiceFactory.getTopicService(app);
		TopicReceiveProviderDBImpl db = new TopicReceiveProviderDBImpl(app);
		// The explicit handler type fixes T, which the lambda cannot infer because the result is
		// not used.
		call((DataCallbackHandler<Void, Void, MPresetMenuConfig> h) -> topics.loadTopicConfig("c1", h));
		// With nothing cached, each menu from the server has isNew 0 and no unread count; the list
		// goes both to the database and to the application.
		assertEquals("m1:0:0 m2:0:0 m3:0:0 m4:0:0", flags(db.list("c1")));
		assertEquals("m1:0:0 m2:0:0 m3:0:0 m4:0:0", flags(app.getPresetMenuList()));
		List<PresetMenu> cached = db.list("c1");
		// Flags are set for m1 and m2, then the table is cut down to those two rows, so m3 and m4
		// are missing from the cache at the next receive.
		cached.get(0).setIsNew(1);
		cached.get(0).setUnReadNum(4);
		cached.get(0).setUnreadUpdateTime("2020-01-01 00:00:00");
		cached.get(1).setUnReadNum(2);
		cached.get(1).setUnreadUpdateTime("");
		topics.updatePresetMenu("c1", cached.get(0));
		topics.updatePresetMenu("c1", cached.get(1));
		db.deleteAndSave("c1", db.list("c1").subList(0, 2));
		List<PresetMenu> got = call(h -> topics.receive("c1", h));
		// receive keeps m1's isNew 1 and count 4 and m2's count 2, and marks m3 and m4, absent
		// from the cache, as new.
		assertEquals("m1:1:4 m2:0:2 m3:1:0 m4:1:0", flags(got));
		assertEquals("2020-01-01 00:00:00", got.get(0).getUnreadUpdateTime());
		// m2's empty update time is replaced by a non-empty one, while m1's stored time is kept.
		assertFalse(got.get(1).getUnreadUpdateTime().isEmpty());
		assertEquals(flags(got), flags(db.list("c1")));
		assertEquals(flags(got), flags(app.getPresetMenuList()));
		// Nothing was stored under community c2.
		assertEquals("", flags(db.list("c2")));
	}

	// loadPresetMenuByID reads the database first, the server only on a miss (not saved)
	@Test
	public void loadPresetMenuByIdReadsDatabaseFirst() {
		serve();
		TopicService topics = ServiceFactory.getTopicService(app);
		PresetMenu local = new PresetMenu();
		local.setmID("m1");
		local.setmName("Local");
		new TopicReceiveProviderDBImpl(app).deleteAndSave("c1", List.of(local));
		// m1 comes from the database with the name Local; m2 is missing there, so the server's
		// copy is returned, but the null lookup below shows it was not saved.
		assertEquals("Local", call((DataCallbackHandler<Void, Void, PresetMenu> h) -> topics.loadPresetMenuByID("c1", "m1", h)).getmName());
		assertEquals("Call the office", call((DataCallbackHandler<Void, Void, PresetMenu> h) -> topics.loadPresetMenuByID("c1", "m2", h)).getmName());
		assertNull(topics.loadPresetMenuInDBByID("c1", "m2"));
	}

	// The current person's rows are rewritten; levels are cached per community
	@Test
	public void memberIntegralRewritesRowsAndLevelIsCachedPerCommunity() {
		MemberIntegralDao dao = new MemberIntegralDao(app);
		// insertToMember's first argument is the owner: p1 owns rows for p1 and p9, and p2 owns a
		// row for p1.
		dao.insertToMember("p1", member("p1", 9));
		dao.insertToMember("p1", member("p9", 9));
		dao.insertToMember("p2", member("p1", 7));
		// Before any sync, p1's level is read from p1's own row: 9.
		assertEquals(Integer.valueOf(9), ContactCacheUtil.loadIntegralByPersonID("p1"));
		serve();
		// The sync rewrites only p1's rows: p9's row goes, p2's row keeps level 7, and p1's level
		// becomes 3.
		call((DataCallbackHandler<Void, Void, Void> h) -> ServiceFactory.getIntegralService(app).getMemberIntegral("c1", h));
		assertNull(dao.findMemberByPid("p1", "p9"));
		assertEquals(Integer.valueOf(7), dao.findMemberByPid("p2", "p1").getLevel());
		assertEquals(Integer.valueOf(3), ContactCacheUtil.loadIntegralByPersonID("p1"));
		dao.deleteAllMember("p1");
		dao.insertToMember("p1", member("p1", 5));
		// The level is now cached for c1, so the new row with level 5 is not read until the
		// community changes to c2.
		assertEquals(Integer.valueOf(3), ContactCacheUtil.loadIntegralByPersonID("p1"));
		DJCacheUtil.keepCommunityID("c2");
		assertEquals(Integer.valueOf(5), ContactCacheUtil.loadIntegralByPersonID("p1"));
		// p9 has no row, so the lookup gives null.
		assertNull(ContactCacheUtil.loadIntegralByPersonID("p9"));
	}

	// Defaults, a saved theme file per person and community read back, blank ids give defaults until the same login returns
	@Test
	public void themeFilePerPersonAndCommunity() {
		ThemeEngine theme = ThemeEngine.getInstance();
		// Default titleColor before any theme JSON is loaded.
		assertEquals(0xFF1E88E5, theme.getColor("titleColor"));
		theme.loadThemeColorByJson("{\"titleColor\":\"#80112233\",\"backgroundColor\":\"oops\"}");
		assertEquals(0x80112233, theme.getColor("titleColor"));
		// The invalid value "oops" gives -1, and a key missing from the JSON gives null
		// properties.
		assertEquals(-1, theme.getColor("backgroundColor"));
		assertNull(theme.getProperties("titleBackGroundColor"));
		// Loading the JSON also wrote theme.properties under the folder p1/c1.
		assertTrue(new File(DJFileUtil.getThemeResourceFolder(), "p1/c1/theme.properties").isFile());
		ThemeEngine.currentPersonID = null;
		// With the static person id cleared, getInstance finds the same colour again, read from
		// the p1/c1 file.
		assertEquals(0x80112233, ThemeEngine.getInstance().getColor("titleColor"));
		DJCacheUtil.keepCommunityID("c2");
		// In community c2 there is no file, so the default comes back; returning to c1 restores
		// the saved colour.
		assertEquals(0xFF1E88E5, ThemeEngine.getInstance().getColor("titleColor"));
		DJCacheUtil.keepCommunityID("c1");
		assertEquals(0x80112233, ThemeEngine.getInstance().getColor("titleColor"));
		DJCacheUtil.keepPersonID(app, " ");
		// A blank person id gives the default; storing p1 again brings the saved colour back.
		assertEquals(0xFF1E88E5, ThemeEngine.getInstance().getColor("titleColor"));
		DJCacheUtil.keepPersonID(app, "p1");
		assertEquals(0x80112233, ThemeEngine.getInstance().getColor("titleColor"));
	}

	// SkinManager colours from the theme and the wrapping skin enums
	@Test
	public void skinManagerUsesThemeAndWrapsSkins() {
		ThemeEngine.getInstance().loadThemeColorByJson("{\"titleColor\":\"#123456\"}");
		SkinManager skins = SkinManager.getInstance(app);
		TextView tv = new TextView(app);
		skins.setCommunity(tv, true);
		// setCommunity paints the theme's titleColor, #123456 made opaque as 0xFF123456.
		assertEquals(0xFF123456, bg(tv));
		View v = new View(app);
		skins.setCircleTheme(v, 10);
		// The circle, box and plain themes pick fixed colours by index, whatever the theme JSON
		// holds.
		assertEquals(0xffabcb1b, bg(v));
		skins.setBoxTheme(v, 8);
		assertEquals(0xff1ac5e8, bg(v));
		skins.setTheme(v, 9);
		assertEquals(0xffcccccc, bg(v));
	}

	// A "theme" broadcast re-colours a BaseTopActivity's and a BaseFragment's registered views;
	// a fragment's recreated view keeps one receiver
	@Test
	public void themeBroadcastRecoloursRegisteredViews() {
		serve();
		ThemeEngine.getInstance().loadThemeColorByJson("{\"titleColor\":\"#FF0000\",\"titleBackGroundColor\":\"#00FF00\"}");
		QRCodeInviteActivity a = Robolectric.buildActivity(QRCodeInviteActivity.class).setup().get();
		View share = a.findViewById(R.id.dimension_share);
		TextView text = (TextView) a.findViewById(R.id.qrcode_text);
		// The content root's first child is a TopFrameView, whose top bar takes
		// titleBackGroundColor.
		View top = ((TopFrameView) ((ViewGroup) a.getWindow().findViewById(android.R.id.content)).getChildAt(0)).getTopbarView();
		CommonParentFragment f = new CommonParentFragment();
		a.getSupportFragmentManager().beginTransaction().add(f, "f").commit();
		a.getSupportFragmentManager().executePendingTransactions();
		// Receivers for "theme" are counted after the fragment is added; detach and attach
		// recreate its view, and the count must not grow.
		int receivers = shadowOf(app).getReceiversForIntent(new Intent("theme")).size();
		a.getSupportFragmentManager().beginTransaction().detach(f).attach(f).commit();
		a.getSupportFragmentManager().executePendingTransactions();
		assertEquals(receivers, shadowOf(app).getReceiversForIntent(new Intent("theme")).size());
		TextView ft = new TextView(app);
		f.addCustomViews(new CustomView(ft, 1, 0xFF0000FF));
		// Colours are zeroed first, so the asserts below show that the broadcast repainted them.
		share.setBackgroundColor(0);
		text.setTextColor(0);
		top.setBackgroundColor(0);
		app.sendBroadcast(new Intent("theme"));
		// Idling the main looper delivers the broadcast to the receivers.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0xFFFF0000, bg(share));
		assertEquals(0xFFFF0000, text.getCurrentTextColor());
		assertEquals(0xFF00FF00, bg(top));
		assertEquals(0xFF0000FF, ft.getCurrentTextColor());
	}

	// setPortalBg shows the theme's background image, else (or when it fails) its colour
	@Test
	public void setPortalBgUsesThemeImageElseColour() {
		serve();
		View v = new View(app);
		NormalUtils.setPortalBg(v);
		// Without a theme, the portal background is 0xFFEDEEF2.
		assertEquals(0xFFEDEEF2, bg(v));
		ThemeEngine.getInstance().loadThemeColorByJson("{\"backgroundColor\":\"#010203\",\"backgroundImage\":\"f1\"}");
		NormalUtils.setPortalBg(v);
		// The image f1 arrives asynchronously from the backend, hence the wait for a
		// BitmapDrawable.
		TestBackend.await(() -> v.getBackground() instanceof BitmapDrawable);
		ThemeEngine.getInstance().loadThemeColorByJson("{\"backgroundColor\":\"#010203\",\"backgroundImage\":\"gone\"}");
		NormalUtils.setPortalBg(v);
		// The image "gone" cannot be loaded, so the background falls back to #010203, made opaque.
		TestBackend.await(() -> v.getBackground() instanceof ColorDrawable && bg(v) == 0xFF010203);
	}

	// Stranger contacts find, insert, update, delete, scoped by owner
	@Test
	public void strangeContactDaoFindInsertUpdateDelete() {
		StrangeContactDao dao = new StrangeContactDao(app);
		UserInfo u = new UserInfo("im_p2", "Bo", Uri.parse("http://h/1"));
		// Rows are scoped by owner: p3 sees none of p1's strangers.
		assertTrue(dao.insertToUser("p1", u));
		UserInfo found = dao.findUserByPid("p1", "p2");
		assertEquals("im_p2 Bo http://h/1", found.getUserId() + " " + found.getName() + " " + found.getPortraitUri());
		assertNull(dao.findUserByPid("p3", "p2"));
		u.setName("Bo C");
		u.setPortraitUri(Uri.parse("http://h/2"));
		// An update under p3 changes 0 rows, while the same update under p1 changes exactly one.
		assertEquals(0, dao.updateTheUser("p3", u));
		assertEquals(1, dao.updateTheUser("p1", u));
		assertEquals("Bo C http://h/2", dao.findUserByPid("p1", "p2").getName() + " " + dao.findUserByPid("p1", "p2").getPortraitUri());
		assertTrue(dao.deleteTheUser("p1", u));
		assertNull(dao.findUserByPid("p1", "p2"));
	}
}
