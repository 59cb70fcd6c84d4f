// Stand-in for the SweetSheet bottom menu's RecyclerViewDelegate: shows the items as a plain list of the
// given height (px; 0 = as tall as the items). Dragging the sheet is not offered, so dragEnable is taken
// and ignored.
package com.mingle.sweetpick;

public class RecyclerViewDelegate {

	private int contentHeight;

	public RecyclerViewDelegate(boolean dragEnable) {
	}

	public RecyclerViewDelegate setContentHeight(int height) {
		contentHeight = height;
		return this;
	}

	int getContentHeight() {
		return contentHeight;
	}
}
