/*
 * Click listener that closes the patient detail screen by calling finish on the
 * PatientDetailActivity it was given.
 */
package com.selvolio.eggplant;

import android.view.View;

class PatientDetailCloseListener implements android.view.View.OnClickListener {

    final PatientDetailActivity activity;

    PatientDetailCloseListener(PatientDetailActivity activity) {

        this.activity = activity;

    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }


}
