/*
 * Shows the chat conversation list, with a header row that holds two shortcut entries with unread
 * badges and a banner for connection errors. setUpView attaches listeners to rl_pingtai and
 * rl_shenqing, which initView assigns, so it must run after initView. The header sits at list
 * position 0, so each conversation lookup subtracts one from the list position. Each onResume asks
 * the host activity to refresh its unread label, then posts a request whose reply sets the two
 * header badges.
 */
package com.belvetor.houseapp.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.ui.EaseConversationListFragment;
import com.hyphenate.util.NetUtils;
import com.belvetor.houseapp.MainApp;
import com.belvetor.houseapp.MainTabActivity;
import com.belvetor.houseapp.R;
import com.belvetor.houseapp.activity.ChatActivity;
import com.belvetor.houseapp.activity.ContactCompanyActivity;
import com.belvetor.houseapp.activity.MessageListActivity;
import com.belvetor.houseapp.activity.WebViewActivity;
import com.belvetor.houseapp.jsonparams.GetUserViewMsgCount;
import com.belvetor.houseapp.okvolleyhttp.HttpRequest;
import com.belvetor.houseapp.okvolleyhttp.HttpRequestCallback;
import com.belvetor.houseapp.utils.FastJsonTools;
import com.belvetor.zhj.mylibrary.utils.StatusBarUtil;

import org.json.JSONObject;

public class ConversationListFragment extends EaseConversationListFragment {


    private TextView errorText;

    /**
     * Host activity captured in onAttach; it is used only to refresh its unread label on resume.
     */
    private MainTabActivity ac;

    /**
     * Header row added to the conversation list; it takes position 0 and shifts every conversation
     * down by one.
     */
    private View topView;
    /**
     * Badges for the two header entries; getData shows each with its count when positive and hides
     * it otherwise.
     */
    private TextView tv_p_count;
    private TextView tv_s_count;
    private RelativeLayout rl_pingtai;
    private RelativeLayout rl_shenqing;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The cast throws ClassCastException if the fragment is attached to any activity other
		// than MainTabActivity.
		ac = (MainTabActivity) context;
	}

	@Override
	protected void initView() {
		super.initView();
        // Inflated without a parent and added to the error container the base class provides;
        // errorText is kept so onConnectionDisconnected can change the message.
        LinearLayout errorView = (LinearLayout) View.inflate(getActivity(),
                R.layout.em_chat_neterror_item, null);
        errorItemContainer.addView(errorView);
		errorText = errorView.findViewById(R.id.tv_connect_errormsg);
        // From KITKAT on, the title bar gets a top margin equal to the status bar height, so it
        // starts below the status bar.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            lp.topMargin = StatusBarUtil.getStatusBarHeight(getActivity());
            titleBar.setLayoutParams(lp);
        }
        titleBar.setRightImageResource(R.mipmap.tab4_normal);
        // The listener is set on the whole title bar, not only its right image, so a tap anywhere
        // on it opens ContactCompanyActivity.
        titleBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ContactCompanyActivity.class);
                startActivity(intent);
            }
        });
        titleBar.setTitle("消息");
        titleBar.setRightImageResource(R.mipmap.icon_contact);
        // Only users whose flag is exactly "Y" get the right-hand image hidden; any other value,
        // including null, shows it.
        if("Y".equals(MainApp.theApp.mLoginUtil.getUser().getIsIntentionUser())){
            titleBar.setRightVisible(View.GONE, View.GONE);
        }else{
            titleBar.setRightVisible(View.VISIBLE, View.GONE);
        }
        topView = LayoutInflater.from(getActivity()).inflate(R.layout.top_message_layout, null);
        rl_pingtai =  topView.findViewById(R.id.rl_pingtai);
        rl_shenqing = topView.findViewById(R.id.rl_shenqing);
        tv_p_count =  topView.findViewById(R.id.tv_p_count);
        tv_s_count = topView.findViewById(R.id.tv_s_count);
        // After this call, list positions are one greater than conversation indexes.
        conversationListView.addHeaderView(topView);
	}

	@Override
    protected void setUpView() {
        super.setUpView();
        // Enables the long-press menu that onCreateContextMenu and onContextItemSelected handle.
        registerForContextMenu(conversationListView);
        conversationListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the header, so it is ignored here; its two entries have their own
                // listeners below. A tap at position 3 opens conversation item 2.
                if(position > 0){
                    EMConversation conversation = conversationListView.getItem(position - 1);
                    String username = conversation.getUserName();
                    // A conversation whose id is the logged-in user's own shows a toast instead of
                    // opening a chat.
                    if (username.equals(EMClient.getInstance().getCurrentUser()))
                        Toast.makeText(getActivity(), R.string.Cant_chat_with_yourself, Toast.LENGTH_SHORT).show();
                    else {
                        // 进入聊天页面
                        Intent intent = new Intent(getActivity(), ChatActivity.class);
                        intent.putExtra("userId", username);
                        startActivity(intent);
                    }
                }
            }
        });
        rl_pingtai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                startActivity(intent);
            }
        });
        rl_shenqing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MessageListActivity.class);
                startActivity(intent);
            }
        });
    }

	@Override
    protected void onConnectionDisconnected() {
        super.onConnectionDisconnected();
        // Picks the message by cause: if a network is present, the chat server is unreachable; if
        // not, the device is offline.
        if (NetUtils.hasNetwork(getActivity())) {
			errorText.setText(R.string.can_not_connect_chat_server_connection);
        } else {
        	errorText.setText(R.string.the_current_network);
		}
    }
	/***
	 * 长按删除
	 */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // Position 0 is the header row (平台消息, 看房申请), which is no conversation.
        if (((AdapterView.AdapterContextMenuInfo) menuInfo).position > 0) {
            getActivity().getMenuInflater().inflate(R.menu.em_delete_message, menu);
        }
    }
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Passed as the second argument to deleteConversation: true only for delete_message, false
        // for delete_conversation or any other item.
        boolean deleteMessage = false;
        if (item.getItemId() == R.id.delete_message) {
            deleteMessage = true;
        } else if (item.getItemId() == R.id.delete_conversation) {
            deleteMessage = false;
        }
        // Subtracts one to skip the header row; onCreateContextMenu offers the menu only for
        // positions above 0.
        EMConversation tobeDeleteCons = conversationListView.getItem(((AdapterView.AdapterContextMenuInfo) item.getMenuInfo()).position - 1);
        if (tobeDeleteCons != null) {
			// Failures from the delete are printed and ignored, and refresh() still runs so the
			// list reloads whatever state remains.
			try {
				EMClient.getInstance().chatManager().deleteConversation(tobeDeleteCons.getUserName(), deleteMessage);
			} catch (Exception e) {
				e.printStackTrace();
			}
			refresh();
        }
        // Returns true for every item, so the selection counts as handled here.
        return true;
    }


    @Override
    public void onResume() {
        super.onResume();
        if (ac != null) {
            ac.updateUnreadLabel();
        }
        // Runs on every resume, so the badge counts are requested again each time the fragment
        // comes back to the foreground.
        getData();
    }

    private void getData() {
        GetUserViewMsgCount param = new GetUserViewMsgCount();
        param.setUserid(MainApp.theApp.userId);
        param.setUse_class(2);
        // The body is a single form field named param whose value is the JSON form of
        // GetUserViewMsgCount.
        String[] key = new String[]{"param"};
        String[] value = new String[]{FastJsonTools.toJson(param)};
        HttpRequest.getInstance(getActivity(),false).postForString("https://api.example/Id_Login.asmx/GetUserViewMsgCount", key, value, new HttpRequestCallback<String>() {
            @Override
            public void onResult(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    int code = json.getInt("code");
                    String desc = json.getString("desc");
                    // Code 0 means success with the counts under content; any other code shows
                    // desc as a toast and leaves the badges as they were.
                    if(code == 0){
                        JSONObject content = json.getJSONObject("content");
                        int LatestMessage_Count = content.getInt("LatestMessage_Count");
                        int ApplyViewMsg_Count = content.getInt("ApplyViewMsg_Count");
                        if(LatestMessage_Count > 0){
                            tv_p_count.setVisibility(View.VISIBLE);
                            tv_p_count.setText(LatestMessage_Count + "");
                        }else{
                            // INVISIBLE keeps the badge's space in the layout; a count of 5 shows
                            // "5", and a count of 0 hides the badge.
                            tv_p_count.setVisibility(View.INVISIBLE);
                        }
                        if(ApplyViewMsg_Count > 0){
                            tv_s_count.setVisibility(View.VISIBLE);
                            tv_s_count.setText(ApplyViewMsg_Count + "");
                        }else{
                            tv_s_count.setVisibility(View.INVISIBLE);
                        }

                    }else{
                        Toast.makeText(getActivity(), desc, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

}
