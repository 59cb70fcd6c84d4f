// Stand-in for the SweetSheet bottom menu's DimEffect: darkens what lies behind the open menu.
// value: darkness from 0 (none) to 10 (black).
package com.mingle.sweetpick;

public class DimEffect {

	private final float value;

	public DimEffect(float value) {
		this.value = value;
	}

	/** 遮罩的透明度 0–255 */
	int getAlpha() {
		return Math.round(Math.max(0f, Math.min(value, 10f)) / 10f * 255);
	}
}
