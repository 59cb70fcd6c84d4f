/*
 * Renders a chat message as a house card. The layout is inflated only when the message's is_house
 * attribute is true, picking the received or sent layout by message direction. The five views are
 * then looked up by id and filled from the JSON in the message's house attribute, decoded into
 * SendHouseBean.
 */
package com.belvetor.houseapp.view;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.belvetor.houseapp.R;
import com.belvetor.houseapp.bean.SendHouseBean;
import com.belvetor.houseapp.imageload.PicassoImageLoader;
import com.belvetor.houseapp.utils.FastJsonTools;

public class ChatRowHouse extends EaseChatRow{

	private ImageView iv_house;
	private TextView tv_title;
	private TextView tv_desc;
	private TextView tv_price;
	private TextView tv_info;
	private SendHouseBean houseBean;

	public ChatRowHouse(Context context, EMMessage message, int position, BaseAdapter adapter) {
		super(context, message, position, adapter);
	}

	@Override
	protected void onInflatView() {
		if (message.getBooleanAttribute("is_house", false)){
			inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ? R.layout.ease_row_received_house : R.layout.ease_row_sent_house, this);
		}
	}

	@Override
	protected void onFindViewById() {
		tv_title = (TextView) findViewById(R.id.tv_title);
		iv_house = (ImageView) findViewById(R.id.iv_house);
		tv_price = (TextView) findViewById(R.id.tv_price);
		tv_info = (TextView) findViewById(R.id.tv_info);
		tv_desc = (TextView) findViewById(R.id.tv_desc);
	}

	@Override
	protected void onUpdateView() {

	}

	@Override
	protected void onSetUpView() {
		// A parse failure is caught and logged, leaving houseBean as it was, so the null check
		// below skips filling the views.
		try {
			houseBean = FastJsonTools.getJson(message.getStringAttribute("house"), SendHouseBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(houseBean != null){
			PicassoImageLoader.setImageViewByUrl(context,houseBean.getImg(),iv_house);
			tv_title.setText(houseBean.getTitle());
			// Type 1 appends 万 and type 2 appends 元/月, so price 120 with type 1 reads 120万; any
			// other type leaves the price text unchanged.
			if(houseBean.getType() == 1){
				tv_price.setText(houseBean.getPrice() + "万");
			}else if(houseBean.getType() == 2){
				tv_price.setText(houseBean.getPrice() + "元/月");
			}
			tv_info.setText("  " + houseBean.getFx() + houseBean.getArea() + "平米" + "  ");
			tv_desc.setText(houseBean.getDesc());
		}
	}

	@Override
	protected void onBubbleClick() {

	}
}
