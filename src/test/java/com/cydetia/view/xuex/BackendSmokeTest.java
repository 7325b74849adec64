package com.cydetia.view.xuex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.cydetia.android.base.exception.AppException;
import com.cydetia.mobile.android.framework.handler.DataCallbackHandler;
import com.cydetia.mobile.esn.model.personInfo.MPersonCard;
import com.cydetia.view.xuex.main.service.ServiceFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import stub.backend.BackendServer;

/** The app logs in against the stand-in backend over real HTTP and gets the person card back. */
@RunWith(RobolectricTestRunner.class)
public class BackendSmokeTest {

	private BackendServer server;

	@After
	public void tearDown() {
		if (server != null) {
			server.stop();
		}
	}

	@Test
	public void loginReturnsPersonCard() {
		Context ctx = RuntimeEnvironment.getApplication();
		server = TestBackend.start(ctx, TestBackend.sampleData());
		AtomicReference<MPersonCard> card = new AtomicReference<>();
		AtomicReference<AppException> error = new AtomicReference<>();

		ServiceFactory.getLoginService(ctx).login("ada", "ada-pass", "c1",
				new DataCallbackHandler<Void, Void, MPersonCard>() {
					@Override
					public void onSuccess(MPersonCard result) {
						card.set(result);
					}

					@Override
					public void onError(AppException e) {
						error.set(e);
					}
				});
		TestBackend.await(() -> card.get() != null || error.get() != null);

		assertNull(String.valueOf(error.get()), error.get());
		assertEquals("p1", card.get().getpID());
		assertEquals("Ada Lin", card.get().getpName());
	}
}
