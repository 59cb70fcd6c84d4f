// Stand-in for the SweetSheet bottom menu (com.mingle.sweetpick.SweetSheet): show() lays the menu items in
// a list at the bottom of the given parent over a dimmed cover; a tap on an item calls the listener with
// its position and closes the menu when the listener returns true; a tap on the cover closes it.
package com.mingle.sweetpick;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.mingle.entity.MenuEntity;

import java.util.ArrayList;
import java.util.List;

public class SweetSheet {

	private final ViewGroup parent;
	private final List<MenuEntity> menuEntities = new ArrayList<>();
	private RecyclerViewDelegate delegate = new RecyclerViewDelegate(false);
	private DimEffect dimEffect = new DimEffect(0);
	private OnMenuItemClickListener onMenuItemClickListener;
	private FrameLayout sheet;

	public SweetSheet(ViewGroup parent) {
		this.parent = parent;
	}

	/** 从菜单资源读出菜单项 */
	public void setMenuList(int menuRes) {
		Context context = parent.getContext();
		Menu menu = new PopupMenu(context, parent).getMenu();
		new MenuInflater(context).inflate(menuRes, menu);
		menuEntities.clear();
		for (int i = 0; i < menu.size(); i++) {
			MenuEntity entity = new MenuEntity();
			entity.title = menu.getItem(i).getTitle();
			entity.icon = menu.getItem(i).getIcon();
			menuEntities.add(entity);
		}
	}

	public void setDelegate(RecyclerViewDelegate delegate) {
		this.delegate = delegate;
	}

	public void setBackgroundEffect(DimEffect dimEffect) {
		this.dimEffect = dimEffect;
	}

	public void setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
		this.onMenuItemClickListener = onMenuItemClickListener;
	}

	public boolean isShow() {
		return sheet != null && sheet.getParent() != null;
	}

	public void show() {
		if (isShow()) {
			return;
		}
		Context context = parent.getContext();
		sheet = new FrameLayout(context);

		View dim = new View(context);
		dim.setBackgroundColor(Color.argb(dimEffect.getAlpha(), 0, 0, 0));
		dim.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		sheet.addView(dim, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		ListView list = new ListView(context);
		list.setBackgroundColor(Color.WHITE);
		list.setAdapter(new ArrayAdapter<MenuEntity>(context, android.R.layout.simple_list_item_1, menuEntities) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				TextView view = (TextView) super.getView(position, convertView, parent);
				MenuEntity entity = getItem(position);
				view.setText(entity.title);
				view.setCompoundDrawablesWithIntrinsicBounds(entity.icon, null, null, null);
				return view;
			}
		});
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				if (onMenuItemClickListener != null
						&& onMenuItemClickListener.onItemClick(position, menuEntities.get(position))) {
					dismiss();
				}
			}
		});
		int height = delegate.getContentHeight() > 0 ? delegate.getContentHeight() : ViewGroup.LayoutParams.WRAP_CONTENT;
		sheet.addView(list, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.BOTTOM));

		parent.addView(sheet, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public void dismiss() {
		if (isShow()) {
			parent.removeView(sheet);
		}
		sheet = null;
	}

	public interface OnMenuItemClickListener {
		boolean onItemClick(int position, MenuEntity menuEntity);
	}
}
