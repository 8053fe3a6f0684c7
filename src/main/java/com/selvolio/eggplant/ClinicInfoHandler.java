package com.selvolio.eggplant;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.selvolio.eggplant.entity.EventInfo;
import com.selvolio.eggplant.network.ApiResponse;

class ClinicInfoHandler extends Handler {

	final ClinicInfoActivity activity;

	ClinicInfoHandler(ClinicInfoActivity activity_) {
		activity = activity_;
	}

	@Override
	public void handleMessage(Message msg) {

		ApiResponse r = (ApiResponse) msg.obj;

		switch (msg.what) {
		// Message 0 loads the clinic record. Each field is applied only when it is neither null
		// nor the literal "null". Name fills the hospital number, type the hospital name, code the
		// phone, description the address, owner the briefing.
		case 0:
			if (r.loaded) {
				EventInfo val = (EventInfo) r.payload;
				if (val.getName() != null
						&& !val.getName().equals("null")) {
					activity.hospitalNumText.setText(val.getName());
					activity.hospitalNumEdit.setText(val.getName());
				}
				if (val.getType() != null && !val.getType().equals("null")) {
					activity.hospitalNameEdit.setText(val.getType());
					activity.hospitalNameText.setText(val.getType());
					activity.namesText.setText(val.getType());
				}
				if (val.getCode() != null && !val.getCode().equals("null")) {
					activity.hospitalTelText.setText(val.getCode());
					activity.hospitalTelEdit.setText(val.getCode());
				}
				if (val.getDescription() != null
						&& !val.getDescription().equals("null")) {
					activity.preciseAddressEdit.setText(val.getDescription());
					activity.preciseAddressText.setText(val.getDescription());
				}
				if (val.getOwner() != null && !val.getOwner().equals("null")) {
					activity.briefingText.setText(val.getOwner());
					activity.briefingEdit.setText(val.getOwner());
				}
				if (val.getStartDate() != null
						&& !val.getStartDate().equals("null")) {
					activity.provinceButton.setText(val.getStartDate());
					// provinceIndex keeps its previous value when no province matches.
					int levelSize = activity.provinces.size();
					for (int j = 0; j < levelSize; j++) {
						if (activity.provinces.get(j).getProvince()
								.equals(val.getStartDate())) {
							activity.provinceIndex = j;
							break;
						}
					}
				}
				if (!val.getEndDate().equals("null")) {
					activity.cityButton.setText(val.getEndDate());
					// The city lookup runs only when the province was found; otherwise
					// cityIndex keeps its previous value.
					if (activity.provinces.get(activity.provinceIndex).getProvince().equals(val.getStartDate())) {
						int levelSize1 = activity.provinces
								.get(activity.provinceIndex).getCityList()
								.size();
						for (int j = 0; j < levelSize1; j++) {
							if (activity.provinces.get(activity.provinceIndex)
									.getCityList().get(j).getCity()
									.equals(val.getEndDate())) {
								activity.cityIndex = j;
								break;
							}
						}
					}

				}
				if (!val.getLocation().equals("null")) {
					activity.countyButton.setText(val.getLocation());
				}
				// Built from the raw values, so a missing part appears as "null" in the combined
				// address.
				activity.addressText.setText(val.getStartDate() + "-"
						+ val.getEndDate() + "-" + val.getLocation());
			} else {
				String message = (String) r.payload;
				if (r.code == 2) {
					ExitApplication.getInstance().showKickedOutDialog();
				} else {
					if (message != null)
						Toast.makeText(activity.context, message,
								Toast.LENGTH_LONG).show();
				}
			}
			break;
		// Message 1 is the save result, with the same failure handling as the load.
		case 1:
			if (r.loaded) {
				Toast.makeText(activity.context, "保存成功", Toast.LENGTH_LONG)
						.show();
			} else {
				String message = (String) r.payload;
				if (r.code == 2) {
					ExitApplication.getInstance().showKickedOutDialog();
				} else {
					if (message != null)
						Toast.makeText(activity.context, message,
								Toast.LENGTH_LONG).show();
				}
			}
			break;
		}
	}

}
