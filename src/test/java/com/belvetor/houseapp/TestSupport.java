package com.belvetor.houseapp;

import android.os.Looper;

import stubserver.HouseServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared by the app's tests: the server stand-in on a free loopback port, and waiting for the
 * answers that HttpRequest posts back to the main thread.
 */
public class TestSupport {

	public static HouseServer startServer() throws java.io.IOException {
		HouseServer server = HouseServer.start(0);
		System.setProperty("houseapp.server", server.getBaseUrl());
		return server;
	}

	/** Runs the main looper for about the given time, so answers from the server arrive. */
	public static void idleFor(long millis) {
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				return;
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}
}
