/*
 * Text watcher for the leave-message form that hides a field's check mark once its trimmed input
 * falls below that field's threshold; it only ever hides marks.
 */
package com.renlaria.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

class TextChangeWatcher implements TextWatcher {

    final LeaveMessageActivity activity;

    final EditText view;

    TextChangeWatcher(LeaveMessageActivity activity, EditText editText) {
        this.activity = activity;
        view = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Identifies the field by reference. Any view that matches none of the named fields is
        // treated as the content field.
        if (view == activity.nameInput) {
            if (s.toString().trim().length() == 0) {
                activity.nameCheck.setVisibility(View.GONE);
            }
        } else if (view == activity.phoneInput) {
            if (s.toString().trim().length() < 11) {
                activity.phoneCheck.setVisibility(View.GONE);
            }
        } else if (view == activity.emailInput) {
            // The email mark is hidden on every edit, whatever the new text is.
            activity.emailCheck.setVisibility(View.GONE);
        } else {
            // The content threshold is 10 trimmed characters: with 9 the mark is hidden, and with
            // 10 it is left as it was.
            if (s.toString().trim().length() < 10) {
                activity.contentCheck.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
