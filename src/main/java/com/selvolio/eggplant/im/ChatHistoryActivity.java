/*
 * Shows the stored chat history with one contact, one page of messages at a time. loadHistory does
 * nothing unless the intent carries a "to" extra. When it does, it titles the screen with the
 * contact's name, computes the page count from the stored total, shows page 1, and wires the
 * paging and delete buttons to listeners created during field initialisation.
 */
package com.selvolio.eggplant.im;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.selvolio.eggplant.R;
import com.selvolio.eggplant.entity.im.User;
import com.selvolio.eggplant.service.ChatMessageStore;
import com.selvolio.eggplant.service.UserLookup;
import com.selvolio.eggplant.service.XmppConnectionManager;
import com.selvolio.eggplant.util.IdCodec;

import java.util.Collections;
import java.util.List;

public class ChatHistoryActivity extends BaseActivity {
	private TextView titleView;

	private ImageView backButton;

	private ImageView prevButton;

	private ImageView nextButton;

	private TextView pageCountView;

	TextView pageText;

	private ImageView deleteButton;

	private ListView historyList;

	User targetUser;
	
	String targetId;
	
	ChatHistoryAdapter adapter;
	
	ChatMessageStore messageStore;
	
	/**
	 * Same page size of 10 that BaseChatActivity uses for the live chat.
	 */
	int pageSize = 10;
	
	int pageCount;
	
	int currentPage = 1;
	
	private int totalCount;


	List histories ;
	
	private void loadHistory(){
		targetId = getIntent().getStringExtra("to");
		
		if( targetId!=null ){
			messageStore = ChatMessageStore.getInstance(context);
			
			getExitApp().addActivity(this);

			backButton = (ImageView)findViewById(R.id.btn_back);
			backButton.setOnClickListener(new HistoryBackListener(this));

			titleView = (TextView)this.findViewById(R.id.tv_title);
			
			targetUser = UserLookup.findUser(targetId, XmppConnectionManager.getInstance().getConnection());
			
			String formatStr = getResources().getString(R.string.chat_his_with_sb);
			String title ;
			if(targetUser!=null){
				// Uses the contact's roster name when found; otherwise IdCodec.getDisplayName
				// builds one from targetId.
				title = String.format(formatStr, targetUser.getName());
			}else{
				title = String.format(formatStr, IdCodec.getDisplayName(targetId));
			}
			
			titleView.setText(title);
			
			totalCount = ChatMessageStore.getInstance(context).countMessages(targetId);
			// Ceiling division: 25 messages with pageSize 10 give (25+9)/10 = 3 pages, 20 give 2,
			// and 0 gives 0.
			pageCount = ( totalCount + pageSize -1 ) / pageSize;
			
			prevButton = (ImageView)findViewById(R.id.imageViewLeft);
			nextButton = (ImageView)findViewById(R.id.imageViewRight);
			
			pageText = (TextView)findViewById(R.id.editTextPage);
			// The shown page starts at 1, matching the page loaded below.
			pageText.setText(currentPage+"");
			
			nextButton.setOnClickListener(nextClickListener);
			prevButton.setOnClickListener(prevClickListener);
			
			
			pageCountView = (TextView)findViewById(R.id.textViewPage);
			pageCountView.setText(""+pageCount );

			deleteButton = (ImageView)findViewById(R.id.buttonDelete);
			deleteButton.setOnClickListener(deleteClickListener);
			
			historyList = (ListView)findViewById(R.id.listViewHistory);
			
			histories = messageStore.loadMessages(targetId, currentPage, pageSize);
			// When the page has no messages, no adapter is set and the list stays empty.
			if(histories!=null && histories.size()>0){
				Collections.sort(histories);
				adapter = new ChatHistoryAdapter(this,context,histories);
				historyList.setAdapter(adapter);
			}
			
		}
	}
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chathistory);
		loadHistory();
	}
	
	
	/**
	 * Field initialisers run before onCreate, so these listeners already exist when loadHistory
	 * attaches them.
	 */
	private View.OnClickListener nextClickListener = new NextPageListener(this);
	
	private View.OnClickListener prevClickListener = new PrevPageListener(this);
	
	private View.OnClickListener deleteClickListener = new DeleteHistoryListener(this);

	

}
