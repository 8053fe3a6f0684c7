package com.selvolio.eggplant;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.selvolio.eggplant.entity.WorkloadStatistic;
import com.selvolio.eggplant.network.ApiResponse;

class PropertyHandler extends Handler {

	final PropertyActivity activity;

	PropertyHandler(PropertyActivity activity) {

		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		ApiResponse response;
		switch (msg.what) {
		case 1:
			response = (ApiResponse) msg.obj;
			if (response.loaded) {
				activity.user = (WorkloadStatistic) response.payload;
				int size = activity.user.getValues().size();
				activity.propertyLayout.removeAllViews();
				double[] doubleArr = new double[size];

				for (int i = 0; i < size; i++) {
					doubleArr[i] = ((Double) activity.user.getValues().get(i))
							.doubleValue();
				}

				activity.widgetTracker = activity.dataHelper.createChart(
						activity.context, doubleArr, null, activity.incomeTypes,
						"");

				activity.widgetTracker
						.setOnClickListener(new FirstPropertyChartClickListener(
								this));

				activity.propertyLayout.addView(activity.widgetTracker);
			} else {
				String msg1 = (String) response.payload;
				if (response.code == 2) {
					ExitApplication.getInstance().showKickedOutDialog();
				} else {
					if (msg1 != null)
						Toast.makeText(activity.context, msg1, Toast.LENGTH_LONG)
								.show();
				}
			}
			break;
		case 2:
			response = (ApiResponse) msg.obj;
			if (response.loaded) {
				activity.user = (WorkloadStatistic) response.payload;

				activity.propertyLayout.removeAllViews();
				int size2 = activity.user.getValues().size();
				double[] doubleArr = new double[size2];

				for (int i = 0; i < size2; i++) {
					doubleArr[i] = ((Double) activity.user.getValues().get(i))
							.doubleValue();
				}

				activity.widgetTracker = activity.timeHelper.createChart(
						activity.context, doubleArr, null, activity.incomeTypes,
						"");

				activity.widgetTracker
						.setOnClickListener(new SecondPropertyChartClickListener(
								this));

				activity.propertyLayout.addView(activity.widgetTracker);
			} else {
				String msg1 = (String) response.payload;
				if (response.code == 2) {
					ExitApplication.getInstance().showKickedOutDialog();
				} else {
					if (msg1 != null)
						Toast.makeText(activity.context, msg1, Toast.LENGTH_LONG)
								.show();
				}
			}
			break;
		case 3:
			response = (ApiResponse) msg.obj;
			if (response.loaded) {
				activity.user = (WorkloadStatistic) response.payload;
				activity.propertyLayout.removeAllViews();
				int size3 = activity.user.getValues().size();
				double[] doubleArr = new double[size3];

				for (int i = 0; i < size3; i++) {
					doubleArr[i] = ((Double) activity.user.getValues().get(i))
							.doubleValue();
				}

				activity.widgetTracker = activity.resourceHelper.createChart(
						activity.context, doubleArr, null, activity.incomeTypes,
						"");

				activity.widgetTracker
						.setOnClickListener(new ThirdPropertyChartClickListener(
								this));

				activity.propertyLayout.addView(activity.widgetTracker);
			} else {
				String msg1 = (String) response.payload;
				if (response.code == 2) {
					ExitApplication.getInstance().showKickedOutDialog();
				} else {
					if (msg1 != null)
						Toast.makeText(activity.context, msg1, Toast.LENGTH_LONG)
								.show();
				}
			}
			break;
		case 4:
			response = (ApiResponse) msg.obj;
			if (response.loaded) {
				activity.user = (WorkloadStatistic) response.payload;

				activity.propertyLayout.removeAllViews();
				int size4 = activity.user.getValues().size();
				double[] doubleArr = new double[size4];

				for (int i = 0; i < size4; i++) {
					doubleArr[i] = ((Double) activity.user.getValues().get(i))
							.doubleValue();
				}

				activity.widgetTracker = activity.screenHelper.createChart(
						activity.context, doubleArr, null, activity.incomeTypes,
						"");

				activity.widgetTracker
						.setOnClickListener(new FourthPropertyChartClickListener(
								this));

				activity.propertyLayout.addView(activity.widgetTracker);
			} else {
				String msg1 = (String) response.payload;
				if (response.code == 2) {
					ExitApplication.getInstance().showKickedOutDialog();
				} else {
					if (msg1 != null)
						Toast.makeText(activity.context, msg1, Toast.LENGTH_LONG)
								.show();
				}
				// error
			}
			break;
		}
		if (!((ApiResponse) msg.obj).loaded)
			return;
		activity.incomeView.setText(activity.user.getTotalIncome());
		activity.treatmentView.setText(activity.user.getTotalNumberTreatment());
		activity.consumptionView.setText(activity.user.getPerCapitaConsumption());
		activity.reservationRateView.setText(activity.user.getReservationRate());
		activity.referralRateView.setText(activity.user.getReferralRate());

	}

}
