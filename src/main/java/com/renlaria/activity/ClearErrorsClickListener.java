package com.renlaria.activity;

import android.view.View;

class ClearErrorsClickListener implements View.OnClickListener {
    final LeaveMessageActivity activity;

    ClearErrorsClickListener(LeaveMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.firstFieldOk = true;
        activity.secondFieldOk = true;

        activity.firstEdit.setError(null);
        activity.secondEdit.setError(null);
        activity.thirdEdit.setError(null);
        activity.validateFirstField();
    }
}
