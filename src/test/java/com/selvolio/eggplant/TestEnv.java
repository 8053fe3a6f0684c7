package com.selvolio.eggplant;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.selvolio.eggplant.config.ApiConfig;
import com.selvolio.eggplant.entity.LoginUser;
import com.selvolio.eggplant.network.ApiResponse;
import com.selvolio.eggplant.network.RequestApi;
import com.selvolio.eggplant.stub.ClinicServer;

import java.util.HashMap;
import java.util.function.BooleanSupplier;

/** Test support: the API stand-in in-process, the main looper run until a reply is handled, a session. */
public final class TestEnv {
	public static final String USER = "13800000001";
	public static final String PASSWORD = "123456";
	private static ClinicServer server;

	public static ClinicServer server() {
		if (server == null) {
			try {
				server = ClinicServer.start(0);
			} catch (java.io.IOException e) {
				throw new IllegalStateException(e);
			}
			Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
		}
		String root = "http://127.0.0.1:" + server.getPort();
		ApiConfig.apiBaseUrl = root + "/api";
		ApiConfig.openApiRootUrl = root + "/open/";
		ApiConfig.manageUrl = root;
		return server;
	}

	/** Runs the main looper until the condition holds; false after 15 s. */
	public static boolean waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 15000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return true;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		return false;
	}

	/** Logs in through the API and keeps the session as LoginHandler does, for screens behind the login. */
	public static LoginUser login() {
		return login(USER, PASSWORD);
	}

	/** The same for that account; null when the server refuses the password. */
	public static LoginUser login(String tel, String password) {
		server();
		ApiResponse reply = (ApiResponse) new RequestApi().login(tel, password, new HashMap());
		if (!reply.loaded)
			return null;
		LoginUser summary = (LoginUser) reply.payload;
		ExitApplication app = ExitApplication.getInstance();
		app.setUserInfo(summary.getWorker());
		app.setUid(summary.getUid());
		app.setAccessToken(summary.getAccessToken());
		app.setPassword(password);
		return summary;
	}
}
