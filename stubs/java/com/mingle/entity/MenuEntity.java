// Stand-in for the SweetSheet bottom menu's MenuEntity: one menu item, its title and icon (may be null).
package com.mingle.entity;

import android.graphics.drawable.Drawable;

public class MenuEntity {

	public CharSequence title;
	public Drawable icon;
}
