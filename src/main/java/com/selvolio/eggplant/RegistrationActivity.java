/*
 * Runs a phone-based sign-up flow: send a verification code, unlock the second panel, pick a
 * province, city and county, then submit a registration request. onCreate connects the chat
 * service, loads a province/city/county tree from a raw XML resource, and starts one location fix.
 * When the fix succeeds, onLocationChanged pre-fills the three address buttons and moves
 * provinceIndex and cityIndex to the matching entries. The pickers read provinces through those
 * two indices. Server replies for the code request (code 2) and the registration (code 4) go to
 * RegistrationHandler. CodeCountdownTimer runs 60 seconds in 1-second ticks after a code is sent.
 */
package com.selvolio.eggplant;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.stats.agent.ActivityTracker;
import com.tencent.util.callback.Location;
import com.tencent.util.callback.LocationListener;
import com.tencent.util.callback.LocationManager;
import com.tencent.util.callback.LocationRequest;
import com.selvolio.eggplant.im.BaseActivity;
import com.selvolio.eggplant.entity.im.LoginConfig;
import com.selvolio.eggplant.model.CityModel;
import com.selvolio.eggplant.model.CountyModel;
import com.selvolio.eggplant.model.ProvinceModel;
import com.selvolio.eggplant.network.RequestManager;
import com.selvolio.eggplant.service.XmppConnectionManager;
import com.selvolio.eggplant.util.ApiKeyReader;
import com.selvolio.eggplant.util.PasswordUtil;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Two-panel registration form. basicLayout shows first. codeLayout and registerSubmitButton
 * replace it only when codeVerified is true. Location results arrive through onLocationChanged.
 */
public class RegistrationActivity extends BaseActivity implements
		View.OnClickListener, LocationListener {
	private TextView titleView;
	private ImageView backButton;
	private LinearLayout basicLayout;
	private LinearLayout codeLayout;
	EditText phoneEdit;
	EditText codeEdit;
	EditText passwordEdit;
	private EditText hospitalNameEdit;
	private Button registerButton;
	private Button registerSubmitButton;
	Button codeButton;
	/**
	 * Taken from the launching intent's "IP" extra and sent unchanged with the registration.
	 */
	private String ip;
	Button provinceButton;
	Button cityButton;
	Button countyButton;

	private LocationManager locationClient;
	private String province;
	private String city;
	private String county;
	/**
	 * Passed to LocationRequest as the request level, not used as a retry count anywhere in this
	 * class.
	 */
	private int maxRetryCount = 3;
	/**
	 * Sent as Tel on submit. It starts empty and is not filled from phoneEdit here, so something
	 * else must assign it before registration.
	 */
	String tel="";
	
	/**
	 * Only when this is true does the first register button swap in the second panel. canSendCode
	 * likewise gates the code request.
	 */
	boolean codeVerified = false;
	boolean canSendCode=false;
	boolean cityEnabled = true;
	boolean countyEnabled = true;

	LoginConfig chatTarget;

	Context context7 = this;
	RequestManager apiClient = new RequestManager();
	Handler handler = new RegistrationHandler(this);
	private CountDownTimer countDownTimer = new CodeCountdownTimer(RegistrationActivity.this, 60000, 1000);
	ProgressDialog progressDialog3;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_registration);
		// Runs before the views are bound, so the chat connection starts with the config from
		// loadLoginConfig regardless of what the form later does.
		initIm();

		titleView = (TextView) findViewById(R.id.tv_title);
		titleView.setText("注册");
		backButton = (ImageView) findViewById(R.id.btn_back);
		backButton.setOnClickListener(new LoginNavigateListener(this));
		basicLayout = (LinearLayout) findViewById(R.id.lly_registration1);
		codeLayout = (LinearLayout) findViewById(R.id.lly_registration2);
		registerButton = (Button) findViewById(R.id.btn_registration);
		registerSubmitButton = (Button) findViewById(R.id.btn_registration1);
		codeButton = (Button) findViewById(R.id.btn_verification_code);
		ip = getIntent().getStringExtra("IP");
		phoneEdit = (EditText) findViewById(R.id.et_tel_phone);
		codeEdit = (EditText) findViewById(R.id.et_verification_code);
		passwordEdit = (EditText) findViewById(R.id.et_password);
		hospitalNameEdit = (EditText) findViewById(R.id.et_hospital_name);

		provinceButton = (Button) findViewById(R.id.btn_province);
		cityButton = (Button) findViewById(R.id.btn_city);
		countyButton = (Button) findViewById(R.id.btn_county);

		provinceButton.setOnClickListener(this);
		cityButton.setOnClickListener(this);
		countyButton.setOnClickListener(this);

		// Must run before onLocationChanged can arrive, because that callback indexes into
		// provinces.
		loadAddressData();
		registerButton.setOnClickListener(this);
		registerSubmitButton.setOnClickListener(this);
		codeButton.setOnClickListener(this);
		// Starts disabled; the buttons's text watchers or handler are what can turn it on.
		codeButton.setEnabled(false);

		String key = ApiKeyReader.getApiKey(this);
		// Accepts only six groups of five word characters joined by hyphens, 35 characters in all.
		// The dialog does not stop the rest of onCreate, which carries on while it is shown.
		if (TextUtils.isEmpty(key)
				|| !Pattern.matches("\\w{5}(-\\w{5}){5}", key)) {
			new AlertDialog.Builder(this).setTitle("错误的key")
					.setMessage("运行前请在manifest中设置正确的key")
					.setPositiveButton("确定", new FinishOnClickListener(this))
					.show();
		}

		locationClient = LocationManager.getInstance(this);
		locationClient.setCoordinateType(1);
		startLocation();
		
		phoneEdit.addTextChangedListener(new PhoneTextWatcher(this));
		codeEdit.addTextChangedListener(new VerifyCodeTextWatcher(this));
		
		progressDialog3 = getProgressDialog();
	}


	private void initIm() {
		chatTarget = loadLoginConfig();
		XmppConnectionManager.getInstance().connect(chatTarget);
	}

	/**
	 * 开始定位
	 */
	public void startLocation() {
		// Asks for updates every 5000 ms. onLocationChanged removes the listener after the first
		// callback, success or failure, so each call here yields at most one handled fix.
		LocationRequest request = LocationRequest.create()
				.setInterval(5000L)
				.setRequestLevel(maxRetryCount);

		locationClient.requestLocationUpdates(request, this);
	}

	int provinceIndex;
	int cityIndex;
	List<ProvinceModel> provinces;

	/**
	 * Type 1 lists every province, type 2 the cities of provinceIndex, and type 3 the counties of
	 * cityIndex within that province. Any other type shows an empty list. Both indices must be in
	 * range for the current tree, or the get calls throw.
	 */
	public void showPickerDialog(int type) {
		// 准备要显示的列表
		ListView listView = new ListView(this);
		Dialog dialog = new Dialog(this);
		dialog.setTitle("列表选择框");
		if (type == 1) {
			listView.setAdapter(new ProvinceAdapter(this, provinces));
		} else if (type == 2) {
			listView.setAdapter(new CityAdapter(this, provinces
					.get(provinceIndex).getCityList()));
		} else if (type == 3) {
			listView.setAdapter(new CountyAdapter(
					this,
					provinces.get(provinceIndex)
							.getCityList().get(cityIndex).getCountyList()));
		}
		listView.setOnItemClickListener(new PickerItemClickListener(this, type,
				dialog));
		dialog.setContentView(listView);
		dialog.show();
	}

	/**
	 * 定位结果回调
	 */
	@Override
	public void onLocationChanged(Location location, int statusCode,
			String statusMessage) {
		if (statusCode == 0) {// 成功
			System.out.println(location.getProvince());
			System.out.println(location.getCity());
			System.out.println(location.getDistrict());
			province = location.getProvince();
			city = location.getCity();
			county = location.getDistrict();
			// Unsubscribing here makes this a one-shot fix. Tapping the first register button
			// calls startLocation again for a new one.
			locationClient.removeUpdates(this);

			// The location service can report a missing part as the literal text "null", so both
			// that text and a real null leave the button's current text alone.
			if (province != null && !province.equals("null")) {
				provinceButton.setText(province);
			}
			if (city != null && !city.equals("null")) {
				cityButton.setText(city);
			}
			if (county != null && !county.equals("null")) {
				countyButton.setText(county);
			}

			// If the located province matches none, the city lookup is skipped and cityIndex keeps
			// its old value; in a matched province a city not in its list leaves the first city.
			// The county index is never matched, so the county picker follows cityIndex only.
			for (int i = 0; i < provinces.size(); i++) {
				if (provinces.get(i).getProvince()
						.equals(province)) {
					provinceIndex = i;
					break;
				}
			}
			// Rechecks the province because the loop leaves provinceIndex unchanged when nothing
			// matched. This test then fails unless the old index happens to name the same
			// province.
			if (provinces.get(provinceIndex).getProvince().equals(province)) {
				cityIndex = 0;
				for (int i = 0; i < provinces
						.get(provinceIndex).getCityList().size(); i++) {
					if (provinces
							.get(provinceIndex).getCityList().get(i)
							.getCity().equals(city)) {
						cityIndex = i;
						break;
					}
				}
			}
		} else {// 失败
			// Failures also unsubscribe, so the buttons keep the first entries set by
			// loadAddressData.
			locationClient.removeUpdates(this);
		}
	}

	/**
	 * Builds provinces from nested root > province > city > area tags, reading each name from the
	 * tag's first attribute. A model is created at its start tag and attached to its parent's list
	 * at its end tag. For example, an area closes into the current county list, and that list
	 * joins its city when the city closes. An area or city outside its parent tag would use a null
	 * list. Parse errors are only printed, leaving whatever was built so far.
	 */
	public void parseAddressXml(String xml) {
		try {
			ByteArrayInputStream inputStream = new ByteArrayInputStream(
					xml.getBytes("UTF-8"));
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			XmlPullParser parser = factory.newPullParser();
			parser.setInput(inputStream, "utf-8");
			int eventType = parser.getEventType();
			ProvinceModel provinceModel = null;
			CityModel cityModel = null;
			CountyModel countyModel = null;
			List cityList = null;
			List countyList = null;

			while (eventType != XmlPullParser.END_DOCUMENT) {
				String nodeName = parser.getName();
				switch (eventType) {
				// 开始节点
				case XmlPullParser.START_TAG:
					if ("root".equals(nodeName)) {// 省份列表
						// Each root start replaces the list, so the tree holds only what the
						// latest root tag contains.
						provinces = new ArrayList();
					} else if ("province".equals(nodeName)) {// 省
						String province = parser.getAttributeValue(0);
						provinceModel = new ProvinceModel();
						provinceModel.setProvince(province);
						cityList = new ArrayList();
					} else if ("city".equals(nodeName)) {// 市
						String city = parser.getAttributeValue(0);
						cityModel = new CityModel();
						cityModel.setCity(city);
						countyList = new ArrayList();
					} else if ("area".equals(nodeName)) {// 地区
						String county = parser.getAttributeValue(0);
						countyModel = new CountyModel();
						countyModel.setCounty(county);
					}
					break;
				case XmlPullParser.END_TAG:
					// 结束节点
					if ("root".equals(nodeName)) {

					} else if ("province".equals(nodeName)) {
						provinceModel.setCityList(cityList);
						provinces.add(provinceModel);
					} else if ("city".equals(nodeName)) {
						cityModel.setCountyList(countyList);
						cityList.add(cityModel);
					} else if ("area".equals(nodeName)) {
						countyList.add(countyModel);
					}
					break;
				}
				eventType = parser.next();
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private String addressJson;

	/**
	 * Parses the tree, then points the three buttons and both indices at the first province, its
	 * first city and that city's first county. This throws if any of those lists is empty.
	 */
	public void loadAddressData() {
		StringBuffer sb = readAddressRaw();

		// Holds the raw resource text, which is XML despite the field's name.
		addressJson = sb.toString();
		parseAddressXml(addressJson);

		provinceButton.setText(provinces.get(0).getProvince());
		cityButton.setText(provinces.get(0)
				.getCityList().get(0).getCity());
		countyButton.setText(provinces
				.get(0).getCityList().get(0).getCountyList().get(0)
				.getCounty());
		provinceIndex = 0;
		cityIndex = 0;
	}

	/**
	 * 读取raw文件夹下面的地址文件
	 **/
	public StringBuffer readAddressRaw() {
		InputStream inputStream = getResources()
				.openRawResource(R.raw.address);
		InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
		BufferedReader reader = new BufferedReader(inputStreamReader);
		// Lines are appended without separators. That is harmless for the XML, since only text
		// between tags is lost.
		StringBuffer sb = new StringBuffer();
		String line;
		try {
			while ((line = reader.readLine()) != null) {
				sb.append(line);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			reader.close();
			inputStreamReader.close();
			inputStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return sb;
	}
	@Override
	public void onBackPressed() {
		// Back always returns to LoginActivity and closes this screen rather than popping the back
		// stack.
		Intent intent = new Intent(context7, LoginActivity.class);
		startActivity(intent);
		finish();
	};
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_province:
			showPickerDialog(1);
			break;
		case R.id.btn_city:
			if (cityEnabled)
				showPickerDialog(2);
			break;
		case R.id.btn_county:
			if (countyEnabled)
				showPickerDialog(3);
			break;
		case R.id.btn_verification_code:
			// An empty box shows one toast and fewer than 11 characters another. Any longer text
			// passes the length check. The request and countdown then start only if canSendCode is
			// true, so a 12-character entry is sent as is.
			if(!phoneEdit.getText().toString().equals(""))
			{
				if(phoneEdit.getText().toString().length()<11)
				{
					Toast.makeText(context7, "手机号码格式不正确，请正确输入11位手机号码", Toast.LENGTH_LONG).show();
				}
				else
				{
					if(canSendCode)
					{
						HashMap<String , String>  params = new HashMap();
						params.put("Tel",phoneEdit.getText().toString());
						apiClient.sendRegisterCheckCode(context7, handler, 2, params);
						countDownTimer.start();
					}
				}
			}
			else
			{
				Toast.makeText(context7, "手机号不能为空", Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.btn_registration:
			if (codeVerified) {
				codeLayout.setVisibility(View.VISIBLE);
				basicLayout.setVisibility(View.GONE);
				registerButton.setVisibility(View.GONE);
				registerSubmitButton.setVisibility(View.VISIBLE);
			}
			// Requests a fresh location on every tap, whether or not the panels were swapped.
			startLocation();
			break;
		case R.id.btn_registration1:
			// Hospital name is checked before password, so only the first empty field is reported.
			if (hospitalNameEdit.getText().toString().equals("")) {
				Toast.makeText(context7, "医院名称不能为空", Toast.LENGTH_LONG).show();
			} else if (passwordEdit.getText().toString().equals("")) {
				Toast.makeText(context7, "密码不能为空", Toast.LENGTH_LONG).show();
			} else {
				String deviceType = Build.MODEL;
				WindowManager wm = this.getWindowManager();
				Display display = wm.getDefaultDisplay();
				int screenWidth = display.getWidth();
				int screenHeight = display.getHeight();
				HashMap<String, String> params = new HashMap();
				params.put("Province", provinceButton.getText().toString());
				params.put("City", cityButton.getText().toString());
				params.put("Area", countyButton.getText().toString());
				// Formatted as width*height in pixels, for example "1080*1920" on a 1080 by 1920
				// display.
				params.put(
						"ResolutionSize",
						String.format("%s*%s", new Object[] { Integer.valueOf(screenWidth),
								Integer.valueOf(screenHeight) }));
				params.put("DeviceType", deviceType);
				params.put("AppType", "1");
				params.put("IP", this.ip);
				params.put("HospitalName", hospitalNameEdit.getText().toString());
				params.put("Tel", tel);
				// Only the PasswordUtil.encrypt result is sent, never the plain password.
				params.put("Pwd", PasswordUtil.encrypt(passwordEdit.getText().toString()));
				apiClient.register(this.context7, this.handler, 4, params);
			}
			break;
		}
	}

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

	@Override
	public void onDestroy() {
		// Cancelling stops the timer's ticks from reaching this activity after it is destroyed.
		countDownTimer.cancel();
		super.onDestroy();
	}

}
