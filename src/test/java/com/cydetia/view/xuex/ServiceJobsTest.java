/*
 * Runs the app's services and providers end to end against a local HTTP backend that is started
 * for each test from the JSON in DATA. Each test gets a service from ServiceFactory or a provider
 * from ProviderFactory and passes it an H handler. run then idles the main looper through
 * TestBackend.await until the handler reports success or error, and ok turns an error into an
 * assertion failure. Most tests log in first with loginAs, because later calls use the token and
 * person ID that login caches in DJCacheUtil. The checks read the returned models and, through
 * posted, the request bodies the server recorded.
 */
package com.cydetia.view.xuex;

import static org.junit.Assert.*;

import android.content.Context;
import android.os.Environment;
import android.os.Looper;

import com.cydetia.android.base.exception.AppException;
import com.cydetia.android.base.exception.ErrorCode;
import com.cydetia.mobile.android.framework.handler.def.DefaultDataCallbackHandler;
import com.cydetia.mobile.esn.im.model.MIMTokenInfo;
import com.cydetia.mobile.esn.model.advertisement.MAdModel;
import com.cydetia.mobile.esn.model.attachment.MAttachment;
import com.cydetia.mobile.esn.model.common.MPageObject;
import com.cydetia.mobile.esn.model.common.MReturnData;
import com.cydetia.mobile.esn.model.common.MReturnObject;
import com.cydetia.mobile.esn.model.feed.mood.MDateMood;
import com.cydetia.mobile.esn.model.feed.mood.MPersonMood;
import com.cydetia.mobile.esn.model.groupInfo.MSignGroup;
import com.cydetia.mobile.esn.model.notification.MInviteNotification;
import com.cydetia.mobile.esn.model.notification.MNotification;
import com.cydetia.mobile.esn.model.notification.MNotificationAll;
import com.cydetia.mobile.esn.model.personInfo.MPersonBasic;
import com.cydetia.mobile.esn.model.personInfo.MPersonCard;
import com.cydetia.mobile.esn.model.topic.MTopic;
import com.cydetia.view.xuex.app.model.PresetMenu;
import com.cydetia.view.xuex.app.service.TopicService;
import com.cydetia.view.xuex.feed.model.TopicPreset;
import com.cydetia.view.xuex.login.model.MReturnWXUser;
import com.cydetia.view.xuex.login.model.WXUserInfo;
import com.cydetia.view.xuex.login.service.LoginService;
import com.cydetia.view.xuex.main.provider.ProviderFactory;
import com.cydetia.view.xuex.main.service.NotificationHttpService;
import com.cydetia.view.xuex.main.service.ServiceFactory;
import com.cydetia.view.xuex.other.cache.DJCacheUtil;
import com.cydetia.view.xuex.other.component.net.FileDownloadManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import io.rong.imlib.model.UserInfo;

import stub.backend.BackendServer;

/** The services through ServiceFactory against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class ServiceJobsTest {

	/**
	 * Backend data shared by every test, and the source of the expected values below. c1 has two
	 * topic presets and c2 has one. c1 has two system notifications, n1 and n4. wx2 has no pID, so
	 * it can still be bound. f2 is marked deleted. sf1's only handler is p2.
	 */
	static final String DATA = """
			{"people":[{"pID":"p1","pName":"Ada Lin","username":"ada","password":"pw1"},
			 {"pID":"p2","pName":"Bo Chen","username":"bo","password":"pw2"}],
			"communities":[{"cID":"c1","cName":"Club","members":["p1","p2"]},{"cID":"c2","cName":"Choir","members":["p1"]}],
			"groups":[{"gID":"g1","communityID":"c1","gName":"Readers","members":["p1","p2"]}],
			"menus":[{"mID":"m2","communityID":"c1","mName":"Phone","position":2},
			 {"mID":"m1","communityID":"c1","mName":"Sign","position":1},{"mID":"m9","communityID":"c2","mName":"Songs"}],
			"topicPresets":[{"topicPresetID":"tp1","communityID":"c1","name":"Book"},
			 {"topicPresetID":"tp2","communityID":"c1","name":"Notes"},{"topicPresetID":"tp3","communityID":"c2","name":"Hymns"}],
			"topics":[{"groupID":"g1","name":"reading","count":12},{"groupID":"g1","name":"poetry","count":5}],
			"notifications":[{"notificationID":"n1","kind":"system","communityID":"c1","time":"2024-03-01"},
			 {"notificationID":"n4","kind":"system","communityID":"c1","time":"2024-03-04"},
			 {"notificationID":"n2","kind":"atme","communityID":"c1","personID":"p1","time":"2024-03-02"},
			 {"notificationID":"n3","kind":"operation","communityID":"c1","personID":"p1","gID":"g1","time":"2024-03-03"}],
			"ads":[{"adID":"a1","customID":"c1"}],
			"files":[{"fileID":"f1","communityID":"c1","fileName":"a.png","path":"qrcode.png"},
			 {"fileID":"f2","communityID":"c1","fileName":"b.png","path":"qrcode.png","deleted":true}],
			"wechat":[{"code":"wx1","openid":"o1","pID":"p1"},{"code":"wx2","openid":"o2"}],
			"serviceFlows":[{"serviceNo":"sf1","name":"Booking","handlers":["p2"]}]}""";

	private Context ctx;
	/**
	 * Started fresh in up() for each test and stopped in down(), so records posted in one test
	 * never reach another.
	 */
	private BackendServer server;

	/** Collects one handler answer. */
	static class H<T> extends DefaultDataCallbackHandler<Void, Void, T> {
		/**
		 * Stays null when a call succeeds with a null value, as getIMPersonInfos does for an
		 * unknown person.
		 */
		T result;
		AppException error;
		/**
		 * Set by both callbacks; await polls it on the test thread while idling the main looper,
		 * which is where the callbacks run.
		 */
		boolean done;

		@Override
		public void onSuccess(T t) { result = t; done = true; }

		@Override
		public void onError(AppException e) { error = e; done = true; }
	}

	<T> H<T> run(Consumer<H<T>> call) {
		// The call only starts the request. The answer reaches h on the main looper, so nothing is
		// set until await idles it, and the test fails if 10 s pass first.
		H<T> h = new H<>();
		call.accept(h);
		TestBackend.await(() -> h.done);
		return h;
	}

	<T> T ok(Consumer<H<T>> call) {
		H<T> h = run(call);
		// Wraps the AppException as the cause, so a failing test shows the server's status or
		// error code.
		if (h.error != null) throw new AssertionError(h.error);
		return h.result;
	}

	@Before
	public void up() {
		ctx = RuntimeEnvironment.getApplication();
		// Writes DATA to a new temp folder, starts the server on a free port and stores that port
		// as the app's web_host, so every service built afterwards calls this server.
		server = TestBackend.start(ctx, DATA);
	}

	@After
	public void down() {
		// The null check covers the case where start threw in up() and server was never assigned.
		if (server != null) server.stop();
	}

	private LoginService login() { return ServiceFactory.getLoginService(ctx); }

	private void loginAs(String user, String password) {
		// The returned card is dropped; the call is made only for the token and person ID it
		// caches.
		this.<MPersonCard>ok(h -> login().login(user, password, "c1", h));
	}

	private String posted(String kind, int i, String field) {
		// Reads field from the i-th JSON object the server recorded under kind, in the order the
		// requests arrived.
		return server.posted(kind).get(i).getAsJsonObject().get(field).getAsString();
	}

	@Test
	public void loginCachesTokenAndCard_phoneCodeRegisters() {
		assertEquals("Ada Lin", this.<MPersonCard>ok(h -> login().login("ada", "pw1", "c1", h)).getpName());
		assertEquals("p1", DJCacheUtil.readPersonID());
		assertFalse(DJCacheUtil.readToken().isEmpty());
		MReturnData<Boolean> sent = ok(h -> login().sendVcode("13900000009", h));
		assertTrue(sent.getData());
		// The server makes the code, so the test takes it from the recorded vcode request.
		String code = posted("vcodes", 0, "vcode");
		MReturnData<String> reg = ok(h -> login().regByVcode("13900000009", code, h));
		assertEquals("13900000009", reg.getData());
		// After registration the phone number logs in with the code as its password.
		loginAs("13900000009", code);
		assertEquals("p3-13900000009", DJCacheUtil.readPersonID());
	}

	@Test
	public void weChatLoginBindUnbind() {
		// wx1 is linked to p1 in DATA, so this lookup must give ada's account.
		MReturnWXUser<WXUserInfo> in = ok(
				h -> ServiceFactory.getWXLoginInfoService(ctx).getWXLoginInfo("wx1", h));
		assertEquals("ada", in.getData().getUsername());
		loginAs("bo", "pw2");
		// Binds wx2, which has no person in DATA, to the logged-in account bo.
		MReturnObject bound = ok(h -> ServiceFactory.getWXLoginInfoService(ctx).bindWX("wx2", h));
		assertEquals(200, (int) bound.getCode());
		MReturnWXUser<WXUserInfo> out = ok(
				h -> ServiceFactory.getWXLoginInfoService(ctx).unBindWX("bo", h));
		// Unbinding returns the openid that had been bound, o2, together with bo's user name.
		assertEquals("o2", out.getData().getOpenid());
		assertEquals("bo", out.getData().getUsername());
	}

	@Test
	public void currentAdAndVisit() {
		MReturnData<MAdModel> ad = ok(
				h -> ServiceFactory.getAdService(ctx).getCurrentAd("p1", "c1", h));
		assertEquals("a1", ad.getData().getAdID());
		MReturnData<String> visits = ok(h -> ServiceFactory.getAdService(ctx).recordVisitAd("a1", "p1", "c1", "1", h));
		assertEquals("1", visits.getData());
		assertEquals("p1", posted("adVisits", 0, "personID"));
	}

	@Test
	public void imTokensAndPersonInfos() {
		loginAs("ada", "pw1");
		var im = ServiceFactory.getMIMInfoService(ctx);
		// The method reference can't fix T by itself, so the explicit type witness on ok is
		// needed.
		String token = this.<MReturnWXUser<MIMTokenInfo>>ok(im::getMIMTokenInfo)
				.getData().getToken();
		assertTrue(token.startsWith("im-p1-"));
		// A refresh must give a different token from the first one.
		assertNotEquals(token, this.<MReturnWXUser<MIMTokenInfo>>ok(
				im::refreshMIMTokenInfo).getData().getToken());
		assertEquals("Bo Chen", this.<MPersonBasic>ok(
				h -> im.getPersonInfos("p2", h)).getpName());
		assertEquals("Bo Chen", this.<UserInfo>ok(h -> im.getIMPersonInfos("p2", h)).getName());
		// An unknown person gives a successful call with a null value, not onError.
		assertNull(this.<UserInfo>ok(h -> im.getIMPersonInfos("p9", h)));
	}

	@Test
	public void topicsAndPresetMenus() {
		loginAs("ada", "pw1");
		TopicService t = ServiceFactory.getTopicService(ctx);
		// The call without a community uses the one cached at login, c1, so it returns c1's two
		// presets.
		assertEquals(2, this.<List<TopicPreset>>ok(t::publish).size());
		assertEquals("Notes", this.<TopicPreset>ok(h -> t.publish("tp2", h)).getName());
		assertEquals(2, this.<List<TopicPreset>>ok(h -> t.getTopicPresetAll("c1", h)).size());
		// With 1 as the count, only one of g1's two topics comes back.
		assertEquals(1, this.<List<MTopic>>ok(h -> t.hot("c1", "g1", 1, h)).size());
		// Finds "poetry" from "POE", so the search ignores case.
		assertEquals(1, this.<List<MTopic>>ok(h -> t.search("c1", "g1", "POE", h)).size());
		assertEquals("Phone", this.<PresetMenu>ok(h -> t.loadPresetMenuInServerByID("c1", "m2", h)).getmName());
		assertEquals("Phone", this.<PresetMenu>ok(h -> t.receive("c1", "m2", h)).getmName());
		DJCacheUtil.keepCommunityID("c2"); // switched to the second community
		assertEquals("Songs", this.<List<PresetMenu>>ok(h -> t.receive("c2", h)).get(0).getmName());
		// After the switch, the same call returns c2's single preset, which shows that publish
		// reads the cached community on each call.
		assertEquals("Hymns", this.<List<TopicPreset>>ok(t::publish).get(0).getName());
	}

	@Test
	public void signInAddHistoryGroupAndPersons() {
		loginAs("ada", "pw1");
		var s = ServiceFactory.getSignInService(ctx);
		MReturnObject added = ok(h -> s.addSignIn("reading", "c1", "1,2", "glad", h));
		assertEquals(200, (int) added.getCode());
		// Exactly one entry, ada's sign-in that was just added.
		assertEquals(1, this.<MPageObject<MPersonMood>>ok(h -> s.getSignInHistory("reading", "c1", "week", h)).getContent().size());
		MSignGroup g = this.<MPageObject<MSignGroup>>ok(h -> s.getGroupSignInList("c1", "g1", 1, h)).getContent().get(0);
		// g1 has the two members p1 and p2, and only p1 has signed in.
		assertEquals(2, (int) g.getPersonNum());
		assertEquals(1, (int) g.getSignNum());
		MPageObject<MDateMood> p = ok(h -> s.getPersonSignInList("g1", "c1", 1, 1, h));
		// Two members at one per page give two pages.
		assertEquals(2, (int) p.getTotalPage());
		assertEquals("glad", p.getContent().get(0).getMood());
	}

	@Test
	public void notificationsPagedAndInviteHandled() {
		loginAs("ada", "pw1");
		NotificationHttpService n = ServiceFactory.getNotificationHttpService(ctx);
		assertNotNull(this.<MNotificationAll>ok(h -> n.getAllNotifications("c1", h)));
		// The third argument is the page and the fourth the page size. c1's two system
		// notifications at one per page give 2 pages, and page 2 holds one of them.
		MPageObject<MNotification> sys = ok(h -> n.getSystemNotifications(0, "c1", 2, 1, h));
		assertEquals(1, sys.getContent().size());
		assertEquals(2, (int) sys.getTotalPage());
		assertEquals(1, this.<MPageObject<MNotification>>ok(h -> n.getAtMeNotifications(0, "c1", 1, 10, h)).getContent().size());
		// c2 has no notifications, so the same query returns an empty page rather than an error.
		assertEquals(0, this.<MPageObject<MNotification>>ok(h -> n.getAtMeNotifications(0, "c2", 1, 10, h)).getContent().size());
		assertEquals(1, this.<MPageObject<MInviteNotification>>ok(h -> n.getOperationNotifications(0, "c1", 1, 10, h)).getContent().size());
		this.<Void>ok(h -> n.handleInviteNotification("n3", "", 1, "c1", h));
		// Once handled, n3 is gone from the list queried with 0 and appears in the list queried
		// with 1.
		assertEquals(0, this.<MPageObject<MInviteNotification>>ok(h -> n.getOperationNotifications(0, "c1", 1, 10, h)).getContent().size());
		assertEquals(1, this.<MPageObject<MInviteNotification>>ok(h -> n.getOperationNotifications(1, "c1", 1, 10, h)).getContent().size());
		assertEquals(1, server.posted("inviteAnswers").size());
	}

	@Test
	public void fileShortChainAndDownload() throws Exception {
		loginAs("ada", "pw1");
		MReturnObject chain = ok(h -> ServiceFactory.getFileService(ctx).getFileShortChain("f1", "c1", h));
		HttpURLConnection c = (HttpURLConnection) new URL((String) chain.getData()).openConnection();
		// Redirects are turned off so that the 302 and its Location header can be checked instead
		// of being followed.
		c.setInstanceFollowRedirects(false);
		assertEquals(302, c.getResponseCode());
		assertTrue(c.getHeaderField("Location").endsWith("/file/download?fileID=f1&communityID=c1"));
		assertEquals("a.png", posted("shortChains", 0, "title"));
		File f = ProviderFactory.getFileProvider(ctx).downloadFile(DJCacheUtil.readToken(), "f1", "c1");
		// f1's path in DATA is qrcode.png, which start copied next to the data, so the download
		// must match that file byte for byte.
		assertArrayEquals(Files.readAllBytes(new File(TestBackend.SERVER_DIR, "qrcode.png").toPath()),
				Files.readAllBytes(f.toPath()));
	}

	@Test
	public void serviceFlowDistribution() {
		loginAs("ada", "pw1");
		MReturnObject d = ok(h -> ServiceFactory.getServiceFlowService(ctx).getDistribution("sf1", "c1", h));
		Map<?, ?> data = (Map<?, ?>) d.getData();
		// The handler's name comes from sf1's handler p2, and the current user comes from the
		// login.
		assertEquals("Bo Chen", data.get("handlerName"));
		assertEquals("p1", data.get("currentUserNo"));
	}

	@Test
	public void portalForward() {
		loginAs("ada", "pw1");
		ProviderFactory.getPortalProvider(ctx).forward("pg1", "1", "2", true);
		// Checked without await, so this relies on forward having sent its request by the time it
		// returns.
		assertEquals("pg1", posted("portalForwards", 0, "pageID"));
		assertEquals("p1", posted("portalForwards", 0, "pID"));
	}

	@Test
	public void pushDeviceAddRemove() {
		// No login comes first, so adding and removing a push device must work without a cached
		// token.
		this.<Void>ok(h -> ServiceFactory.getThePushService(ctx).addPushDevice("dev1", h));
		assertEquals("2", posted("pushDevices", 0, "appType"));
		this.<Void>ok(h -> ServiceFactory.getThePushService(ctx).removePushDevice("dev1", h));
		// Removing the device deletes its record, which leaves the list empty.
		assertEquals(0, server.posted("pushDevices").size());
	}

	static class FileCb implements FileDownloadManager.IFileCallback {
		String path, error;
		/**
		 * Holds only the size from the latest progress update.
		 */
		int progress;
		boolean offMain;

		public void onProgressUpdate(int size) {
			progress = size;
			// The |= latches true as soon as any update runs off the main looper, and later
			// main-thread updates can't clear it.
			offMain |= Looper.myLooper() != Looper.getMainLooper();
		}

		public void onFileLoaded(String p) { path = p; }

		public void onFileError(String m) { error = m; }
	}

	/**
	 * Only the file ID and name are set, which is all that loadFile needs in these tests.
	 */
	static MAttachment attachment(String fileID, String name) {
		MAttachment a = new MAttachment();
		a.setFileID(fileID);
		a.setFileName(name);
		return a;
	}

	private FileCb load(String fileID, String name) {
		FileCb cb = new FileCb();
		// A null return means the file has to be downloaded, and the outcome arrives through cb.
		// The wait ends on either a path or an error.
		assertNull(FileDownloadManager.loadFile(ctx, DJCacheUtil.readToken(), attachment(fileID, name), "c1", cb));
		TestBackend.await(() -> cb.path != null || cb.error != null);
		return cb;
	}

	@Test
	public void fileDownloadManagerLoadsOnceThenFindsItLocally() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		loginAs("ada", "pw1");
		FileCb cb = load("f1", "a.png");
		assertNull(cb.error);
		assertArrayEquals(Files.readAllBytes(new File(TestBackend.SERVER_DIR, "qrcode.png").toPath()),
				Files.readAllBytes(new File(cb.path).toPath()));
		// The last progress update carries the full byte count of the saved file.
		assertEquals(new File(cb.path).length(), cb.progress);
		// Every progress update ran on the main looper.
		assertFalse(cb.offMain);
		// A second load with an empty token and no callback returns the same path straight away,
		// so the file is found locally and no request is made.
		assertEquals(cb.path, FileDownloadManager.loadFile(ctx, "", attachment("f1", "a.png"), "c1", null));
	}

	// error paths: wrong password, failing request, deleted file
	@Test
	public void errorsReachTheHandlers() {
		H<MPersonCard> wrong = run(h -> login().login("ada", "nope", "c1", h));
		// A wrong password reaches onError with ErrorCode e9000 rather than an HTTP status.
		assertEquals(ErrorCode.e9000, wrong.error.getErrorCode());
		H<TopicPreset> missing = run(h -> ServiceFactory.getTopicService(ctx).publish("none", h));
		// An unknown preset ID fails with status 404, which is carried in the AppException's
		// response code.
		assertEquals(404, missing.error.getResponseCode());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		loginAs("ada", "pw1");
		// For a file marked deleted, the server's message is passed to onFileError and no file is
		// written.
		assertEquals("文件已删除", load("f2", "b.png").error);
	}
}
