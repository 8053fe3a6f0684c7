/*
 * PropertyHandler attaches this to the chart it builds for message 3; the listener keeps that
 * handler, and a click runs no code.
 */
package com.selvolio.eggplant;

import android.view.View;

class ThirdPropertyChartClickListener implements android.view.View.OnClickListener {
	final PropertyHandler handler;
	
	ThirdPropertyChartClickListener(PropertyHandler propertyHandler){
		handler=propertyHandler;
	}
	

	

	@Override
	public void onClick(View view) {
		
	}

}
