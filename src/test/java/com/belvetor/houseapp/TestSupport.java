package com.belvetor.houseapp;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.afollestad.materialdialogs.MaterialDialog;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import cn.finalteam.galleryfinal.PhotoPickActivity;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLEncoder;

import com.sun.net.httpserver.HttpServer;

import stubserver.HouseServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared by the app's tests: the server stand-in on a free loopback port, waiting for the answers
 * that HttpRequest posts back to the main thread, and a saved login as LoginActivity leaves it.
 */
public class TestSupport {

	public static HouseServer startServer() throws java.io.IOException {
		HouseServer server = HouseServer.start(0);
		System.setProperty("houseapp.server", server.getBaseUrl());
		return server;
	}

	/**
	 * Points the app at a server that answers every request with this body, for a reply the stand-in
	 * never gives. Stop it and set "houseapp.server" back to the stand-in's base URL after the step.
	 */
	public static HttpServer answerWith(final String body) throws java.io.IOException {
		HttpServer odd = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		odd.createContext("/", exchange -> {
			byte[] bytes = body.getBytes("UTF-8");
			exchange.sendResponseHeaders(200, bytes.length);
			exchange.getResponseBody().write(bytes);
			exchange.close();
		});
		odd.start();
		System.setProperty("houseapp.server", "http://127.0.0.1:" + odd.getAddress().getPort());
		return odd;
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

	/** Calls the server directly: service "Id_Login" or "Id_Index", the request as JSON. */
	public static JSONObject call(HouseServer server, String service, String method, String json) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(server.getBaseUrl() + "/" + service + ".asmx/" + method).openConnection();
		conn.setDoOutput(true);
		conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		OutputStream out = conn.getOutputStream();
		out.write(("param=" + URLEncoder.encode(json, "UTF-8")).getBytes("UTF-8"));
		out.close();
		InputStream in = conn.getInputStream();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) > 0; ) {
			body.write(buf, 0, n);
		}
		in.close();
		return new JSONObject(body.toString("UTF-8"));
	}

	/** Logs in with the code the server sent, and saves the user as LoginActivity does. */
	public static JSONObject loginAs(HouseServer server, String mobile) throws Exception {
		call(server, "Id_Login", "getVerificationCode_1_4", "{\"mobile\":\"" + mobile + "\",\"getType\":2,\"user_class\":2}");
		JSONObject answer = call(server, "Id_Login", "LogonByUserMobile", "{\"mobile\":\"" + mobile
				+ "\",\"checkCode\":\"" + server.lastCode(mobile) + "\",\"userType\":1}");
		String user = answer.getJSONObject("content").getString("userInfo");
		MainApp.theApp.mLoginUtil.saveLogin(user);
		MainApp.theApp.userId = MainApp.theApp.mLoginUtil.getUserid();
		return new JSONObject(user);
	}

	/** The row at an adapter position, after laying the list out as a frame would. */
	public static View row(RecyclerView rv, int position) {
		idleFor(0);
		rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
		rv.layout(0, 0, 720, 4000);
		RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
		assertNotNull("row " + position, holder);
		return holder.itemView;
	}

	/** Picks item `position` of the open MaterialDialog's list. */
	public static void choose(int position) {
		ListView items = ((MaterialDialog) ShadowDialog.getLatestDialog()).getListView();
		items.performItemClick(items.getAdapter().getView(position, null, items), position, position);
	}

	/** Taps the trigger, chooses 相册, and lets the picker stand-in return a JPEG from the app's files dir. */
	public static void pickPhoto(Activity screen, View trigger, ImageView picture) throws Exception {
		File file = new File(screen.getFilesDir(), "picked.jpg");
		Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.rgb(40, 120, 200));
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();

		trigger.performClick();
		choose(1);
		Intent open = shadowOf(screen).getNextStartedActivity();
		assertEquals(PhotoPickActivity.class.getName(), open.getComponent().getClassName());
		PhotoPickActivity picker = Robolectric.buildActivity(PhotoPickActivity.class, open).setup().get();
		shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(file)));
		idleFor(100);
		assertEquals(64, ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth());
	}
}
