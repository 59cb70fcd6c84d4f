/*
 * Extends the EaseUI chat screen so a conversation can carry house listings as text messages
 * flagged with the is_house attribute and holding a JSON copy of a SendHouseBean. A listing comes
 * either from the fragment arguments, sent once during setUpView, or from SendHouseListActivity,
 * which the extra menu item opens and onActivityResult receives. Tapping a flagged bubble parses
 * the JSON and opens the sale or rent detail page. The same flag test drives the custom row
 * provider, and every outgoing message is stamped with the logged-in user's avatar and name.
 */
package com.belvetor.houseapp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.belvetor.houseapp.MainApp;
import com.belvetor.houseapp.R;
import com.belvetor.houseapp.activity.RentHouseDetailActivity;
import com.belvetor.houseapp.activity.SaleHouseDetailActivity;
import com.belvetor.houseapp.activity.SendHouseListActivity;
import com.belvetor.houseapp.bean.SendHouseBean;
import com.belvetor.houseapp.utils.FastJsonTools;
import com.belvetor.houseapp.view.ChatRowHouse;

public class ChatFragment extends EaseChatFragment implements EaseChatFragment.EaseChatFragmentListener {
    /**
     * Boolean attribute key checked in three places: bubble click, row type and row view. Messages
     * without it read as false and are treated as ordinary text.
     */
    public static final String MESSAGE_ATTR_IS_HOUSE = "is_house";
    private SendHouseBean house;
    /**
     * This request code and ITEM_HOUSE share the value 111 but never collide: one is matched
     * against startActivityForResult results, the other against extend menu clicks.
     */
    private static final int REQUEST_CODE_SELECT_HOUSE = 111;
    private static final int ITEM_HOUSE = 111;
    // 房源消息的自定义行类型
    private static final int MESSAGE_TYPE_SENT_HOUSE_CALL = 1;
    /**
     * House row types start at 1, and getCustomChatRowType returns 0 for any message that is not a
     * house message.
     */
    private static final int MESSAGE_TYPE_RECV_HOUSE_CALL = 2;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Read before calling super so that house is already set when setUpView checks it.
        if(getArguments() != null){
            house = (SendHouseBean) getArguments().getSerializable("house");
        }
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void setUpView() {
        // Registered before super.setUpView so the base setup can already reach this listener, for
        // instance to get the custom row provider.
        setChatFragmentListener(this);
        super.setUpView();
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        if (house != null) {
            // The text body is only a label; the listing itself travels as the JSON house
            // attribute that onMessageBubbleClick parses back.
            EMMessage message = EMMessage.createTxtSendMessage("房源", toChatUsername);
            message.setAttribute(MESSAGE_ATTR_IS_HOUSE, true);
            message.setAttribute("house", FastJsonTools.toJson(house));
            sendMessage(message);
            // Sent once: a view made again (e.g. on rotation) does not send it again.
            getArguments().remove("house");
        }

    }

    @Override
    protected void registerExtendMenuItem() {
        super.registerExtendMenuItem();
        // Registering with ITEM_HOUSE makes a tap on this item arrive as that itemId in
        // onExtendMenuItemClick.
        inputMenu.registerExtendMenuItem("房源", R.mipmap.chat_fangyuan, ITEM_HOUSE, extendMenuItemClickListener);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results are handled, so a cancelled pick sends nothing.
        if(resultCode == getActivity().RESULT_OK){
            switch (requestCode) {
                case REQUEST_CODE_SELECT_HOUSE:
                    if(data != null){
                        // Builds the same message shape as setUpView, so both paths render and
                        // respond to clicks alike.
                        SendHouseBean bean = (SendHouseBean) data.getSerializableExtra("house");
                        EMMessage message = EMMessage.createTxtSendMessage("房源", toChatUsername);
                        message.setAttribute(MESSAGE_ATTR_IS_HOUSE, true);
                        message.setAttribute("house", FastJsonTools.toJson(bean));
                        sendMessage(message);
                    }
                    break;
            }
        }
    }

    @Override
    public void onEnterToChatDetails() {

    }

    @Override
    public void onAvatarClick(String username) {

    }

    @Override
    public boolean onMessageBubbleClick(EMMessage message) {
        // Both the TXT type and the flag must hold, which is the same test CustomChatRowProvider
        // uses; change them together.
        if(message.getType() == EMMessage.Type.TXT && message.getBooleanAttribute(MESSAGE_ATTR_IS_HOUSE, false)){
            try {
                SendHouseBean houseBean = FastJsonTools.getJson(message.getStringAttribute("house"), SendHouseBean.class);
                if(houseBean != null){
                    // Type 1 opens the sale detail page and any other value, e.g. 2, opens the
                    // rent page; both get the same houseId extra.
                    if(houseBean.getType() == 1){
                        Intent intent = new Intent(getActivity(), SaleHouseDetailActivity.class);
                        intent.putExtra("houseId", houseBean.getHouseId());
                        startActivity(intent);
                    }
                    else {
                        Intent intent = new Intent(getActivity(), RentHouseDetailActivity.class);
                        intent.putExtra("houseId", houseBean.getHouseId());
                        startActivity(intent);
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        // Returns false whether or not a detail page was opened.
        return false;
    }

    @Override
    public void onMessageBubbleLongClick(EMMessage message) {

    }

    @Override
    public boolean onExtendMenuItemClick(int itemId, View view) {
        switch (itemId) {
            case ITEM_HOUSE:
                Intent intent = new Intent(getActivity(), SendHouseListActivity.class);
                startActivityForResult(intent, REQUEST_CODE_SELECT_HOUSE);
                break;
        }
        return false;
    }

    @Override
    public EaseCustomChatRowProvider onSetCustomChatRowProvider() {
        return new CustomChatRowProvider();
    }

    @Override
    public void onSetMessageAttributes(EMMessage message) {
        // Attaches the logged-in user's avatar and name; TextUtils.isEmpty is true for both null
        // and empty strings, so such values are left off instead of being set.
        String userAvatar = MainApp.theApp.mLoginUtil.getUser().getUser_Avatar();
        if(!TextUtils.isEmpty(userAvatar)){
            message.setAttribute("userAvatar", userAvatar);
        }
        String userName = MainApp.theApp.mLoginUtil.getUser().getUser_Name();
        if(!TextUtils.isEmpty(userName)){
            message.setAttribute("userName", userName);
        }
        Log.d("DemoHelper", "---onSetMessageAttributes---" + userAvatar);
    }

    private final class CustomChatRowProvider implements EaseCustomChatRowProvider {
        @Override
        public int getCustomChatRowTypeCount() {
            // 发送与接收的房源消息两种类型
            return 2;
        }

        @Override
        public int getCustomChatRowType(EMMessage message) {
            if(message.getType() == EMMessage.Type.TXT && message.getBooleanAttribute(MESSAGE_ATTR_IS_HOUSE, false)){
                // A received house message gets type 2 and a sent one gets type 1.
                return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_HOUSE_CALL : MESSAGE_TYPE_SENT_HOUSE_CALL;
            }
            return 0;
        }

        @Override
        public EaseChatRow getCustomChatRow(EMMessage message, int position, BaseAdapter adapter) {
            if(message.getType() == EMMessage.Type.TXT && message.getBooleanAttribute(MESSAGE_ATTR_IS_HOUSE, false)){
                // One ChatRowHouse class serves both directions, while any other message gets
                // null.
                return new ChatRowHouse(getActivity(), message, position, adapter);
            }
            return null;
        }
    }
}
