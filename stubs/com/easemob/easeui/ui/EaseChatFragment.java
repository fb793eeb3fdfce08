// Stand-in for com.easemob.easeui.ui.EaseChatFragment (EaseUI, not available): shows the
// in-memory conversation with the user given as argument "userId" (each message's text and,
// when set, its "msgtype" card) and sends what is typed in its input box to that user.
package com.easemob.easeui.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.exceptions.EaseMobException;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Unlike EaseUI's chat fragment, this stub has a plain list of message strings and one text box
 * instead of chat rows, emoji, voice and extend menus, so only text can be sent. refresh rebuilds
 * the whole list from the conversation on every resume and after every send.
 */
public class EaseChatFragment extends Fragment {

	private static final String[] CARD_FIELDS = { "title", "order_title", "desc", "price" };

	private String toChatUsername;
	private ArrayAdapter<String> adapter;
	private EditText inputView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		toChatUsername = getArguments() == null ? null : getArguments().getString("userId");
		Context context = getActivity();

		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);

		ListView listView = new ListView(context);
		adapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, new ArrayList<String>());
		listView.setAdapter(adapter);
		root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

		LinearLayout inputBar = new LinearLayout(context);
		inputBar.setOrientation(LinearLayout.HORIZONTAL);
		inputView = new EditText(context);
		inputBar.addView(inputView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		Button sendButton = new Button(context);
		sendButton.setText("发送");
		sendButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendText(inputView.getText().toString().trim());
			}
		});
		inputBar.addView(sendButton);
		root.addView(inputBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		return root;
	}

	@Override
	public void onResume() {
		super.onResume();
		refresh();
	}

	/** Leaves the chat screen. */
	public void onBackPressed() {
		getActivity().finish();
	}

	private void sendText(String text) {
		if (text.length() == 0) {
			return;
		}
		EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
		message.addBody(new TextMessageBody(text));
		message.setReceipt(toChatUsername);
		try {
			EMChatManager.getInstance().sendMessage(message);
			inputView.setText("");
		} catch (EaseMobException e) {
			e.printStackTrace();
		}
		refresh();
	}

	private void refresh() {
		adapter.clear();
		for (EMMessage message : EMChatManager.getInstance().getConversation(toChatUsername)) {
			adapter.add(describe(message));
		}
	}

	/** The message text, then one line per field of its track or order card. */
	private static String describe(EMMessage message) {
		StringBuilder text = new StringBuilder();
		if (message.getBody() != null) {
			text.append(message.getBody().getMessage());
		}
		JSONObject card = message.getJSONObjectAttribute("msgtype");
		if (card != null) {
			JSONObject data = card.optJSONObject("track");
			if (data == null) {
				data = card.optJSONObject("order");
			}
			if (data != null) {
				for (String field : CARD_FIELDS) {
					String value = data.optString(field);
					if (value.length() > 0) {
						text.append('\n').append(value);
					}
				}
			}
		}
		return text.toString();
	}
}
