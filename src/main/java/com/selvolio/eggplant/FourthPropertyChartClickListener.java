/*
 * PropertyHandler attaches this to the chart it builds for message 4; the listener keeps that
 * handler, and a click runs no code.
 */
package com.selvolio.eggplant;

import android.view.View;

class FourthPropertyChartClickListener implements android.view.View.OnClickListener {
	final PropertyHandler handler;
	FourthPropertyChartClickListener(PropertyHandler propertyHandler){
		handler=propertyHandler;
	}
	

	

	@Override
	public void onClick(View view) {
		
	}

}
