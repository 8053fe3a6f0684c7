/*
 * Shows one patient's details on a screen with five tabs: person, case, consume, picture and
 * visit. Each tab click swaps which layout is visible and asks RequestManager for that tab's first
 * page, passing messageHandler and an integer request code. Pull-to-refresh and load-more on the
 * three XListViews use currentTab to choose the request, and a pageIndex of 0 means there is no
 * further page. onCreate must take the Patient from the intent before the init methods run,
 * because each of them reads it. buildCaseDetailView turns a case's comma-separated tooth entries
 * into labelled rows, one value per quadrant.
 */
package com.selvolio.eggplant;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.huewu.pla.lib.MultiColumnPullToRefreshListView;
import com.stats.agent.ActivityTracker;
import com.selvolio.eggplant.adapter.CaseAdapter;
import com.selvolio.eggplant.adapter.ConsumeAdapter;
import com.selvolio.eggplant.adapter.ImageAdapter;
import com.selvolio.eggplant.adapter.PatientVisitAdapter;
import com.selvolio.eggplant.entity.CaseItem;
import com.selvolio.eggplant.entity.Patient;
import com.selvolio.eggplant.network.RequestManager;
import com.selvolio.eggplant.util.ImageLoader;
import com.selvolio.eggplant.util.XListView;
import com.selvolio.eggplant.util.XListViewListener;
import com.selvolio.eggplant.view.CircularImage;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * onClick serves the five tab views, and the XListViewListener callbacks serve the case, consume
 * and visit lists, which all register this activity as their listener.
 */
public class PatientDetailActivity extends Activity implements View.OnClickListener,
		XListViewListener {
	/**
	 * The activity itself, passed to the adapters, the Toast and every RequestManager call.
	 */
	Context context = this;
	RequestManager requestHelper = new RequestManager();

	private TextView tabPerson, tabCase, tabConsume, tabPic, tabVisit;

	private CircularImage userPhoto;
	private CircularImage casePhoto;
	private CircularImage consumePhoto;
	View personLayout, visitLayout, consumeLayout, caseLayout, picLayout,
			caseItemLayout;

	private TextView title;
	private ImageView backButton;
	private ImageLoader avatarLoader;
	private XListView caseList;
	private XListView consumeList;
	private XListView visitList;
	private TextView consumePerson;

	PatientVisitAdapter visitAdapter;
	CaseAdapter caseAdapter;
	ConsumeAdapter consumeAdapter;
	MultiColumnPullToRefreshListView picList;
	ImageAdapter picAdapter;

	private Patient patient;

	ArrayList caseItems = new ArrayList();
	ArrayList consumeItems = new ArrayList();

	/**
	 * Selected tab: 0 person, 1 case, 2 consume, 3 picture, 4 visit. Only onClick sets it.
	 * stopRefresh, onRefresh and onLoadMore do nothing for 0 and 3.
	 */
	private int currentTab = 0;

	private TextView patientName;

	private TextView age;

	private TextView sex;

	private TextView tel;

	private TextView address;

	private TextView remark;

	/**
	 * Page requested by onLoadMore. The methods here only read it, and 0 stops paging with a "no
	 * more content" toast.
	 */
	int pageIndex;
	int currentPage;
	int pageCount;

	TextView consumeAll;

	LinearLayout checkLayout, xcheckLayout, diagnosisLayout, treatLayout,
			treatmentPlanLayout;

	TextView caseItemTime, caseItemPerson, caseItemStatus, mainComplaint,
			medicalHistory, pastHistory, doctorNum;

	/**
	 * Passed to every RequestManager call together with a code: 100 patient, 0/11 case list, 2/22
	 * cost list, 3 images, 4/23 visit list.
	 */
	@SuppressLint("HandlerLeak")
	Handler messageHandler = new PatientDetailHandler(this);

	/**
	 * Returns a new vertical layout with two rows and an optional content line. Row one holds the
	 * upper-left and upper-right labels with their red values, and row two holds the lower-left
	 * and lower-right ones. Tooth positions are grouped by their first digit into the four value
	 * views.
	 */
	final LinearLayout buildCaseDetailView(CaseItem caseDetail) {
		LinearLayout detailLayout = new LinearLayout(this);
		detailLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		detailLayout.setOrientation(LinearLayout.VERTICAL);

		LinearLayout row1 = new LinearLayout(this);
		row1.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		row1.setOrientation(LinearLayout.HORIZONTAL);
		row1.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));

		// 建立组件
		TextView textview1 = new TextView(this);
		textview1.setText("左上：");
		textview1.setTextSize(15);
		textview1.setTextColor(getResources().getColor(R.color.info_text));

		TextView text1 = new TextView(this);
		text1.setTextSize(15);
		text1.setTextColor(getResources().getColor(R.color.light_red));

		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// The 15-pixel left margin sets the right-hand label apart from the left value on the same
		// row.
		layoutParams.setMargins(15, 0, 0, 0);
		TextView textview2 = new TextView(this);
		textview2.setText("右上：");
		textview2.setTextSize(15);
		textview2.setTextColor(getResources().getColor(R.color.info_text));
		textview2.setLayoutParams(layoutParams);

		TextView text2 = new TextView(this);
		text2.setTextSize(15);
		text2.setTextColor(getResources().getColor(R.color.light_red));

		LinearLayout row2 = new LinearLayout(this);
		row2.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		row2.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(
				android.widget.LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams2.setMargins(0, 0, 0, 0);
		row2.setLayoutParams(layoutParams2);

		TextView textview3 = new TextView(this);
		textview3.setText("左下：");
		textview3.setTextSize(15);
		textview3.setTextColor(getResources().getColor(R.color.info_text));

		TextView text3 = new TextView(this);
		text3.setTextSize(15);
		text3.setTextColor(getResources().getColor(R.color.light_red));

		LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		// Same 15-pixel gap for the lower row's right-hand label.
		layoutParams3.setMargins(15, 0, 0, 0);
		TextView textview4 = new TextView(this);
		textview4.setText("右下：");
		textview4.setTextSize(15);
		textview4.setTextColor(getResources().getColor(R.color.info_text));
		textview4.setLayoutParams(layoutParams3);

		TextView text4 = new TextView(this);
		text4.setTextSize(15);
		text4.setTextColor(getResources().getColor(R.color.light_red));

		TextView text5 = new TextView(this);
		text5.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		// Content that is null or the literal text "null" counts as absent, so the line is hidden
		// and takes no space.
		if (null != caseDetail.getContent() && !caseDetail.getContent().equals("null")) {
			text5.setText(caseDetail.getContent());
			text5.setVisibility(View.VISIBLE);
		} else {
			text5.setVisibility(View.GONE);
		}
		text5.setTextColor(getResources().getColor(R.color.info_text));
		text5.setTextSize(15);
		// Seven pixels of top padding put a gap between the content and the tooth rows above it.
		text5.setPadding(0, 7, 0, 0);

		StringBuffer text1Value = new StringBuffer();
		StringBuffer text2Value = new StringBuffer();
		StringBuffer text3Value = new StringBuffer();
		StringBuffer text4Value = new StringBuffer();
		// A null value or one of a single character skips parsing, so all four value views stay
		// empty.
		String caseBody = caseDetail.getToothPlace();
		// A single entry such as "11" is parsed as a list of one.
		if ((caseBody != null) && caseBody.length() > 1) {
			String[] caseSites = caseBody.split(",");
			// each entry is a quadrant digit followed by a position digit
			for (int siteIndex = 0; siteIndex < caseSites.length; siteIndex++) {
				// Each entry needs at least two characters, since substring(1, 2) reads the second
				// one. Characters past the second are ignored.
				String caseSite1 = caseSites[siteIndex].substring(0, 1);
				String caseSite2 = caseSites[siteIndex].substring(1, 2);
				// Quadrant 1 goes upper-left, 2 upper-right, 4 lower-left and 3 lower-right. For
				// example, "11,21,45,32,47" gives "1", "1", "5,7" and "2". Any other first digit
				// is dropped.
				if (caseSite1.equals("1")) {
					// A comma is added only before the second and later values of a quadrant, so 1
					// then 3 becomes "1,3" with no leading comma.
					if (text1Value.toString().equals("")) {
						text1Value.append(caseSite2);
					} else {
						text1Value.append(",");
						text1Value.append(caseSite2);
					}
				} else if (caseSite1.equals("2")) {
					if (text2Value.toString().equals("")) {
						text2Value.append(caseSite2);
					} else {
						text2Value.append(",");
						text2Value.append(caseSite2);
					}
				} else if (caseSite1.equals("4")) {
					if (text3Value.toString().equals("")) {
						text3Value.append(caseSite2);

					} else {
						text3Value.append(",");
						text3Value.append(caseSite2);
					}
				} else if (caseSite1.equals("3")) {
					if (text4Value.toString().equals("")) {
						text4Value.append(caseSite2);
					} else {
						text4Value.append(",");
						text4Value.append(caseSite2);
					}
				}
			}
		}

		text1.setText(text1Value.toString());
		text2.setText(text2Value.toString());
		text3.setText(text3Value.toString());
		text4.setText(text4Value.toString());
		row1.addView(textview1);
		row1.addView(text1);
		row1.addView(textview2);
		row1.addView(text2);

		row2.addView(textview3);
		row2.addView(text3);
		row2.addView(textview4);
		row2.addView(text4);

		detailLayout.addView(row1);
		detailLayout.addView(row2);

		detailLayout.addView(text5);
		return detailLayout;
	}

	/**
	 * Fills the person tab from the Patient, then requests the full patient record with code 100.
	 * Each getter must return a non-null string, because equals is called on it directly. A
	 * missing value arrives as the text "null" and leaves the view's layout text in place.
	 */
	private void initPatientInfo() {
		patientName = (TextView) findViewById(R.id.tv_patient_name);
		age = (TextView) findViewById(R.id.tv_age);
		sex = (TextView) findViewById(R.id.tv_sex);
		tel = (TextView) findViewById(R.id.tv_tel);
		doctorNum = (TextView) findViewById(R.id.tv_doctor_num);
		address = (TextView) findViewById(R.id.tv_address);
		remark = (TextView) findViewById(R.id.tv_remake);

		patientName.setText(patient.getPatientName());
		if (!patient.getAge().equals("null")) {
			age.setText(patient.getAge());
		}
		// Only "0" shows 男 (male). Any other value, including "null", shows 女 (female).
		if (patient.getSex().equals("0")) {
			sex.setText("男");
		} else {
			sex.setText("女");
		}
		if (!patient.getTel().equals("null")) {
			tel.setText(patient.getTel());
		}
		if (!patient.getAddress().equals("null")) {
			address.setText(patient.getAddress());
		}
		// The literal "null" image falls back to the bundled avatar drawable. Any other value is
		// handed to avatarLoader as a URL. initConsumeList and initCaseItemHeader apply the same
		// rule to their own photos.
		if (patient.getImage().equals("null")) {
			userPhoto.setImageResource(R.drawable.avatar_patient);
		} else {
			String imageURL = patient.getImage();
			avatarLoader.loadImage(imageURL, userPhoto);
		}
		if (!patient.getOtherDescription().equals("null")) {
			remark.setText(patient.getOtherDescription());
		}

		// Only PatientCode is sent for the full record. There are no paging keys, unlike the list
		// requests.
		HashMap data1 = new HashMap();
		data1.put("PatientCode", patient.getPatientCode());
		requestHelper.getPatient(context, messageHandler, 100, data1);
	}

	/**
	 * Pull-loading is enabled so scrolling to the end calls onLoadMore. Taps on a case row go to
	 * PatientDetailItemClickListener.
	 */
	private void initCaseList() {
		caseAdapter = new CaseAdapter(context);
		caseList = (XListView) findViewById(R.id.lv_case);
		caseList.setXListViewListener(this);
		caseList.setPullLoadEnable(true);
		caseList.setOnItemClickListener(new PatientDetailItemClickListener(this));
		caseList.setAdapter(caseAdapter);
	}

	/**
	 * The consume tab header repeats the patient's name and photo above the cost list.
	 * Pull-loading is enabled here as well.
	 */
	private void initConsumeList() {
		consumeAll = (TextView) findViewById(R.id.tv_consume_all);
		consumePerson = (TextView) findViewById(R.id.tv_consume_person);
		consumePerson.setText(patient.getPatientName());
		consumePhoto = (CircularImage) findViewById(R.id.cover_photo1);
		if (patient.getImage().equals("null")) {
			consumePhoto.setImageResource(R.drawable.avatar_patient);
		} else {
			String imageURL = patient.getImage();
			avatarLoader.loadImage(imageURL, consumePhoto);
		}

		consumeAdapter = new ConsumeAdapter(context);
		consumeList = (XListView) findViewById(R.id.lv_consume);
		consumeList.setAdapter(consumeAdapter);
		consumeList.setXListViewListener(this);
		consumeList.setPullLoadEnable(true);
	}

	/**
	 * Sets up the Universal Image Loader singleton for the picture grid. It keeps a 16 * 1024 *
	 * 1024 = 16,777,216-byte LRU memory cache, caches on disk, uses RGB_565 at 2 bytes per pixel,
	 * scales images exactly and fades each one in over 50 ms. The grid is a
	 * MultiColumnPullToRefreshListView, not an XListView, so its refresh goes to
	 * PatientDetailRefreshListener rather than onRefresh.
	 */
	private void initPicList() {
		DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
				.displayer(new FadeInBitmapDisplayer(50)).bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.EXACTLY).build();
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this.getApplicationContext()).memoryCache(
				new LruMemoryCache(16 * 1024 * 1024)).defaultDisplayImageOptions(options).build();
		// init configures the process-wide instance, so the settings apply to every user of the
		// singleton.
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(config);
		picList = (MultiColumnPullToRefreshListView) findViewById(R.id.list);
		picAdapter = new ImageAdapter(context);
		picList.setAdapter(picAdapter);
		picList.setOnRefreshListener(new PatientDetailRefreshListener(this));
	}

	/**
	 * The visit list uses the same pull-load setup as the case and consume lists.
	 */
	private void initVisitList() {
		visitAdapter = new PatientVisitAdapter(context);
		visitList = (XListView) findViewById(R.id.lv_patient_visit);
		visitList.setAdapter(visitAdapter);
		visitList.setXListViewListener(this);
		visitList.setPullLoadEnable(true);
	}

	/**
	 * Binds the case-item header and section layouts, and sets the header photo. casePhoto must
	 * already be bound, which onCreate does before calling this.
	 */
	private void initCaseItemHeader() {
		caseItemPerson = (TextView) findViewById(R.id.tv_case_item_person);
		caseItemStatus = (TextView) findViewById(R.id.tv_case_item_status);
		caseItemTime = (TextView) findViewById(R.id.tv_case_item_time);

		mainComplaint = (TextView) findViewById(R.id.tv_main);
		medicalHistory = (TextView) findViewById(R.id.medicalHistory);
		pastHistory = (TextView) findViewById(R.id.pastHistory);

		checkLayout = (LinearLayout) findViewById(R.id.lly_check);
		xcheckLayout = (LinearLayout) findViewById(R.id.lly_xcheck);
		diagnosisLayout = (LinearLayout) findViewById(R.id.lly_Diagnosis);
		treatmentPlanLayout = (LinearLayout) findViewById(R.id.lly_Diagnosis1);
		treatLayout = (LinearLayout) findViewById(R.id.lly_Treat);

		if (patient.getImage().equals("null")) {
			casePhoto.setImageResource(R.drawable.avatar_patient);
		} else {
			String imageURL = patient.getImage();
			avatarLoader.loadImage(imageURL, casePhoto);
		}
	}

	/**
	 * Ends both the refresh and the load-more spinners on the current tab's list, and sets its
	 * refresh-time label to "刚刚" ("just now"). Tabs 0 and 3 have no XListView, so nothing happens
	 * for them.
	 */
	final void stopRefresh() {
		switch (currentTab) {
		case 1:
			caseList.stopRefresh();
			caseList.stopLoadMore();
			caseList.setRefreshTime("刚刚");
			break;
		case 2:
			consumeList.stopRefresh();
			consumeList.stopLoadMore();
			consumeList.setRefreshTime("刚刚");
			break;
		case 4:
			visitList.stopRefresh();
			visitList.stopLoadMore();
			visitList.setRefreshTime("刚刚");
			break;
		default:

		}
	}

	/**
	 * Always reloads page 1 with 10 rows. It reuses the same request codes as the tab clicks (0,
	 * 2, 4), so a refresh asks for exactly what first opening the tab does.
	 */
	@Override
	public void onRefresh() {
		HashMap data = new HashMap();
		data.put("PageSize", "10");
		data.put("PageIndex", "1");

		data.put("PatientCode", patient.getPatientCode());

		switch (currentTab) {
		case 1:
			requestHelper.getPatientCaseList(context, messageHandler, 0, data);
			break;
		case 2:
			requestHelper.getPatientCostList(context, messageHandler, 2, data);
			break;
		case 4:
			requestHelper.getPatientInterviewList(context, messageHandler, 4, data);
			break;
		default:

		}
	}

	/**
	 * Asks for page pageIndex with 10 rows. It uses codes 11, 22 and 23, which differ from the
	 * first-page codes 0, 2 and 4.
	 */
	@Override
	public void onLoadMore() {
		HashMap data = new HashMap();
		data.put("PageSize", "10");
		data.put("PatientCode", patient.getPatientCode());
		// With pageIndex 0 no request is made, so stopRefresh has to be called here or the
		// load-more spinner would keep running.
		if (pageIndex == 0) {
			Toast.makeText(context, "没有更多内容！", Toast.LENGTH_LONG).show();
			stopRefresh();
		} else {
			switch (currentTab) {
			case 1:
				data.put("PageIndex", String.valueOf(pageIndex));
				requestHelper.getPatientCaseList(context, messageHandler, 11, data);
				break;
			case 2:
				data.put("PageIndex", String.valueOf(pageIndex));
				requestHelper.getPatientCostList(context, messageHandler, 22, data);
				break;
			case 4: {
				data.put("PageIndex", String.valueOf(pageIndex));
				requestHelper.getPatientInterviewList(context, messageHandler, 23,
						data);
			}
				break;
			default:

			}
		}
	}

	/**
	 * Each tab case shows only its own layout and hides the other five, including the case-item
	 * view. It highlights the chosen tab with name1, sets name2 on the rest, and records
	 * currentTab. The person tab sends no request.
	 */
	@Override
	public void onClick(View v) {
		// The first-page request data is built for every click, including the person tab, which
		// does not use it.
		HashMap data = new HashMap();
		data.put("PageSize", "10");
		data.put("PageIndex", "1");
		data.put("PatientCode", patient.getPatientCode());
		switch (v.getId()) {
		case R.id.tv_person:
			personLayout.setVisibility(View.VISIBLE);
			caseLayout.setVisibility(View.GONE);
			consumeLayout.setVisibility(View.GONE);
			picLayout.setVisibility(View.GONE);
			visitLayout.setVisibility(View.GONE);
			caseItemLayout.setVisibility(View.GONE);
			// Returning to the person tab reuses the fields filled in by initPatientInfo, so no
			// new request is needed.
			title.setText("患者详情");
			tabPerson.setTextColor(getResources().getColor(R.color.name1));
			tabCase.setTextColor(getResources().getColor(R.color.name2));
			tabConsume.setTextColor(getResources().getColor(R.color.name2));
			tabPic.setTextColor(getResources().getColor(R.color.name2));
			tabVisit.setTextColor(getResources().getColor(R.color.name2));
			currentTab = 0;
			break;
		case R.id.tv_case:
			personLayout.setVisibility(View.GONE);
			caseLayout.setVisibility(View.VISIBLE);
			consumeLayout.setVisibility(View.GONE);
			picLayout.setVisibility(View.GONE);
			visitLayout.setVisibility(View.GONE);
			caseItemLayout.setVisibility(View.GONE);
			title.setText("病例");
			requestHelper.getPatientCaseList(context, messageHandler, 0, data);
			tabPerson.setTextColor(getResources().getColor(R.color.name2));
			tabCase.setTextColor(getResources().getColor(R.color.name1));
			tabConsume.setTextColor(getResources().getColor(R.color.name2));
			tabPic.setTextColor(getResources().getColor(R.color.name2));
			tabVisit.setTextColor(getResources().getColor(R.color.name2));
			currentTab = 1;
			break;
		case R.id.tv_consume:
			personLayout.setVisibility(View.GONE);
			caseLayout.setVisibility(View.GONE);
			consumeLayout.setVisibility(View.VISIBLE);
			picLayout.setVisibility(View.GONE);
			visitLayout.setVisibility(View.GONE);
			caseItemLayout.setVisibility(View.GONE);
			title.setText("消费");
			requestHelper.getPatientCostList(context, messageHandler, 2, data);
			tabPerson.setTextColor(getResources().getColor(R.color.name2));
			tabCase.setTextColor(getResources().getColor(R.color.name2));
			tabConsume.setTextColor(getResources().getColor(R.color.name1));
			tabPic.setTextColor(getResources().getColor(R.color.name2));
			tabVisit.setTextColor(getResources().getColor(R.color.name2));
			currentTab = 2;
			break;
		case R.id.tv_pic:
			personLayout.setVisibility(View.GONE);
			caseLayout.setVisibility(View.GONE);
			consumeLayout.setVisibility(View.GONE);
			picLayout.setVisibility(View.VISIBLE);
			visitLayout.setVisibility(View.GONE);
			caseItemLayout.setVisibility(View.GONE);
			title.setText("图片");
			// The picture request runs on each click, but refreshing the grid goes through
			// PatientDetailRefreshListener instead of onRefresh.
			requestHelper.getPatientImageList(context, messageHandler, 3, data);

			tabPerson.setTextColor(getResources().getColor(R.color.name2));
			tabCase.setTextColor(getResources().getColor(R.color.name2));
			tabConsume.setTextColor(getResources().getColor(R.color.name2));
			tabPic.setTextColor(getResources().getColor(R.color.name1));
			tabVisit.setTextColor(getResources().getColor(R.color.name2));
			currentTab = 3;
			break;
		case R.id.tv_visit:
			personLayout.setVisibility(View.GONE);
			caseLayout.setVisibility(View.GONE);
			consumeLayout.setVisibility(View.GONE);
			picLayout.setVisibility(View.GONE);
			visitLayout.setVisibility(View.VISIBLE);
			caseItemLayout.setVisibility(View.GONE);
			title.setText("回访");

			requestHelper.getPatientInterviewList(context, messageHandler, 4, data);
			tabPerson.setTextColor(getResources().getColor(R.color.name2));
			tabCase.setTextColor(getResources().getColor(R.color.name2));
			tabConsume.setTextColor(getResources().getColor(R.color.name2));
			tabPic.setTextColor(getResources().getColor(R.color.name2));
			tabVisit.setTextColor(getResources().getColor(R.color.name1));
			currentTab = 4;
			break;

		}

	}

	/**
	 * The order matters here. setContentView must come before any findViewById call. avatarLoader,
	 * userPhoto and casePhoto must be set before initPatientInfo and initCaseItemHeader use them,
	 * and patient must be read before any init method runs.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_patient_detail);

		title = (TextView) findViewById(R.id.tv_title);
		title.setText("患者详情");

		backButton = (ImageView) findViewById(R.id.btn_back);
		backButton.setOnClickListener(new PatientDetailCloseListener(this));

		avatarLoader = new ImageLoader(context);

		tabPerson = (TextView) findViewById(R.id.tv_person);
		tabCase = (TextView) findViewById(R.id.tv_case);
		tabConsume = (TextView) findViewById(R.id.tv_consume);
		tabPic = (TextView) findViewById(R.id.tv_pic);
		tabVisit = (TextView) findViewById(R.id.tv_visit);

		tabPerson.setOnClickListener(this);
		tabCase.setOnClickListener(this);
		tabConsume.setOnClickListener(this);
		tabPic.setOnClickListener(this);
		tabVisit.setOnClickListener(this);

		userPhoto = (CircularImage) findViewById(R.id.cover_user_photo);
		casePhoto = (CircularImage) findViewById(R.id.cover_case_item_photo);

		personLayout = (View) findViewById(R.id.lly_person);
		caseLayout = (View) findViewById(R.id.lly_case);
		consumeLayout = (View) findViewById(R.id.lly_consume);
		picLayout = (View) findViewById(R.id.lly_pic);
		visitLayout = (View) findViewById(R.id.lly_visit);
		caseItemLayout = (View) findViewById(R.id.lly_case_item);

		Intent getIntent = this.getIntent();

		Bundle extra = getIntent.getExtras();
		// The launching intent must carry extras with a Patient parcelable under "patient".
		// Without extras, getExtras returns null and this line throws.
		patient = (Patient) extra.getParcelable("patient");

		initPatientInfo();
		initCaseList();
		initConsumeList();
		initPicList();
		initVisitList();

		initCaseItemHeader();
		// Registers this context and activity with the ExitApplication singleton.
		ExitApplication.getInstance().setContext(context);
		ExitApplication.getInstance().addActivity(this);
	}

	/**
	 * Forwards the pause to ActivityTracker, matching the onResume call below.
	 */
	@Override
	public void onPause() {
		super.onPause();
		ActivityTracker.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		ActivityTracker.onResume(this);
	}

}
