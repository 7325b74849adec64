/*
 * Checks helper classes under Robolectric: image compression and the stored image selection, SD
 * card state, Weibo and WeChat sharing, the GET and POST request factories with their parsers and
 * error callback, gzip and hex helpers, view-type lookup, topic icons and the proximity-driven
 * SoundManager. Each test builds its own inputs. The Weibo test uses the stub backend and the
 * request test a local com.sun HttpServer on a free port, and both stop them in finally. Small
 * factories supply the fixtures: png writes transparent images into the cache dir, message builds
 * one ShareMessage, vo describes a request, and gzip and feeds build response bodies.
 */
package com.cydetia.view.xuex;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;

import com.cydetia.mobile.android.base.cache.CacheAppData;
import com.cydetia.mobile.esn.model.common.MError;
import com.cydetia.mobile.esn.model.common.MPageObject;
import com.cydetia.mobile.esn.model.feed.MFeed;
import com.cydetia.view.xuex.feed.model.ViewType;
import com.cydetia.view.xuex.feed.view.BFeedView;
import com.cydetia.view.xuex.im.util.NormalUtils;
import com.cydetia.view.xuex.main.callback.IDataCallback;
import com.cydetia.view.xuex.main.callback.SoundManager;
import com.cydetia.view.xuex.other.component.multimage.util.MultImageUtils;
import com.cydetia.view.xuex.other.component.multimage.util.SDcardUtil;
import com.cydetia.view.xuex.other.component.multimage.util.Util;
import com.cydetia.view.xuex.other.component.net.GZipUtil;
import com.cydetia.view.xuex.other.component.net.RequestGetFactory;
import com.cydetia.view.xuex.other.component.net.RequestPostFactory;
import com.cydetia.view.xuex.other.model.RequestVo;
import com.cydetia.view.xuex.other.parser.ErrorParser;
import com.cydetia.view.xuex.other.parser.FeedParser;
import com.cydetia.view.xuex.share.IShareListener;
import com.cydetia.view.xuex.share.model.ShareMessage;
import com.cydetia.view.xuex.share.platform.SinaWeiBoShare;
import com.cydetia.view.xuex.share.platform.WXShare;
import com.cydetia.view.xuex.share.tools.AccessTokenKeeper;
import com.cydetia.view.xuex.share.tools.SystemShareUtil;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sun.net.httpserver.HttpServer;

import org.apache.http.message.BasicHttpResponse;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.HttpVersion;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.GZIPOutputStream;

import stub.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class HelperJobsTest {

	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Writes a w×h transparent ARGB_8888 PNG named name into the app cache dir, overwriting any
	 * file of that name, and returns the file.
	 */
	private File png(String name, int w, int h) throws Exception {
		File f = new File(app.getCacheDir(), name);
		try (FileOutputStream out = new FileOutputStream(f)) {
			Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return f;
	}

	// compressImage writes smaller copies of the existing images and reports their paths.
	@Test
	public void compressImageWritesSmallerCopies() throws Exception {
		// Three inputs: a large image, a small one and a path that was never written; only the two
		// existing images come back.
		ArrayList<String> in = new ArrayList<>(List.of(png("big.png", 2560, 1600).getPath(),
				png("small.png", 40, 30).getPath(), new File(app.getCacheDir(), "gone.png").getPath()));
		AtomicReference<ArrayList<String>> out = new AtomicReference<>();
		// compressImage reports through a callback that may run on another thread, hence the
		// AtomicReference and the wait.
		MultImageUtils.compressImage(in, out::set);
		TestBackend.await(() -> out.get() != null);
		assertEquals(2, out.get().size());
		assertNotEquals(out.get().get(0), out.get().get(1));
		// Traced from the asserts: 2560×1600 comes back as 1280×800, half on each side, while
		// 40×30 keeps its size.
		int[][] sizes = { { 1280, 800 }, { 40, 30 } };
		for (int i = 0; i < 2; i++) {
			BitmapFactory.Options o = new BitmapFactory.Options();
			o.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(out.get().get(i), o);
			assertArrayEquals(sizes[i], new int[] { o.outWidth, o.outHeight });
		}
		// out is first set to a non-null list, so the assertNull proves that the empty-input call
		// invoked the callback with null right away, without any wait.
		out.set(new ArrayList<>());
		MultImageUtils.compressImage(new ArrayList<>(), out::set);
		assertNull(out.get());
	}

	// The picked images are saved, read back and cleared; SDcardUtil checks state and free space.
	@Test
	public void selectionStorageAndSdCard() {
		Util.saveSelectedImags(app, new ArrayList<>(List.of("/a.jpg", "/b.jpg")));
		// Saving null leaves the earlier list in place, as the next assert shows.
		Util.saveSelectedImags(app, null);
		assertEquals(List.of("/a.jpg", "/b.jpg"), Util.getSeletedImages(app));
		Util.clearSelectedImages(app);
		assertTrue(Util.getSeletedImages(app).isEmpty());

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// 262144 available blocks; the checks at 1023 and 1024 below bracket the limit these stats
		// give.
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 300000, 262144, 262144);
		assertTrue(SDcardUtil.hasExternalStorage());
		assertTrue(SDcardUtil.isAvaiableSpace(1023));
		assertFalse(SDcardUtil.isAvaiableSpace(1024));
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		// When unmounted, both checks fail, even for a request of 0.
		assertFalse(SDcardUtil.hasExternalStorage() || SDcardUtil.isAvaiableSpace(0));
	}

	/** Records the last result a share listener got. */
	static class Result implements IShareListener {
		/**
		 * volatile because share callbacks may arrive on another thread while the test thread
		 * waits on this field; null means no result yet.
		 */
		volatile String got;

		public void onSuccess() { got = "ok"; }

		public void onCancle() { got = "cancel"; }

		/**
		 * The message is appended as given, so a null message reads "fail:null".
		 */
		public void onFail(String message) { got = "fail:" + message; }
	}

	private static ShareMessage message() {
		return new ShareMessage().setTitle("Book fair").setDescription("Spring at the club").setUrl("http://h/s");
	}

	/**
	 * Builds a new SinaWeiBoShare and calls init before returning it; the tests only call share on
	 * instances made here.
	 */
	private static SinaWeiBoShare weibo(Context ctx) {
		SinaWeiBoShare s = new SinaWeiBoShare(ctx);
		s.init();
		return s;
	}

	// Without a token Weibo authorizes first; with one the upload reaches the backend; failures and responses reach the listener.
	@Test
	public void weiboAuthorizesThenUploads() throws Exception {
		BackendServer server = TestBackend.start(app, TestBackend.sampleData());
		try {
			Result r = new Result();
			SinaWeiBoShare first = weibo(app);
			// No token is stored yet, so this share starts authorization and posts nothing.
			first.share(message(), r);
			// Reflection reaches the private WeiboAuth, so the test can deliver the authorization
			// result itself.
			Field f = SinaWeiBoShare.class.getDeclaredField("mWeiboAuth");
			f.setAccessible(true);
			Bundle token = new Bundle();
			token.putString("access_token", "wb-token");
			token.putString("expires_in", "3600");
			((WeiboAuth) f.get(first)).getAuthListener().onComplete(token);
			assertEquals(app.getString(R.string.sina_auth_success), ShadowToast.getTextOfLatestToast());
			assertEquals("wb-token", AccessTokenKeeper.readAccessToken(app).getToken());
			// Authorization alone posts nothing to the backend's "weibo" endpoint.
			assertTrue(server.posted("weibo").isEmpty());

			// A new instance now finds the saved token and uploads.
			weibo(app).share(message(), r);
			TestBackend.await(() -> r.got != null);
			assertEquals("ok", r.got);
			com.google.gson.JsonObject st = server.posted("weibo").get(0).getAsJsonObject();
			// The text joins the app tag, the title and the description cut to "Spring at ..."
			// before the URL.
			assertEquals("【xuex】Book fair-Spring at ...http://h/s", st.get("text").getAsString());
			// picBytes counts the uploaded image bytes; any positive count means a picture went
			// along.
			assertTrue(st.get("picBytes").getAsInt() > 0);

			// With the backend stopped, the upload fails and the listener receives a null message.
			server.stop();
			r.got = null;
			weibo(app).share(message(), r);
			TestBackend.await(() -> r.got != null);
			assertEquals("fail:null", r.got);

			// onResponse maps errCode 0, 1 and 2 to success, cancel and failure with errMsg; the
			// first instance still reports to r, which it got from its own share call.
			String[] expected = { "ok", "cancel", "fail:denied" };
			for (int code = 0; code < 3; code++) {
				BaseResponse resp = new BaseResponse();
				resp.errCode = code;
				resp.errMsg = "denied";
				first.onResponse(resp);
				assertEquals(expected[code], r.got);
			}
		} finally {
			server.stop();
		}
	}

	// WeChat missing shows its toast; SystemShareUtil hands the share extras on.
	@Test
	public void wechatMissingAndSystemShareExtras() {
		Result r = new Result();
		WXShare wx = new WXShare(app, WXShare.TO_TIMELINE);
		wx.share(message(), r);
		assertEquals(app.getString(R.string.wx_nonsupport_wechat), ShadowToast.getTextOfLatestToast());
		// No WeChat app exists under Robolectric, so share shows the toast and never calls the
		// listener.
		assertFalse(wx.isInstalled());
		assertNull(r.got);

		Intent current = new Intent().putExtra("shareContent", "hello")
				.putParcelableArrayListExtra("shareImage", new ArrayList<>(List.of(Uri.parse("file:///a.jpg"))));
		Intent start = new Intent(), end = new Intent();
		// Both helpers copy shareContent and shareImage; they differ only in the "from" extra, 2
		// for the start and 8 for the end.
		SystemShareUtil.transShareBundle(start, current);
		SystemShareUtil.transShareBundleEnd(end, current);
		for (Intent i : new Intent[] { start, end }) {
			assertEquals("hello", i.getStringExtra("shareContent"));
			assertEquals(Uri.parse("file:///a.jpg"), i.getParcelableArrayListExtra("shareImage").get(0));
		}
		assertEquals(2, start.getIntExtra("from", 0));
		assertEquals(8, end.getIntExtra("from", 0));
	}

	/**
	 * Gzips s as UTF-8; closing the GZIPOutputStream in try-with-resources writes the trailer
	 * before the bytes are read.
	 */
	private static byte[] gzip(String s) throws Exception {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		try (GZIPOutputStream z = new GZIPOutputStream(b)) {
			z.write(s.getBytes(StandardCharsets.UTF_8));
		}
		return b.toByteArray();
	}

	/**
	 * JSON for a one-page feed whose single item carries the given id, infoType 13 and two
	 * comments; the server echoes the query into the id so the test can see what was sent.
	 */
	private static String feeds(String id) {
		return "{\"content\":[{\"feedID\":\"" + id + "\",\"infoType\":\"13\",\"commentsNum\":2}],\"totalPage\":1}";
	}

	/**
	 * Describes a request to the url_gototipoff resource with one parameter q; FeedParser reads
	 * the answer, and errorParser may be null to test the error path without it.
	 */
	private RequestVo vo(String q, boolean withErrorParser) {
		RequestVo vo = new RequestVo();
		vo.context = app;
		vo.requestUrl = R.string.url_gototipoff;
		vo.requestDataMap = new HashMap<>();
		vo.requestDataMap.put("q", q);
		vo.parser = new FeedParser();
		vo.errorParser = withErrorParser ? new ErrorParser() : null;
		return vo;
	}

	// RequestGet/RequestPost do the request a RequestVo describes and parse the answer; errors go to errorParser.
	@Test
	@SuppressWarnings("unchecked")
	public void requestFactoriesRequestAndParse() throws Exception {
		// Port 0 picks a free port. The handler answers by method: a GET gets a gzipped body with
		// Content-Encoding set, a POST gets a plain one, and q=bad gets a 400 with error JSON.
		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		http.createContext("/tipoff", ex -> {
			boolean get = "GET".equals(ex.getRequestMethod());
			// q is the raw query for GET and the form body for POST, for example q=a+b for the
			// value "a b".
			String q = get ? ex.getRequestURI().getQuery() : new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			byte[] body;
			try {
				body = q.equals("q=bad") ? "{\"errorCode\":1003,\"errorMessage\":\"expired\"}".getBytes()
						: get ? gzip(feeds("get-" + q)) : feeds("post-" + q).getBytes();
			} catch (Exception e) {
				// An HttpHandler may only throw IOException, so the checked Exception from gzip is
				// wrapped.
				throw new java.io.IOException(e);
			}
			if (get && !q.equals("q=bad")) {
				ex.getResponseHeaders().set("Content-Encoding", "gzip");
			}
			ex.sendResponseHeaders(q.equals("q=bad") ? 400 : 200, body.length);
			ex.getResponseBody().write(body);
			ex.close();
		});
		http.start();
		try {
			// Points the request factories at the local server through the cached web_host, so
			// url_gototipoff requests reach the /tipoff context.
			CacheAppData.keep(app, "web_host", "http://127.0.0.1:" + http.getAddress().getPort());
			MPageObject<MFeed> got = (MPageObject<MFeed>) new RequestGetFactory().produce().request(vo("a b", true));
			// "a b" arrives form-encoded as a+b, and the gzipped GET body is inflated before
			// FeedParser reads it.
			assertEquals("get-q=a+b|13|2", got.getContent().get(0).getFeedID() + "|" + got.getContent().get(0).getInfoType()
					+ "|" + got.getContent().get(0).getCommentsNum());
			MPageObject<MFeed> posted = (MPageObject<MFeed>) new RequestPostFactory().produce().request(vo("x", true));
			assertEquals("post-q=x", posted.getContent().get(0).getFeedID());
			// A 400 answer with an errorParser set comes back as an MError instead of throwing.
			MError error = (MError) new RequestPostFactory().produce().request(vo("bad", true));
			assertEquals("1003 expired", error.getErrorCode() + " " + error.getErrorMessage());
			try {
				// Without an errorParser, the same error answer throws IOException.
				new RequestGetFactory().produce().request(vo("bad", false));
				fail("an error answer without errorParser throws");
			} catch (java.io.IOException expected) {
			}
			// handleError returns true only for code 1003 with a non-null IErrorCallback; code
			// 1004, or a null callback, gives false.
			IDataCallback withCallback = callback(() -> { });
			assertTrue(withCallback.handleError(error, false));
			error.setErrorCode(1004);
			assertFalse(withCallback.handleError(error, false));
			error.setErrorCode(1003);
			assertFalse(callback(null).handleError(error, false));
		} finally {
			http.stop(0);
		}
	}

	/**
	 * IDataCallback whose abstract hooks do nothing, so handleError can be tested on its own with
	 * the given IErrorCallback, which may be null.
	 */
	private static IDataCallback callback(com.cydetia.view.xuex.main.callback.IErrorCallback cb) {
		return new IDataCallback(cb) {
			public void onSuccess(Object data, boolean firstInstall) { }

			public void onRequestError(Object data, boolean firstInstall) { }

			public void onNoNetwork(String data, boolean firstInstall) { }

			public void onLocaleError(String data, boolean firstInstall) { }
		};
	}

	// GZipUtil, ViewType, the hex and topic-icon helpers, and the default portal background.
	@Test
	public void smallHelpers() throws Exception {
		BasicHttpResponse zipped = new BasicHttpResponse(HttpVersion.HTTP_1_1, 200, "OK");
		// The header value is upper case, and GZipUtil still inflates the body.
		zipped.setHeader("Content-Encoding", "GZIP");
		zipped.setEntity(new ByteArrayEntity(gzip("签到 ok")));
		assertEquals("签到 ok", GZipUtil.getContent(zipped));
		BasicHttpResponse plain = new BasicHttpResponse(HttpVersion.HTTP_1_1, 200, "OK");
		// Without the header, the body is read as plain UTF-8 text, Chinese included.
		plain.setEntity(new ByteArrayEntity("签到 ok".getBytes(StandardCharsets.UTF_8)));
		assertEquals("签到 ok", GZipUtil.getContent(plain));
		// A null response gives null instead of throwing.
		assertNull(GZipUtil.getContent(null));

		// View type 2 maps to BFeedView and 4 to nothing; containsValue is true for 3 and false
		// for -1.
		assertEquals(BFeedView.class, ViewType.classWithViewType(2));
		assertNull(ViewType.classWithViewType(4));
		assertTrue(ViewType.containsValue(3) && !ViewType.containsValue(-1));

		// The bytes cover zero, one needing a leading 0 (15 → "0f"), 16, a high byte and -1, which
		// must print as "ff", not as a negative value; hexStringToByte gives back the same array.
		byte[] bytes = { 0, 15, 16, (byte) 0xab, -1 };
		assertEquals("000f10abff", NormalUtils.bytesToHexString(bytes));
		assertArrayEquals(bytes, NormalUtils.hexStringToByte("000f10abff"));

		// getTopicIcon looks up a string resource by name and falls back to icon_topic_default for
		// unknown or blank names.
		assertEquals(Integer.valueOf(R.string.icon_group), NormalUtils.getTopicIcon(app, "icon_group"));
		assertEquals(Integer.valueOf(R.string.icon_topic_default), NormalUtils.getTopicIcon(app, "no_such_icon"));
		assertEquals(Integer.valueOf(R.string.icon_topic_default), NormalUtils.getTopicIcon(app, " "));
	}

	// SoundManager switches to the earpiece while the proximity sensor reads near, and back.
	@Test
	public void soundManagerFollowsProximity() {
		SensorManager sm = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
		AudioManager am = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
		SoundManager sound = new SoundManager(app);
		// No proximity sensor exists yet, so registerListener registers nothing.
		sound.registerListener();
		assertFalse(shadowOf(sm).hasListener(sound));
		Sensor proximity = ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY);
		shadowOf(sm).addSensor(proximity);
		sound.registerListener();
		// Readings 0, then 1, then 0.9: 0.9 counts as near like 0 and switches to MODE_IN_CALL,
		// while 1 counts as far and restores MODE_NORMAL.
		float[][] reads = { { 0f }, { 1f }, { 0.9f } };
		int[] modes = { AudioManager.MODE_IN_CALL, AudioManager.MODE_NORMAL, AudioManager.MODE_IN_CALL };
		for (int i = 0; i < 3; i++) {
			shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder(proximity, reads[i]).build());
			assertEquals(modes[i], am.getMode());
		}
		// Unregistering also restores MODE_NORMAL, although the last reading had left
		// MODE_IN_CALL.
		sound.unregisterListener();
		assertFalse(shadowOf(sm).hasListener(sound));
		assertEquals(AudioManager.MODE_NORMAL, am.getMode());
	}
}
