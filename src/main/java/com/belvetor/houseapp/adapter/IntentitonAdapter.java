/*
 * Binds the agent's collected-customer rows. Each row shows the customer's name, intent detail and
 * a status label, plus three actions: dial the mobile number, chat with the customer's chat
 * account, and edit. Edit builds a dialog from the row's current values. Confirming it hands a
 * JSON request to update, which posts it and copies the new status and detail into mDatas only
 * when the reply's code is 0, then redraws. The dialog's buttons close it through editDialog, and
 * each edit click replaces that field with a new dialog.
 */
package com.belvetor.houseapp.adapter;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.hyphenate.chat.EMClient;
import com.belvetor.houseapp.R;
import com.belvetor.houseapp.activity.ChatActivity;
import com.belvetor.houseapp.bean.AgentCollectUserData;
import com.belvetor.houseapp.jsonparams.UpdateAgentCollectUserson;
import com.belvetor.houseapp.okvolleyhttp.HttpRequest;
import com.belvetor.houseapp.okvolleyhttp.HttpRequestCallback;
import com.belvetor.houseapp.utils.FastJsonTools;
import com.belvetor.zhj.mylibrary.baseadapter.ViewHolder;
import com.belvetor.zhj.mylibrary.baseadapter.recyclerview.CommonAdapter;

import java.util.List;

import org.json.JSONObject;

public class IntentitonAdapter extends CommonAdapter<AgentCollectUserData> {
	/**
	 * The dialog most recently opened by initEditDialog. Its modify and cancel buttons dismiss
	 * through this field, so it has to hold the dialog that contains them.
	 */
	private MaterialDialog editDialog;
	/**
	 * Field initializers run after the superclass constructor, so this reads whatever mContext the
	 * base constructor assigned.
	 */
	private LayoutInflater mLayoutInflater = LayoutInflater.from(mContext);
	public IntentitonAdapter(RecyclerView recyclerView, int layoutId, List<AgentCollectUserData> datas) {
		super(recyclerView, layoutId, datas);
	}

	@Override
	public void convert(ViewHolder holder, final AgentCollectUserData item, final int position, boolean isScrolling) {
		TextView tv_call = holder.getView(R.id.tv_call);
		TextView tv_name = holder.getView(R.id.tv_name);
		TextView tv_state = holder.getView(R.id.tv_state);
		TextView tv_chat = holder.getView(R.id.tv_chat);
		TextView tv_edit = holder.getView(R.id.tv_edit);
		TextView tv_content = holder.getView(R.id.tv_content);
		tv_name.setText(item.getCollectUser_Name());
		tv_content.setText(item.getCollectUser_Intent_Detail());
		// Only statuses 1 to 4 have a label; any other clears it. The edit dialog's four radio
		// buttons use the same values.
		if(item.getCollectUser_Status() == 1){
			tv_state.setText("求购");
		}else if(item.getCollectUser_Status() == 2){
			tv_state.setText("已购");
		}else if(item.getCollectUser_Status() == 3){
			tv_state.setText("成交");
		}else if(item.getCollectUser_Status() == 4){
			tv_state.setText("暂缓");
		}else {
			tv_state.setText("");
		}
		// INVISIBLE keeps the chat link's space in the row, so the other columns do not shift. An
		// invisible view gets no clicks, so the chat handler below only runs for rows that have a
		// chat name.
		if(TextUtils.isEmpty(item.getUser_EmName())){
			tv_chat.setVisibility(View.INVISIBLE);
		}else {
			tv_chat.setVisibility(View.VISIBLE);
		}
		tv_call.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A null or empty number shows a toast instead of opening the dialer.
				if (TextUtils.isEmpty(item.getCollectUser_Mobile())) {
					Toast.makeText(mContext, "没有可拨打的电话号码！", Toast.LENGTH_SHORT).show();
				} else {
					//跳转到拨号界面
					Uri uri = Uri.parse("tel:" + item.getCollectUser_Mobile());
					// ACTION_DIAL only opens the dialer with the number filled in; the user still
					// places the call.
					Intent intent = new Intent(Intent.ACTION_DIAL, uri);
					mContext.startActivity(intent);
				}

			}
		});
		tv_chat.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Refuses a chat whose target is the currently logged-in chat user.
				if (item.getUser_EmName().equals(EMClient.getInstance().getCurrentUser())) {
					Toast.makeText(mContext,R.string.Cant_chat_with_yourself,Toast.LENGTH_SHORT).show();
				} else {
					Intent chatIntent = new Intent(mContext, ChatActivity.class);
					chatIntent.putExtra("userId", item.getUser_EmName());
					mContext.startActivity(chatIntent);
				}
			}
		});
		tv_edit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The position captured at bind time indexes mDatas both in the dialog and in the
				// later update call.
				initEditDialog(position);
			}
		});
	}
	private void initEditDialog(final int position) {
		View view = mLayoutInflater.inflate(R.layout.dialog_modify_intention_layout, null);
		TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
		final EditText et_content = (EditText) view.findViewById(R.id.et_content);
		Button bt_modify = (Button) view.findViewById(R.id.bt_modify);
		Button bt_cancel = (Button) view.findViewById(R.id.bt_cancel);
		final RadioGroup rg_state = (RadioGroup) view.findViewById(R.id.rg_state);
		// The radio group's tag carries the status that will be sent. It starts as the stored
		// status, so a status outside 1 to 4, which checks no button, is sent back unchanged
		// unless the user picks one.
		int state = mDatas.get(position).getCollectUser_Status();
		rg_state.setTag(state);
		// The listener is registered before check() below, so the programmatic check writes the
		// same value into the tag. Example: a stored 2 checks rb2 and keeps tag 2; picking rb4
		// sets tag 4, and 4 is sent.
		rg_state.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
					case R.id.rb1:
						rg_state.setTag(1);
						break;
					case R.id.rb2:
						rg_state.setTag(2);
						break;

					case R.id.rb3:
						rg_state.setTag(3);
						break;

					case R.id.rb4:
						rg_state.setTag(4);
						break;
				}
			}
		});
		if(state == 1){
			rg_state.check(R.id.rb1);
		}else if(state== 2){
			rg_state.check(R.id.rb2);

		}else if(state== 3){
			rg_state.check(R.id.rb3);

		}else if(state== 4){
			rg_state.check(R.id.rb4);

		}
		tv_name.setText(mDatas.get(position).getCollectUser_Name()+"的信息修改");
		et_content.setText(mDatas.get(position).getCollectUser_Intent_Detail());

		bt_modify.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog closes before the text is checked, so an empty detail throws away the
				// edit with no message and no request.
				editDialog.dismiss();
				String content = et_content.getText().toString();
				if(TextUtils.isEmpty(content)) {
					return;
				}else {
					UpdateAgentCollectUserson param = new UpdateAgentCollectUserson();
					// The tag is always an autoboxed int set in this method, so the cast holds.
					param.setCollectUser_Status((Integer) rg_state.getTag());
					param.setCollectUser_Id(mDatas.get(position).getCollectUser_Id());
					param.setCollectUser_Intent_Detail(content);
					update(param, position);
				}
			}
		});
		bt_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				editDialog.dismiss();
			}
		});
		editDialog = new MaterialDialog.Builder(mContext).customView(view, false).show();
	}
	private void update(final UpdateAgentCollectUserson param, final int posiiton) {
		String[] key = {"param"};
		String[] value = {FastJsonTools.toJson(param)};
		// The request JSON travels as the single form field named param.
		HttpRequest.getInstance(mContext, false).postForString("https://api.example/Id_Login.asmx/UpdateAgentCollectUser", key,value, new HttpRequestCallback<String>() {
			@Override
			public void onResult(String result) {
				// A null result leaves the list and the screen unchanged.
				if (result!=null){
					try {
						JSONObject obj = new JSONObject(result);
						int code = obj.getInt("code");
						String desc = obj.getString("desc");
						// Only code 0 changes the local row. The server's desc text is shown
						// whether the update succeeded or not.
						if (code == 0) {
							//修改成功
							mDatas.get(posiiton).setCollectUser_Intent_Detail(param.getCollectUser_Intent_Detail());
							mDatas.get(posiiton).setCollectUser_Status(param.getCollectUser_Status());
							notifyDataSetChanged();
						}
						Toast.makeText(mContext, desc, Toast.LENGTH_SHORT).show();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});
	}
}
