/*
 * PropertyHandler attaches this to the chart it builds for message 2; the listener keeps that
 * handler, and a click runs no code.
 */
package com.selvolio.eggplant;

import android.view.View;

class SecondPropertyChartClickListener implements android.view.View.OnClickListener {
	final PropertyHandler handler;
	SecondPropertyChartClickListener(PropertyHandler propertyHandler){
		
		handler=propertyHandler;
	}
	

	

	@Override
	public void onClick(View view) {
		
	}

}
