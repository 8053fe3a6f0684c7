// The start: runs the app in its host, Robolectric, beside the API stand-in server and Prosody, and prints the screen.
package com.selvolio.eggplant.stub;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.Socket;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

public class StartApp {
	public static void main(String[] args) throws Exception {
		Process prosody = null;
		if (!listening(5222)) {
			new File("/tmp/eggplant-prosody/data").mkdirs();
			prosody = new ProcessBuilder("prosody", "--config", "stubs/prosody/prosody.cfg.lua")
					.redirectErrorStream(true).redirectOutput(new File("/tmp/eggplant-prosody/stdout")).start();
			for (int i = 0; i < 50 && !listening(5222); i++) {
				Thread.sleep(200);
			}
		}
		ClinicServer server = ClinicServer.start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
		Result result;
		try {
			result = JUnitCore.runClasses(StartScreen.class);
			for (Failure failure : result.getFailures()) {
				System.err.println(failure.getTrace());
			}
		} finally {
			server.stop();
			if (prosody != null) {
				prosody.destroy();
			}
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	private static boolean listening(int port) {
		try (Socket socket = new Socket()) {
			socket.connect(new InetSocketAddress("127.0.0.1", port), 500);
			return true;
		} catch (Exception e) {
			return false;
		}
	}
}
