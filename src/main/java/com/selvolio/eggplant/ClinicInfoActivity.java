/*
 * Shows the clinic's details and lets the user turn single fields from read-only text into edit
 * boxes, then sends the edited values back. onCreate routes every icon and button to onClick,
 * parses a bundled province/city/county XML resource into provinces, and asks RequestManager for
 * the clinic data with code 0, passing handler. The province, city and county buttons open a list
 * dialog from showPickerDialog. provinceIndex and cityIndex record earlier picks and decide which
 * nested list the city and county pickers show. Saving collects the edit boxes and the three
 * button labels into a map sent with code 1 on the same handler.
 */
package com.selvolio.eggplant;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.stats.agent.ActivityTracker;
import com.selvolio.eggplant.model.CityModel;
import com.selvolio.eggplant.model.CountyModel;
import com.selvolio.eggplant.model.ProvinceModel;
import com.selvolio.eggplant.network.RequestManager;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class ClinicInfoActivity extends Activity implements View.OnClickListener{

	/**
	 * The same handler instance is passed to both the load request (code 0) and the save request
	 * (code 1).
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new ClinicInfoHandler(this);
	private ImageView backIcon;//返回按钮
	private ImageView changeHospitalNumIcon;//修改医院编号图标
	private ImageView changeHospitalNameIcon;//修改医院名称图标
	private ImageView changeHospitalTelIcon;//修改联系电话图标
	private ImageView changeAddressIcon;//修改地址图标
	private ImageView changePreciseAddressIcon;//修改详细地址图标
	private ImageView changeBriefingIcon;//修改简介图标
	private Button saveButton;//保存修改
	TextView hospitalNumText;//医院编号
	TextView hospitalNameText;//医院名称
	TextView hospitalTelText;//联系电话
	TextView addressText;//地址
	TextView preciseAddressText;//详细地址
	TextView briefingText;//简介
	TextView namesText;
	EditText hospitalNumEdit;//修改医院编号输入框
	EditText hospitalNameEdit;//修改医院名称输入框
	EditText hospitalTelEdit;//修改联系电话输入框
	EditText preciseAddressEdit;//修改详细地址输入框
	EditText briefingEdit;//修改简介输入框
	private LinearLayout provinceLayout;//地址选择
	Button provinceButton,cityButton,countyButton;
	//省份，城市，县
	List<ProvinceModel> provinces;
	//上次选中的下标
	int provinceIndex,cityIndex;
	/**
	 * onClick opens the city or county picker only while the matching flag is true; this class
	 * only ever sets them to true, here.
	 */
	boolean  cityEnabled = true,countyEnabled = true;
	/**
	 * Holds the whole raw address resource as one string, which is then parsed as XML.
	 */
	private String addressJson;
	private RequestManager requestHelper = new RequestManager();//网络请求
	Context context = this;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_clinic_info);
		saveButton = (Button) findViewById(R.id.btn_save_my_clinic); //保存按钮
		changeHospitalNumIcon = (ImageView) findViewById(R.id.iv_change_hospital_num);
		changeHospitalNameIcon = (ImageView) findViewById(R.id.iv_change_hospital_name);
		changeHospitalTelIcon = (ImageView) findViewById(R.id.iv_change_hospital_tel);
		changeAddressIcon = (ImageView) findViewById(R.id.iv_change_address);
		changePreciseAddressIcon = (ImageView) findViewById(R.id.iv_change_precise_address);
		changeBriefingIcon = (ImageView) findViewById(R.id.iv_change_briefing);
		backIcon = (ImageView) findViewById(R.id.btn_back);
		backIcon.setOnClickListener(this);
		provinceLayout = (LinearLayout) findViewById(R.id.lly_province);
		saveButton.setOnClickListener(this);
		changeHospitalNumIcon.setOnClickListener(this);
		changeHospitalNameIcon.setOnClickListener(this);
		changeHospitalTelIcon.setOnClickListener(this);
		changeAddressIcon.setOnClickListener(this);
		changePreciseAddressIcon.setOnClickListener(this);
		changeBriefingIcon.setOnClickListener(this);
		hospitalNumEdit = (EditText) findViewById(R.id.et_change_hospital_num);
		hospitalNameEdit = (EditText) findViewById(R.id.et_change_hospital_name);
		preciseAddressEdit = (EditText) findViewById(R.id.et_change_precise_address);
		briefingEdit = (EditText) findViewById(R.id.et_change_briefing);
		hospitalTelEdit = (EditText) findViewById(R.id.et_change_hospital_tel);
		hospitalNumText = (TextView) findViewById(R.id.tv_hospital_num);
		hospitalNameText = (TextView) findViewById(R.id.tv_hospital_name);
		hospitalTelText = (TextView) findViewById(R.id.tv_hospital_tel);
		addressText = (TextView) findViewById(R.id.tv_address);
		preciseAddressText = (TextView) findViewById(R.id.tv_precise_address);
		briefingText = (TextView) findViewById(R.id.tv_briefing);
		namesText = (TextView) findViewById(R.id.names);
		
		// Must run before the user can tap a picker: showPickerDialog reads provinces and the two
		// indices directly.
		bindRegionButtons();
		loadAddressData();
		
		// The load request carries an empty parameter map.
		HashMap<String, String> params = new HashMap<String, String>();
		// Asks for the clinic's details with code 0 and no parameters.
		requestHelper.getHospital(context, handler, 0, params);
		
		// Registering here lets finishAllActivities and exitApp close this screen, and makes it
		// the context that showKickedOutDialog builds on.
		ExitApplication.getInstance().setContext(context);
		ExitApplication.getInstance().addActivity(ClinicInfoActivity.this);
	}
	
	//获取地址信息点击的按钮
	public void bindRegionButtons() {
		provinceButton = (Button) findViewById(R.id.btn_province);
		cityButton = (Button) findViewById(R.id.btn_city);
		countyButton = (Button) findViewById(R.id.btn_county);
		provinceButton.setOnClickListener(this);
		cityButton.setOnClickListener(this);
		countyButton.setOnClickListener(this);
	}
	
	/**
	 * flag 1, 2 and 3 pick the province, city or county adapter. The city list is
	 * provinces[provinceIndex], and the county list is that province's cities[cityIndex]. For
	 * example, provinceIndex 2 with cityIndex 0 lists the counties of the first city of the third
	 * province. Any other flag leaves the list without an adapter, so the dialog shows no rows.
	 */
	public void showPickerDialog(int flag) {
		ListView listView = new ListView(this);
		final Dialog dialog = new Dialog(this);
		dialog.setTitle("列表选择框");
		//根据flag判断是省-市-县,并赋值
		if (flag == 1) {
			ProvinceAdapter provinceAdapter = new ProvinceAdapter(this,provinces);
			listView.setAdapter(provinceAdapter);
		}else if(flag == 2) {
			CityAdapter cityAdapter = new CityAdapter(this,((ProvinceModel)provinces.get(provinceIndex)).getCityList());
			listView.setAdapter(cityAdapter);
		}else if(flag == 3) {
			CountyAdapter countyAdapter = new CountyAdapter(ClinicInfoActivity.this, ((CityModel)((ProvinceModel)provinces.get(provinceIndex)).getCityList().get(cityIndex)).getCountyList());
			listView.setAdapter(countyAdapter);
		}
		// The listener gets the same flag and the dialog, which ties each tapped row to the level
		// on show.
		listView.setOnItemClickListener(new ClinicInfoItemClickListener(ClinicInfoActivity.this,flag,dialog));
		dialog.setContentView(listView);
		dialog.show();
	}
	
	//解析地址
	@SuppressWarnings("unchecked")
	public void parseAddressXml(String address) {
		try {
			//设置并获得xml数据
			ByteArrayInputStream inputStream = new ByteArrayInputStream(address.getBytes("UTF-8"));
			XmlPullParser pullParser = XmlPullParserFactory.newInstance().newPullParser();
			pullParser.setInput(inputStream, "utf-8");
			int event = pullParser.getEventType();
			ProvinceModel provinceModel = null;
			CityModel cityModel = null;
			CountyModel countyModel = null;
			List cityList = null;
			List countyList = null;
			while(event != XmlPullParser.END_DOCUMENT) {
				//解析
				String name = pullParser.getName();
				switch (event) {
				//标签开始
				case XmlPullParser.START_TAG:
					if("root".equals(name)) {
						provinces = new ArrayList<ProvinceModel>();
					}else if("province".equals(name)) {
						// Takes the first attribute by position, whatever its name is.
						String province = pullParser.getAttributeValue(0);
						provinceModel = new ProvinceModel();
						provinceModel.setProvince(province);
						// A new city list opens at each province start, so cities collected from
						// then on belong to this province.
						cityList = new ArrayList<CityModel>();
					}else if("city".equals(name)) {
						String city = pullParser.getAttributeValue(0);
						cityModel = new CityModel();
						cityModel.setCity(city);
						countyList = new ArrayList<CountyModel>();
					}else if("area".equals(name)) {
						String county = pullParser.getAttributeValue(0);
						countyModel = new CountyModel();
						countyModel.setCounty(county);
					}
					break;
				//标签结束
				case XmlPullParser.END_TAG:
					if("root".equals(name)) {
						
					}else if("province".equals(name)) {
						// cityList now holds every city closed since this province's start tag.
						provinceModel.setCityList(cityList);
						//将解析完的数据存入List中
						provinces.add(provinceModel);
					}else if("city".equals(name)) {
						cityModel.setCountyList(countyList);
						cityList.add(cityModel);
					}else if("area".equals(name)) {
						countyList.add(countyModel);
					}
					break;
				}
				// Advances to the next event; the loop stops at END_DOCUMENT.
				event = pullParser.next();
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	//读取地址信息
	public void loadAddressData() {
		// Lines are joined with no separator, so the XML is parsed with its line breaks removed.
		addressJson = readAddressFile().toString();
		try {
			if (false) {
				throw new XmlPullParserException(addressJson);
			}
			parseAddressXml(addressJson);
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		//将上次选中的下标初始为0
		provinceIndex = 0;
		cityIndex = 0;
	}
	
	//读取文件
	public StringBuffer readAddressFile() {
		InputStream inputStream = getResources().openRawResource(R.raw.address);//获取raw资源下的xml文件
		InputStreamReader inputStreamReader = new InputStreamReader(inputStream);//按字符读取xml文件
		BufferedReader bufferedReader = new BufferedReader(inputStreamReader);//建立缓冲流
		StringBuffer stringBuffer = new StringBuffer();//将数据存入StringBuffer中
		String line = null;
		
		//读取全部文件内容，直到读到的行为空
		try {
			while((line = bufferedReader.readLine()) != null) {
				stringBuffer.append(line);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		try {
			bufferedReader.close();
			inputStreamReader.close();
			inputStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// On a failed read this is the partial text, which may not be well-formed XML.
		return stringBuffer;
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_save_my_clinic://保存修改按钮
			HashMap<String, String> params = new HashMap<String, String>();
			String hospitalName = hospitalNameEdit.getText().toString();  //名称
			// Only the name is required; the other fields are sent even when empty.
			if(hospitalName.equals("")){ //名称为空
				Toast.makeText(context, "医院名称不能为空", Toast.LENGTH_LONG).show();
			}else{
				params.put("HospitalName",hospitalNameEdit.getText().toString()); //名称
				params.put("Address",preciseAddressEdit.getText().toString()); //详细地址
				// Sends the buttons' current labels, so without a pick the layout's own button
				// text is sent.
				params.put("Province",provinceButton.getText().toString()); //省
				params.put("City", cityButton.getText().toString()); //市
				params.put("Tel",hospitalTelEdit.getText().toString());    //电话
				params.put("Area", countyButton.getText().toString());
				params.put("Content",briefingEdit.getText().toString()); //简介
				// Sent with code 1 on the same handler that received the code 0 clinic request.
				requestHelper.setHospital(context, handler, 1, params);
			}
			break;
		case R.id.iv_change_hospital_num:
			hospitalNumEdit.setVisibility(View.VISIBLE);
			hospitalNumText.setVisibility(View.GONE);
			saveButton.setVisibility(View.VISIBLE);
			break;
		case R.id.iv_change_hospital_name:
			hospitalNameEdit.setVisibility(View.VISIBLE);
			hospitalNameText.setVisibility(View.GONE);
			saveButton.setVisibility(View.VISIBLE);
			break;
		case R.id.iv_change_hospital_tel:
			hospitalTelEdit.setVisibility(View.VISIBLE);
			hospitalTelText.setVisibility(View.GONE);
			saveButton.setVisibility(View.VISIBLE);
			break;
		case R.id.iv_change_address:
			// Swaps the single address text for the province/city/county button row.
			provinceLayout.setVisibility(View.VISIBLE);
			addressText.setVisibility(View.GONE);
			saveButton.setVisibility(View.VISIBLE);
			break;
		//设置省市县，及点击事件
		case R.id.btn_province:
			showPickerDialog(1);
			break;
		case R.id.btn_city:
			// The city picker opens only while cityEnabled is true.
			if(cityEnabled)
				showPickerDialog(2);
			break;
		case R.id.btn_county:
			if(countyEnabled)
			showPickerDialog(3);
			break;
		case R.id.iv_change_precise_address:
			preciseAddressEdit.setVisibility(View.VISIBLE);
			preciseAddressText.setVisibility(View.GONE);
			saveButton.setVisibility(View.VISIBLE);
			break;
		case R.id.iv_change_briefing:
			briefingText.setVisibility(View.GONE);
			briefingEdit.setVisibility(View.VISIBLE);
			saveButton.setVisibility(View.VISIBLE);
			break;
		default:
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
}
