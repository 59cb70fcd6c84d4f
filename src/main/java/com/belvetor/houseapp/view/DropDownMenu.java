/*
 * Builds a vertical layout of a 44dp tab row, a 1px divider and a container that stacks the
 * content, a tinted mask and a panel holding one popup per tab. setDropDownMenu must run once
 * before any tab is tapped. switchMenu and closeMenu keep the tab colours, the overlay visibility
 * and current_tab_position in step, and setTabText relies on that index.
 */
package com.belvetor.houseapp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvetor.houseapp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉筛选菜单：一行标签，点标签在内容上方展开对应的弹出视图，内容被半透明遮罩盖住；
 * 再点同一标签或点遮罩收起。setTabText 改的是当前展开的那个标签。
 */
public class DropDownMenu extends LinearLayout {

    private LinearLayout tabMenuView;
    private FrameLayout containerView;
    private FrameLayout popupMenuViews;
    private View maskView;
    private List<TextView> tabs = new ArrayList<>();
    /**
     * 当前展开的标签，-1 表示收起
     */
    private int current_tab_position = -1;

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tabMenuView = new LinearLayout(context);
        tabMenuView.setOrientation(HORIZONTAL);
        tabMenuView.setBackgroundColor(getResources().getColor(R.color.white));
        // dp converts 44 density-independent pixels to real pixels, for example 88 px at density
        // 2.0, while the divider below is a fixed 1 pixel, not dp.
        addView(tabMenuView, new LayoutParams(LayoutParams.MATCH_PARENT, dp(44)));
        View line = new View(context);
        line.setBackgroundColor(getResources().getColor(R.color.drop_down_line));
        addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
        containerView = new FrameLayout(context);
        addView(containerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * @param tabTexts   标签文字，与 popupViews 一一对应
     * @param popupViews 每个标签展开的视图
     * @param contentView 菜单下方的内容
     */
    public void setDropDownMenu(List<String> tabTexts, List<View> popupViews, View contentView) {
        // Tab i is paired with popupViews i only by position; switchMenu later calls
        // popupMenuViews.getChildAt(i) for every tab, so popupViews needs at least as many entries
        // as tabTexts.
        for (int i = 0; i < tabTexts.size(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(tabTexts.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine(true);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setTextColor(getResources().getColor(R.color.black_txt));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    switchMenu(position);
                }
            });
            // Width 0 with weight 1 gives each tab an equal share of the row; four tabs, for
            // example, take a quarter each.
            tabMenuView.addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            tabs.add(tab);
        }
        // Index 0 puts the content at the bottom of the FrameLayout stack, so the mask and popup
        // panel added after it draw on top.
        containerView.addView(contentView, 0, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        maskView = new View(getContext());
        maskView.setBackgroundColor(getResources().getColor(R.color.drop_down_mask));
        maskView.setVisibility(GONE);
        maskView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMenu();
            }
        });
        // The mask is added before popupMenuViews, so it covers the content but sits under the
        // open popup, and a tap on it closes the menu.
        containerView.addView(maskView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        popupMenuViews = new FrameLayout(getContext());
        popupMenuViews.setBackgroundColor(getResources().getColor(R.color.white));
        popupMenuViews.setVisibility(GONE);
        for (View view : popupViews) {
            view.setVisibility(GONE);
            popupMenuViews.addView(view, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        }
        // WRAP_CONTENT height lets the panel take only the height of the open popup, which leaves
        // the mask visible below it.
        containerView.addView(popupMenuViews, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
    }

    /**
     * 改当前展开标签的文字
     */
    public void setTabText(String text) {
        // With the menu closed there is no current tab, so the call does nothing rather than index
        // tabs with -1.
        if (current_tab_position != -1) {
            tabs.get(current_tab_position).setText(text);
        }
    }

    /**
     * 收起菜单
     */
    public void closeMenu() {
        if (current_tab_position != -1) {
            tabs.get(current_tab_position).setTextColor(getResources().getColor(R.color.black_txt));
            popupMenuViews.setVisibility(GONE);
            maskView.setVisibility(GONE);
            current_tab_position = -1;
        }
    }

    private void switchMenu(int position) {
        if (position == current_tab_position) {
            closeMenu();
            return;
        }
        // Walks every tab so that switching straight from tab 1 to tab 2 recolours tab 1 and hides
        // its popup without going through closeMenu.
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setTextColor(getResources().getColor(i == position ? R.color.blue_txt : R.color.black_txt));
            popupMenuViews.getChildAt(i).setVisibility(i == position ? VISIBLE : GONE);
        }
        popupMenuViews.setVisibility(VISIBLE);
        maskView.setVisibility(VISIBLE);
        current_tab_position = position;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
