package com.cydetia.view.xuex;

import static org.junit.Assert.fail;

import android.content.Context;
import android.os.Looper;

import com.cydetia.mobile.android.base.cache.CacheAppData;

import org.robolectric.Shadows;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.function.BooleanSupplier;

import stub.backend.BackendServer;

/** Starts the stand-in backend (stubs/server) for a test and points the app at it. */
public class TestBackend {

	/** Folder of the stand-in backend: the sample data and the files it names. */
	public static final File SERVER_DIR = new File("stubs/server");

	/** The sample data file's JSON. */
	public static String sampleData() {
		try {
			return Files.readString(new File(SERVER_DIR, "sample-data.json").toPath(), StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Writes dataJson to a temp folder (beside copies of the files the sample data names, e.g. qrcode.png),
	 * starts the server on a free port and stores its address as the app's "web_host".
	 */
	public static BackendServer start(Context ctx, String dataJson) {
		try {
			Path dir = Files.createTempDirectory("backend");
			File[] files = SERVER_DIR.listFiles((d, name) -> !name.endsWith(".json") && new File(d, name).isFile());
			for (File f : files == null ? new File[0] : files) {
				Files.copy(f.toPath(), dir.resolve(f.getName()), StandardCopyOption.REPLACE_EXISTING);
			}
			Path data = dir.resolve("data.json");
			Files.writeString(data, dataJson, StandardCharsets.UTF_8);
			BackendServer server = BackendServer.start(0, data.toFile());
			CacheAppData.keep(ctx, "web_host", "http://127.0.0.1:" + server.getPort());
			return server;
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Runs the main looper (where MAsyncTask delivers results) until done is true; fails after 10 s. */
	public static void await(BooleanSupplier done) {
		long end = System.currentTimeMillis() + 10000;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out after 10 s");
			}
			Shadows.shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				fail("interrupted");
			}
		}
	}
}
