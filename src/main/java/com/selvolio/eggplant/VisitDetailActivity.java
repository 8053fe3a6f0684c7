/*
 * Shows one follow-up interview and, depending on the "status" flag from VisitActivity, either
 * read-only TextViews or editable fields with status and doctor spinners and a save button.
 * onCreate finds every view, applies the mode, fills both the TextView and the EditText copies
 * from the "interview" Parcelable, then requests the full record through RequestManager with tag
 * 0. Spinner choices, the call button and saving go to listener objects that each receive this
 * activity, with package-visible fields such as handler, items, isReturn and doctorCode open to
 * them.
 */
package com.selvolio.eggplant;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.stats.agent.ActivityTracker;
import com.selvolio.eggplant.entity.Interview;
import com.selvolio.eggplant.entity.KeyValue;
import com.selvolio.eggplant.network.RequestManager;
import com.selvolio.eggplant.util.ImageLoader;
import com.selvolio.eggplant.view.CircularImage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class VisitDetailActivity extends Activity {
	private TextView titleView;
	private ImageView backButton;
	CircularImage photoView;
	private ImageView callButton;
	private TextView patientNameView;
	private TextView visitStatusView;
	private TextView visitPersonView;
	private TextView doctorView;
	private TextView visitContentView;
	private TextView serviceView;
	private TextView qualityView;
	private TextView remarkView;
	EditText visitContentEdit, serviceEdit, qualityEdit, remarkEdit,
			visitPersonEdit;
	private Spinner statusSpinner;
	Spinner doctorSpinner;
	private Button saveButton;
	Interview interview;
	ArrayAdapter spinnerAdapter;
	Context context = this;
	/**
	 * patientTel, items, isReturn and doctorCode keep these starting values within this class;
	 * nothing here assigns them again.
	 */
	String patientTel = "";
	RequestManager requester = new RequestManager();
	ArrayList<KeyValue> items = new ArrayList<KeyValue>();
	String isReturn = "0";
	String doctorCode = "";
	@SuppressLint("HandlerLeak")
	Handler handler = new VisitDetailHandler(this);
	ImageLoader imageLoader;

	/**
	 * IsReturn "0" reads 未回访 and any other value, null included, reads 已回访. The other fields are
	 * skipped when they hold the literal text "null", keeping the layout's default; they are
	 * compared without a null check, so those getters must return non-null.
	 */
	private void bindInterview() {
		if (this.interview.getIsReturn() != null
				&& this.interview.getIsReturn().equals("0")) {
			visitStatusView.setText("未回访");
		} else {
			visitStatusView.setText("已回访");
		}

		// The patient name is set without the "null" check, so a literal "null" would appear as
		// text.
		this.patientNameView.setText(this.interview.getPatientName());
		if (!interview.getInterviewUser().equals("null")) {
			this.visitPersonView.setText(this.interview.getInterviewUser());
		}
		if (!interview.getDoctorName().equals("null")) {
			this.doctorView.setText(this.interview.getDoctorName());
		}
		if (!interview.getContent().equals("null")) {
			this.visitContentView.setText(this.interview.getContent());
			this.visitContentEdit.setText(this.interview.getContent());
		}

		if (!interview.getService().equals("null")) {
			this.serviceView.setText(this.interview.getService());
			this.serviceEdit.setText(this.interview.getService());
		}

		if (!interview.getQuality().equals("null")) {
			this.qualityView.setText(this.interview.getQuality());
			this.qualityEdit.setText(this.interview.getQuality());
		}

		if (!interview.getNote().equals("null")) {
			this.remarkView.setText(this.interview.getNote());
			this.remarkEdit.setText(this.interview.getNote());
		}

		// Sets the interviewer on both views; the TextView already got the same value above.
		if (!interview.getInterviewUser().equals("null")) {
			this.visitPersonEdit.setText(this.interview.getInterviewUser());
			this.visitPersonView.setText(this.interview.getInterviewUser());
		}
	}

	/**
	 * true means view mode, with TextViews visible and every editor, both spinners and the save
	 * button gone; false is the reverse and also preselects status spinner position 1.
	 */
	private void setEditMode(boolean mode) {
		if (mode) {
			this.visitStatusView.setVisibility(View.VISIBLE);
			this.visitPersonView.setVisibility(View.VISIBLE);
			this.doctorView.setVisibility(View.VISIBLE);
			this.visitContentView.setVisibility(View.VISIBLE);
			this.serviceView.setVisibility(View.VISIBLE);
			this.qualityView.setVisibility(View.VISIBLE);
			this.remarkView.setVisibility(View.VISIBLE);
			this.visitContentEdit.setVisibility(View.GONE);
			this.serviceEdit.setVisibility(View.GONE);
			this.qualityEdit.setVisibility(View.GONE);
			this.remarkEdit.setVisibility(View.GONE);
			this.visitPersonEdit.setVisibility(View.GONE);
			this.statusSpinner.setVisibility(View.GONE);
			this.doctorSpinner.setVisibility(View.GONE);
			this.saveButton.setVisibility(View.GONE);
		} else {
			this.visitStatusView.setVisibility(View.GONE);
			this.visitPersonView.setVisibility(View.GONE);
			this.doctorView.setVisibility(View.GONE);
			this.visitContentView.setVisibility(View.GONE);
			this.serviceView.setVisibility(View.GONE);
			this.qualityView.setVisibility(View.GONE);
			this.remarkView.setVisibility(View.GONE);
			this.visitContentEdit.setVisibility(View.VISIBLE);
			this.serviceEdit.setVisibility(View.VISIBLE);
			this.qualityEdit.setVisibility(View.VISIBLE);
			this.remarkEdit.setVisibility(View.VISIBLE);
			this.visitPersonEdit.setVisibility(View.VISIBLE);
			this.statusSpinner.setVisibility(View.VISIBLE);
			this.statusSpinner.setSelection(1);
			this.doctorSpinner.setVisibility(View.VISIBLE);
			this.saveButton.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_visit_detail);
		titleView = (TextView) findViewById(R.id.tv_title);
		titleView.setText("回访详情");
		backButton = (ImageView) findViewById(R.id.btn_back);
		backButton.setOnClickListener(new VisitDetailCloseListener(this));
		imageLoader = new ImageLoader(this.context);
		photoView = (CircularImage) findViewById(R.id.cover_user_photo);
		callButton = (ImageView) findViewById(R.id.iv_tel);
		callButton.setOnClickListener(new VisitDetailCallListener(this));
		patientNameView = (TextView) findViewById(R.id.tv_visit_patient_name);
		visitStatusView = (TextView) findViewById(R.id.tv_visit_status);
		visitPersonView = (TextView) findViewById(R.id.tv_visit_person);
		doctorView = (TextView) findViewById(R.id.tv_doctor);
		visitContentView = (TextView) findViewById(R.id.tv_visit_content);
		serviceView = (TextView) findViewById(R.id.tv_service);
		qualityView = (TextView) findViewById(R.id.tv_quality);
		remarkView = (TextView) findViewById(R.id.tv_remark);
		visitContentEdit = (EditText) findViewById(R.id.et_visit_content);
		serviceEdit = (EditText) findViewById(R.id.et_service);
		qualityEdit = (EditText) findViewById(R.id.et_quality);
		remarkEdit = (EditText) findViewById(R.id.et_remark);
		visitPersonEdit = (EditText) findViewById(R.id.et_visit_person);
		statusSpinner = (Spinner) findViewById(R.id.sp_visit_status);
		statusSpinner
				.setOnItemSelectedListener(new VisitDetailReturnListener(this));
		doctorSpinner = (Spinner) findViewById(R.id.sp_doctor);
		doctorSpinner
				.setOnItemSelectedListener(new VisitDetailDoctorListener(this));
		saveButton = (Button) findViewById(R.id.btn_save_visit);
		saveButton.setOnClickListener(new VisitDetailSubmitListener(this));

		Bundle bundle = getIntent().getExtras();
		this.interview = (Interview) bundle.getParcelable("interview");
		// setEditMode runs before bindInterview, and both need the views found above;
		// bindInterview fills both copies so either mode shows the same data. A missing "status"
		// boolean reads as false, which is edit mode.
		setEditMode(bundle.getBoolean("status"));
		bindInterview();
		HashMap params = new HashMap();
		params.put("Id", interview.getId());
		// The same IsPageInformation "true" flag used by the other detail requests; the reply goes
		// to handler with tag 0.
		params.put("IsPageInformation", "true");
		requester.getPatientInterview(context, handler, 0, params);

		/*
		 * 注册Activity
		 */
		ExitApplication.getInstance().setContext(context);
		ExitApplication.getInstance().addActivity(this);
	}

	/*
	 * 实现 统计分析
	 */
	@Override
	public void onPause() {
		super.onPause();
		//统计分析
		ActivityTracker.onPause(this);
	}
	

	@Override
	public void onResume() {
		super.onResume();
		//统计分析
		ActivityTracker.onResume(this);
	}
}
