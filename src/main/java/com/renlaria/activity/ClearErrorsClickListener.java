/*
 * Click handler for the gender choice: it marks a gender as chosen, clears the error shown on both
 * gender buttons and on the gender input, and then reruns the name check.
 */
package com.renlaria.activity;

import android.view.View;

class ClearErrorsClickListener implements View.OnClickListener {
    final LeaveMessageActivity activity;

    ClearErrorsClickListener(LeaveMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.genderSelected = true;

        activity.maleButton.setError(null);
        activity.femaleButton.setError(null);
        activity.genderInput.setError(null);
        activity.checkName();
    }
}
