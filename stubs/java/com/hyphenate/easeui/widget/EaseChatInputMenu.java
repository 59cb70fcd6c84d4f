package com.hyphenate.easeui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the chat UI kit's input menu (com.hyphenate.easeui.widget.EaseChatInputMenu): a
 * text box with a send button, and below it a row of extend-menu items.
 */
public class EaseChatInputMenu extends LinearLayout {

    public interface ChatInputMenuListener {
        void onSendMessage(String content);
    }

    public interface EaseChatExtendMenuItemClickListener {
        void onClick(int itemId, View view);
    }

    private final EditText editText;
    private final Button sendButton;
    private final LinearLayout extendMenu;

    public EaseChatInputMenu(Context context) {
        this(context, null);
    }

    public EaseChatInputMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout inputRow = new LinearLayout(context);
        editText = new EditText(context);
        inputRow.addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        sendButton = new Button(context);
        sendButton.setText("发送");
        inputRow.addView(sendButton);
        addView(inputRow);
        extendMenu = new LinearLayout(context);
        addView(extendMenu);
    }

    public void setChatInputMenuListener(final ChatInputMenuListener listener) {
        sendButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = editText.getText().toString();
                if (!TextUtils.isEmpty(content)) {
                    editText.setText("");
                    listener.onSendMessage(content);
                }
            }
        });
    }

    public void registerExtendMenuItem(String name, int drawableRes, final int itemId,
                                       final EaseChatExtendMenuItemClickListener listener) {
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        TextView item = new TextView(getContext());
        item.setText(name);
        item.setGravity(Gravity.CENTER);
        item.setPadding(pad, pad, pad, pad);
        item.setCompoundDrawablesWithIntrinsicBounds(0, drawableRes, 0, 0);
        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(itemId, v);
            }
        });
        // Items always show in a row under the input here; the UI kit puts them in a grid opened
        // from a button beside the input.
        extendMenu.addView(item);
    }
}
