/*
 * Draws workload statistics on PropertyActivity. Messages 1 to 4 each carry a WorkloadStatistic
 * and differ only in which chart builder draws it and which click listener the chart gets. Each
 * success stores the statistic on the activity and replaces whatever chart was in propertyLayout;
 * the shared tail then copies the statistic's totals into the five summary text views. A failure
 * with code 2 shows the kicked-out dialog, any other failure toasts the non-null payload, and the
 * summary views are left untouched.
 */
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
		// Message 1 uses todayChart and FirstPropertyChartClickListener, and messages 2 to 4
		// follow the same steps with weekChart, monthChart and allChart and their own listeners.
		case 1:
			response = (ApiResponse) msg.obj;
			if (response.loaded) {
				activity.statistic = (WorkloadStatistic) response.payload;
				int size = activity.statistic.getValues().size();
				// Removing the old chart first keeps only one chart in the layout.
				activity.propertyLayout.removeAllViews();
				double[] doubleArr = new double[size];

				// Copies the boxed numbers into a double array for the chart builder; a list of
				// size 0 gives an empty array.
				for (int i = 0; i < size; i++) {
					doubleArr[i] = activity.statistic.getValues().get(i)
							.doubleValue();
				}

				// The created view is kept in activity.chartView, so the click listener and the
				// layout below work on the same instance.
				activity.chartView = activity.todayChart.createChart(
						activity.context, doubleArr, null, activity.incomeTypes,
						"");

				activity.chartView
						.setOnClickListener(new FirstPropertyChartClickListener(
								this));

				activity.propertyLayout.addView(activity.chartView);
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
				activity.statistic = (WorkloadStatistic) response.payload;

				activity.propertyLayout.removeAllViews();
				int size2 = activity.statistic.getValues().size();
				double[] doubleArr = new double[size2];

				for (int i = 0; i < size2; i++) {
					doubleArr[i] = activity.statistic.getValues().get(i)
							.doubleValue();
				}

				activity.chartView = activity.weekChart.createChart(
						activity.context, doubleArr, null, activity.incomeTypes,
						"");

				activity.chartView
						.setOnClickListener(new SecondPropertyChartClickListener(
								this));

				activity.propertyLayout.addView(activity.chartView);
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
				activity.statistic = (WorkloadStatistic) response.payload;
				activity.propertyLayout.removeAllViews();
				int size3 = activity.statistic.getValues().size();
				double[] doubleArr = new double[size3];

				for (int i = 0; i < size3; i++) {
					doubleArr[i] = activity.statistic.getValues().get(i)
							.doubleValue();
				}

				activity.chartView = activity.monthChart.createChart(
						activity.context, doubleArr, null, activity.incomeTypes,
						"");

				activity.chartView
						.setOnClickListener(new ThirdPropertyChartClickListener(
								this));

				activity.propertyLayout.addView(activity.chartView);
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
				activity.statistic = (WorkloadStatistic) response.payload;

				activity.propertyLayout.removeAllViews();
				int size4 = activity.statistic.getValues().size();
				double[] doubleArr = new double[size4];

				for (int i = 0; i < size4; i++) {
					doubleArr[i] = activity.statistic.getValues().get(i)
							.doubleValue();
				}

				activity.chartView = activity.allChart.createChart(
						activity.context, doubleArr, null, activity.incomeTypes,
						"");

				activity.chartView
						.setOnClickListener(new FourthPropertyChartClickListener(
								this));

				activity.propertyLayout.addView(activity.chartView);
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
		// Stops here after a failure, so the summary keeps the values of the last successful
		// statistic.
		if (!((ApiResponse) msg.obj).loaded)
			return;
		// This is reached only after a successful reply, so for codes 1 to 4 activity.statistic is
		// the one the branch above just stored.
		activity.incomeView.setText(activity.statistic.getTotalIncome());
		activity.treatmentView.setText(activity.statistic.getTotalNumberTreatment());
		activity.consumptionView.setText(activity.statistic.getPerCapitaConsumption());
		activity.reservationRateView.setText(activity.statistic.getReservationRate());
		activity.referralRateView.setText(activity.statistic.getReferralRate());

	}

}
