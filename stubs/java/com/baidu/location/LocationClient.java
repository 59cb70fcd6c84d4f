// Stand-in for the Baidu location SDK's LocationClient, over the platform's LocationManager: start()
// hands the newest last known fix of the providers the option allows (with the city from the platform's
// Geocoder, looked up off the main thread) to the registered listeners on the main thread, and again
// every scan span until stop(). Without location permission or provider no fix is delivered.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LocationClient {

	private final Context context;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> listeners = new ArrayList<>();
	private LocationClientOption option = new LocationClientOption();
	private boolean started;

	private final Runnable scan = new Runnable() {
		@Override
		public void run() {
			Location fix = lastKnownFix();
			if (fix != null) {
				deliver(fix);
			}
			if (option.getScanSpan() >= 1000) {
				handler.postDelayed(this, option.getScanSpan());
			}
		}
	};

	public LocationClient(Context context) {
		this.context = context;
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void start() {
		if (started) {
			return;
		}
		started = true;
		handler.post(scan);
	}

	public void stop() {
		started = false;
		handler.removeCallbacks(scan);
	}

	/**
	 * Only each provider's cached last fix is read and no new fix is requested, unlike Baidu's
	 * client, which locates actively. A device with nothing cached gets no callback at all.
	 */
	private Location lastKnownFix() {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		if (manager == null) {
			return null;
		}
		List<String> providers = new ArrayList<>();
		if (option.getLocationMode() != LocationClientOption.LocationMode.Battery_Saving && option.isOpenGps()) {
			providers.add(LocationManager.GPS_PROVIDER);
		}
		if (option.getLocationMode() != LocationClientOption.LocationMode.Device_Sensors) {
			providers.add(LocationManager.NETWORK_PROVIDER);
		}
		Location best = null;
		for (String provider : providers) {
			try {
				Location location = manager.getLastKnownLocation(provider);
				if (location != null && (best == null || location.getTime() > best.getTime())) {
					best = location;
				}
			} catch (SecurityException | IllegalArgumentException e) {
				// 没有定位权限，或没有这个定位源
			}
		}
		return best;
	}

	private void deliver(final Location fix) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				final BDLocation location = new BDLocation(fix.getLatitude(), fix.getLongitude(), cityOf(fix));
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (!started) {
							return;
						}
						for (BDLocationListener listener : new ArrayList<>(listeners)) {
							listener.onReceiveLocation(location);
						}
					}
				});
			}
		}).start();
	}

	private String cityOf(Location fix) {
		if (!Geocoder.isPresent()) {
			return null;
		}
		try {
			List<Address> addresses = new Geocoder(context, Locale.getDefault())
					.getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
			if (addresses != null && !addresses.isEmpty()) {
				Address address = addresses.get(0);
				// 直辖市没有 locality 时用省级名称
				return address.getLocality() != null ? address.getLocality() : address.getAdminArea();
			}
		} catch (IOException | IllegalArgumentException e) {
			// 无网络或地理编码服务不可用：不给城市
		}
		return null;
	}
}
