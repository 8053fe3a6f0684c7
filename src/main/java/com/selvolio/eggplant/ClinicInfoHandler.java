/*
 * Fills the clinic info screen from server responses. Message code 0 carries a Hospital; its
 * fields are copied into both the read-only text views and the edit fields. Its province and city
 * are also looked up in the activity's provinces list to set provinceIndex and cityIndex for the
 * region pickers. Message code 1 reports the result of a save. For both codes, response code 2
 * shows the kicked-out dialog, and otherwise any non-null error payload is toasted.
 */
package com.selvolio.eggplant;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.selvolio.eggplant.entity.Hospital;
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
		case 0:
			if (r.loaded) {
				Hospital val = (Hospital) r.payload;
				// A field that is null or equals the string null counts as absent and leaves both
				// of its views unchanged.
				if (val.getHospitalCode() != null
						&& !val.getHospitalCode().equals("null")) {
					activity.hospitalNumText.setText(val.getHospitalCode());
					activity.hospitalNumEdit.setText(val.getHospitalCode());
				}
				if (val.getHospitalName() != null && !val.getHospitalName().equals("null")) {
					activity.hospitalNameEdit.setText(val.getHospitalName());
					activity.hospitalNameText.setText(val.getHospitalName());
					activity.namesText.setText(val.getHospitalName());
				}
				if (val.getTel() != null && !val.getTel().equals("null")) {
					activity.hospitalTelText.setText(val.getTel());
					activity.hospitalTelEdit.setText(val.getTel());
				}
				if (val.getAddress() != null
						&& !val.getAddress().equals("null")) {
					activity.preciseAddressEdit.setText(val.getAddress());
					activity.preciseAddressText.setText(val.getAddress());
				}
				if (val.getContent() != null && !val.getContent().equals("null")) {
					activity.briefingText.setText(val.getContent());
					activity.briefingEdit.setText(val.getContent());
				}
				if (val.getProvince() != null
						&& !val.getProvince().equals("null")) {
					activity.provinceButton.setText(val.getProvince());
					// Searches the provinces by name in order; the first match wins, and with no
					// match provinceIndex keeps its previous value.
					int levelSize = activity.provinces.size();
					for (int j = 0; j < levelSize; j++) {
						if (activity.provinces.get(j).getProvince()
								.equals(val.getProvince())) {
							activity.provinceIndex = j;
							break;
						}
					}
				}
				if (!val.getCity().equals("null")) {
					activity.cityButton.setText(val.getCity());
					// The city lookup runs only when the province was found; otherwise
					// cityIndex keeps its previous value.
					if (activity.provinces.get(activity.provinceIndex).getProvince().equals(val.getProvince())) {
						int levelSize1 = activity.provinces
								.get(activity.provinceIndex).getCityList()
								.size();
						// Searches that province's cities in order, and the first match sets
						// cityIndex. No county index is tracked, so for the area only the button
						// text is set.
						for (int j = 0; j < levelSize1; j++) {
							if (activity.provinces.get(activity.provinceIndex)
									.getCityList().get(j).getCity()
									.equals(val.getCity())) {
								activity.cityIndex = j;
								break;
							}
						}
					}

				}
				if (!val.getArea().equals("null")) {
					activity.countyButton.setText(val.getArea());
				}
				// Joins province, city and area with dashes, for example P-C-A, without the
				// absent-value checks used above.
				activity.addressText.setText(val.getProvince() + "-"
						+ val.getCity() + "-" + val.getArea());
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
		// On success the payload is not read, and only a fixed toast is shown.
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
