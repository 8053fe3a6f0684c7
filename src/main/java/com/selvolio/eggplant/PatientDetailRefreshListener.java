package com.selvolio.eggplant;

import com.huewu.pla.lib.h;

class PatientDetailRefreshListener implements h {

    final PatientDetailActivity activity;

    PatientDetailRefreshListener(PatientDetailActivity activity) {

        this.activity = activity;

    }

    @Override
    public void a() {
        activity.picList.a();
    }
}
