/*
 * Shows the details of one processing record passed in the intent extras and lets the user pick
 * its status from a spinner. onCreate wires the views and reads the record, the status list and
 * the current status label from the extras. It then calls bindData, which fills the text views and
 * builds the spinner from the status list. Only after that does it request the full record by its
 * Id, with request code 0, through the handler. createProcessView turns one ProcessItem into a
 * block of views, parsing its tooth-place codes into four lists, and returns the block without
 * attaching it to any parent.
 */
package com.selvolio.eggplant;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.Spinner;
import android.widget.TextView;

import com.stats.agent.ActivityTracker;
import com.selvolio.eggplant.entity.ProcessItem;
import com.selvolio.eggplant.entity.ProcessOrder;
import com.selvolio.eggplant.entity.ProcessStatus;
import com.selvolio.eggplant.entity.ProcessDetail;
import com.selvolio.eggplant.network.RequestManager;
import com.selvolio.eggplant.util.ImageLoader;
import com.selvolio.eggplant.view.CircularImage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 外加工详情Activity
 * 
 */
public class MachiningDetailActivity extends Activity {
	private TextView titleView;
	private ImageView backButton;
	CircularImage photoView;
	private ImageView telButton;
	private TextView patientNameView;
	private TextView patientCodeView;
	private TextView companyView;
	private TextView dayView;
	private TextView numView;
	Spinner statusSpinner;
	LinearLayout toothLayout;
	private ArrayAdapter statusAdapter;
	private Button saveButton;
	ProcessOrder process;
	ProcessDetail info;
	Context context = this;
	RequestManager api = new RequestManager();
	ImageLoader imageLoader;
	String tel = "";
	private String status;
	/**
	 * Replaced in onCreate by the list from the extras; the empty list only exists until then.
	 */
	private ArrayList processStatuses = new ArrayList();
	/**
	 * Filled by bindData from remark (the spinner label) to status code, one entry per status; if
	 * two statuses share a remark, the later status's code is kept.
	 */
	Map statusCodes = new HashMap();
	/**
	 * The spinner position chosen in bindData; it stays 0 when no status remark equals the label
	 * passed in.
	 */
	private int selectedIndex = 0;
	Handler handler = new MachiningDetailHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_machining_detail);

		titleView = (TextView) findViewById(R.id.tv_title);
		titleView.setText("外加工单");

		backButton = (ImageView) findViewById(R.id.btn_back);
		backButton.setOnClickListener(new MachiningDetailFinishListener(this));

		ExitApplication.getInstance().setContext(context);
		ExitApplication.getInstance().addActivity(this);

		imageLoader = new ImageLoader(context);

		photoView = (CircularImage) findViewById(R.id.cover_user_photo_maching);
		telButton = (ImageView) findViewById(R.id.iv_tel);
		telButton.setOnClickListener(new TelClickListener(this));
		patientNameView = (TextView) findViewById(R.id.tv_visit_patient_name);
		statusSpinner = (Spinner) findViewById(R.id.sp_machining_status);
		patientCodeView = (TextView) findViewById(R.id.tv_patient_code);
		companyView = (TextView) findViewById(R.id.tv_machining_company);
		dayView = (TextView) findViewById(R.id.tv_machining_day);
		numView = (TextView) findViewById(R.id.tv_machining_num);
		toothLayout = (LinearLayout) findViewById(R.id.lly_tooth);
		saveButton = (Button) findViewById(R.id.btn_save_machining);
		saveButton.setOnClickListener((new MachiningDetailSubmitListener(this)));

		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// The three keys must match those set by the list screen: the record under "process", the
		// status list under "processStatus" and the selected label under "status".
		process = bundle.getParcelable("process");
		processStatuses = bundle.getParcelableArrayList("processStatus");
		status = bundle.getString("status");
		// bindData reads process, processStatuses and status, so it has to run after these three
		// assignments.
		bindData();
		HashMap params = new HashMap();
		// The request is keyed on the record's Id, and its response arrives at
		// MachiningDetailHandler with request code 0.
		params.put("Id", process.getId());
		api.getPatientProcess(context, handler, 0, params);
	}

	private void bindData() {
		patientNameView.setText(process.getPatientName());
		// The record may hold the literal text "null"; in that case the view keeps whatever text
		// the layout gives it, and the same rule is used for company, days and number below.
		if (!process.getPatientCode().equals("null")) {
			patientCodeView.setText(process.getPatientCode());
		}
		ArrayList statusList = new ArrayList();
		// One pass builds the labels, fills statusCodes and finds the index of the label passed
		// in. For example, with remarks [Sent, Back, Done] and status "Back", selectedIndex ends
		// as 1 and the spinner opens on Back; if several remarks match, the last one wins.
		for (int i = 0; i < processStatuses.size(); i++) {
			statusCodes.put(((ProcessStatus) processStatuses.get(i)).getRemark(),
					((ProcessStatus) processStatuses.get(i)).getStatus());
			statusList.add(((ProcessStatus) processStatuses.get(i)).getRemark());
			if (status.equals(((ProcessStatus) processStatuses.get(i)).getRemark())) {
				selectedIndex = i;
			}
		}
		statusAdapter = new ArrayAdapter(context,
				android.R.layout.simple_spinner_item, statusList);
		statusAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		statusSpinner.setAdapter(statusAdapter);
		// setSelection comes after setAdapter because the index refers to the adapter's items.
		statusSpinner.setSelection(selectedIndex);
		if (!process.getProcessCompany().equals("null")) {
			companyView.setText(process.getProcessCompany());
		}
		if (!process.getDayNum().equals("null")) {
			dayView.setText(process.getDayNum());
		}
		if (!process.getProcessNum().equals("null")) {
			numView.setText(process.getProcessNum());
		}
	}

	/**
	 * Builds one processing block for a process item: a fixed-width "加工n：" label with tooth positions,
	 * color number and content to its right. When flag is true, a 1-pixel divider is appended
	 * below the block.
	 */
	final LinearLayout createProcessView(ProcessItem item, boolean flag) {
		LinearLayout llProcess = new LinearLayout(this);
		llProcess.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));
		llProcess.setOrientation(LinearLayout.VERTICAL);

		LinearLayout llProcessTitle = new LinearLayout(this);
		llProcessTitle.setLayoutParams(new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		llProcessTitle.setOrientation(LinearLayout.HORIZONTAL);

		// The label column is a fixed 120 pixels wide and right-aligned, so the labels of stacked
		// blocks line up. setTextSize values are in scaled pixels.
		LayoutParams ull = new LayoutParams(120, LayoutParams.WRAP_CONTENT);
		TextView tvProcess = new TextView(this);
		// The label shows the item's id, so an item with id 2 is titled "加工2：".
		tvProcess.setText("加工" + item.getId() + "：");
		tvProcess.setTextSize(17);
		tvProcess.setTextColor(getResources().getColor(R.color.info_text1));
		tvProcess.setGravity(Gravity.RIGHT);
		tvProcess.setLayoutParams(ull);
		llProcessTitle.addView(tvProcess);

		LinearLayout llProcessUpper = new LinearLayout(this);
		llProcessUpper.setLayoutParams(new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		llProcessUpper.setOrientation(LinearLayout.HORIZONTAL);
		llProcessUpper.setLayoutParams(new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		// 上层左侧牙位
		TextView tvToothLeftT = new TextView(this);
		tvToothLeftT.setText("左上：");
		tvToothLeftT.setTextSize(15);
		tvToothLeftT.setTextColor(getResources().getColor(R.color.info_text1));

		TextView tvToothLeftContent = new TextView(this);
		tvToothLeftContent.setTextSize(15);
		tvToothLeftContent.setTextColor(getResources()
				.getColor(R.color.color1));
		LayoutParams params1 = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		// The 15-pixel left margin separates the 右上 pair from the 左上 value on the same row.
		params1.setMargins(15, 0, 0, 0);

		// 上层右侧牙位
		TextView tvToothRightT = new TextView(this);
		tvToothRightT.setText("右上：");
		tvToothRightT.setTextSize(15);
		tvToothRightT.setTextColor(getResources().getColor(R.color.info_text1));
		tvToothRightT.setLayoutParams(params1);

		TextView tvToothRightContent = new TextView(this);
		tvToothRightContent.setTextSize(15);
		tvToothRightContent.setTextColor(getResources().getColor(
				R.color.color1));

		// 下层左侧牙位
		LinearLayout llProcessLower = new LinearLayout(this);
		llProcessLower.setLayoutParams(new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		llProcessLower.setOrientation(LinearLayout.HORIZONTAL);
		LayoutParams params11 = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		// The 7-pixel top margin places the lower tooth row a little below the upper one.
		params11.setMargins(0, 7, 0, 0);
		llProcessLower.setLayoutParams(params11);

		TextView tvToothLeftF = new TextView(this);
		tvToothLeftF.setText("左下：");
		tvToothLeftF.setTextSize(15);
		tvToothLeftF.setTextColor(getResources().getColor(R.color.info_text1));

		TextView tvToothLeftFContent = new TextView(this);
		tvToothLeftFContent.setTextSize(15);
		tvToothLeftFContent.setTextColor(getResources().getColor(
				R.color.color1));
		LayoutParams params2 = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		params2.setMargins(15, 0, 0, 0);

		// 下层右侧牙位
		TextView tvToothRightF = new TextView(this);
		tvToothRightF.setText("右下：");
		tvToothRightF.setTextSize(15);
		tvToothRightF.setTextColor(getResources().getColor(R.color.info_text1));
		tvToothRightF.setLayoutParams(params2);

		TextView tvToothRightFContent = new TextView(this);
		tvToothRightFContent.setTextSize(15);
		tvToothRightFContent.setTextColor(getResources().getColor(
				R.color.color1));

		StringBuffer sbLeftT = new StringBuffer();
		StringBuffer sbRightT = new StringBuffer();
		StringBuffer sbLeftF = new StringBuffer();
		StringBuffer sbRightF = new StringBuffer();
		// The tooth place is a comma list of two-digit codes. The first digit picks the group and
		// the second is the number shown. For example, "11,13,21,45" gives 左上 "1,3", 右上 "1", 左下
		// "5" and an empty 右下.
		String code = item.getToothPlace();
		// A single code such as "11" is parsed as a list of one.
		if (code != null && code.length() > 1) {
			// Each entry needs at least two characters, because both substring calls read fixed
			// positions. Characters after the second are ignored, so "135" counts as group 1 with
			// value 3.
			String[] codeArr = code.split(",");
			for (int i = 0; i < codeArr.length; i++) {
				String indexOne = codeArr[i].substring(0, 1);
				String indexTwo = codeArr[i].substring(1, 2);
				// The group digits map as 1 to 左上, 2 to 右上, 4 to 左下 and 3 to 右下; an entry with any
				// other first digit is dropped.
				if (indexOne.equals("1")) {
					// A comma is written only before the second and later values, so one value
					// gives "3" and three give "3,5,7" with no trailing comma.
					if (sbLeftT.toString().equals("")) {
						sbLeftT.append(indexTwo);
					} else {
						sbLeftT.append(",");
						sbLeftT.append(indexTwo);
					}
				} else if (indexOne.equals("2")) {
					if (sbRightT.toString().equals("")) {
						sbRightT.append(indexTwo);
					} else {
						sbRightT.append(",");
						sbRightT.append(indexTwo);
					}
				} else if (indexOne.equals("4")) {
					if (sbLeftF.toString().equals("")) {
						sbLeftF.append(indexTwo);
					} else {
						sbLeftF.append(",");
						sbLeftF.append(indexTwo);
					}
				} else if (indexOne.equals("3")) {
					if (sbRightF.toString().equals("")) {
						sbRightF.append(indexTwo);
					} else {
						sbRightF.append(",");
						sbRightF.append(indexTwo);
					}
				}
			}
		}
		// When the code is null or shorter than two characters, all four buffers stay empty: the
		// value views show nothing while their labels still show.
		tvToothLeftContent.setText(sbLeftT.toString());
		tvToothRightContent.setText(sbRightT.toString());
		tvToothLeftFContent.setText(sbLeftF.toString());
		tvToothRightFContent.setText(sbRightF.toString());

		llProcessUpper.addView(tvToothLeftT);
		llProcessUpper.addView(tvToothLeftContent);
		llProcessUpper.addView(tvToothRightT);
		llProcessUpper.addView(tvToothRightContent);
		llProcessLower.addView(tvToothLeftF);
		llProcessLower.addView(tvToothLeftFContent);
		llProcessLower.addView(tvToothRightF);
		llProcessLower.addView(tvToothRightFContent);

		LinearLayout llProcessContent = new LinearLayout(this);
		llProcessContent.setLayoutParams(new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		llProcessContent.setOrientation(LinearLayout.VERTICAL);

		LinearLayout llProcessColor = new LinearLayout(this);
		llProcessColor.setLayoutParams(new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		llProcessColor.setOrientation(LinearLayout.HORIZONTAL);

		LayoutParams ll2 = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		TextView tvColorT = new TextView(this);
		tvColorT.setLayoutParams(ll2);
		tvColorT.setText("色号：");
		tvColorT.setTextColor(getResources().getColor(R.color.info_text1));
		tvColorT.setTextSize(15);
		TextView tvColorContent = new TextView(this);
		tvColorContent.setLayoutParams(ll2);
		// Both a real null and the text "null" hide only the value view; the 色号： label stays
		// visible.
		if (item.getToothPlaceType() == null || item.getToothPlaceType().equals("null")) {
			tvColorContent.setVisibility(View.GONE);
		} else {
			tvColorContent.setText(item.getToothPlaceType());
			tvColorContent.setVisibility(View.VISIBLE);
		}
		tvColorContent.setTextColor(getResources().getColor(R.color.color3));
		tvColorContent.setTextSize(15);
		tvColorContent.setPadding(0, 7, 0, 0);

		LinearLayout llProcessDetail = new LinearLayout(this);
		llProcessDetail.setLayoutParams(new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		llProcessDetail.setOrientation(LinearLayout.HORIZONTAL);

		// 内容名称
		TextView tvDetailT = new TextView(this);
		tvDetailT.setLayoutParams(ll2);
		tvDetailT.setText("内容：");
		tvDetailT.setTextColor(getResources().getColor(R.color.info_text1));
		tvDetailT.setTextSize(15);

		TextView tvDetailContent = new TextView(this);
		tvDetailContent.setLayoutParams(ll2);
		// The content row follows the same rule as the color row, hiding only the value when it is
		// null or "null".
		if (item.getProcessContent() == null || item.getProcessContent().equals("null")) {
			tvDetailContent.setVisibility(View.GONE);
		} else {
			tvDetailContent.setText(item.getProcessContent());
			tvDetailContent.setVisibility(View.VISIBLE);
		}
		tvDetailContent.setTextColor(getResources().getColor(R.color.color4));
		tvDetailContent.setTextSize(15);
		tvDetailContent.setPadding(0, 7, 0, 0);

		// The divider is a view 1 pixel high with 12 pixels of space above and below it. It is
		// always built but only attached at the end when flag is true.
		LayoutParams params9 = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
		params9.setMargins(0, 12, 0, 12);
		TextView line = new TextView(this);
		line.setLayoutParams(params9);
		line.setBackgroundColor((getResources().getColor(R.color.line)));

		// Final nesting: this column holds the upper tooth row, the lower tooth row, the color row
		// and the content row in that order. It sits to the right of the label inside the title
		// row, which is the block's only child apart from the optional divider.
		llProcessContent.addView(llProcessUpper);
		llProcessContent.addView(llProcessLower);
		llProcessColor.addView(tvColorT);
		llProcessColor.addView(tvColorContent);
		llProcessDetail.addView(tvDetailT);
		llProcessDetail.addView(tvDetailContent);
		llProcessContent.addView(llProcessColor);
		llProcessContent.addView(llProcessDetail);

		llProcessTitle.addView(llProcessContent);
		llProcess.addView(llProcessTitle);
		// Passing false leaves out the divider, so a block can be placed where no separator should
		// follow it.
		if (flag) {
			llProcess.addView(line);
		}
		return llProcess;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Reports the pause to ActivityTracker, paired with the onResume call below.
		ActivityTracker.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		ActivityTracker.onResume(this);
	}

}
