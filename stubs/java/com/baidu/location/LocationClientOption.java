// Stand-in for the Baidu location SDK's LocationClientOption: how LocationClient looks for a fix.
// LocationMode picks the platform's providers (Hight_Accuracy: GPS and network, Battery_Saving: network,
// Device_Sensors: GPS); GPS is used only when setOpenGps(true). The scan span (ms) repeats the fix,
// under 1000 means once. The coordinate type is taken and not applied: fixes are the platform's (WGS84).
package com.baidu.location;

public class LocationClientOption {

	public enum LocationMode {
		Hight_Accuracy, Battery_Saving, Device_Sensors
	}

	private LocationMode locationMode = LocationMode.Hight_Accuracy;
	private int scanSpan;
	private boolean openGps;

	public void setLocationMode(LocationMode locationMode) {
		this.locationMode = locationMode;
	}

	public LocationMode getLocationMode() {
		return locationMode;
	}

	public void setCoorType(String coorType) {
	}

	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}

	public int getScanSpan() {
		return scanSpan;
	}

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	public boolean isOpenGps() {
		return openGps;
	}
}
