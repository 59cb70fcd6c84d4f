/*
 * Single-choice list for a drop-down menu: each row is a TextView showing one string, blue when
 * its position equals checkItemPosition and black otherwise. setCheckItem moves the choice and
 * redraws.
 */
package com.belvetor.houseapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvetor.houseapp.R;

import java.util.List;

/**
 * 下拉菜单里的单选列表，选中的一行（默认第 0 行“不限”）用蓝字。
 */
public class ListDropDownAdapter extends BaseAdapter {

    private Context context;
    private List<String> list;
    /**
     * Starts at 0, so the first row shows as chosen before any setCheckItem call.
     */
    private int checkItemPosition = 0;

    public ListDropDownAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    public void setCheckItem(int position) {
        checkItemPosition = position;
        // Makes visible rows bind again, which moves the blue colour to the new row and returns
        // the old one to black.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_drop_down, parent, false);
        }
        // The cast requires list_item_drop_down to have a TextView as its root. The colour is set
        // on every bind because a recycled row keeps the colour of the row it last showed.
        TextView tv_title = (TextView) convertView;
        tv_title.setText(list.get(position));
        tv_title.setTextColor(context.getResources().getColor(
                position == checkItemPosition ? R.color.blue_txt : R.color.black_txt));
        return convertView;
    }
}
