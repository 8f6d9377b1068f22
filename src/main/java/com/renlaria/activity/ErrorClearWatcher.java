/*
 * Text watcher for the feedback form that hides a field's OK marker once its trimmed text drops
 * below that field's minimum length; it only ever hides the marker and never shows it.
 */
package com.renlaria.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

class ErrorClearWatcher implements TextWatcher {

    final FeedBackActivity activity;

    final TextView view;

    ErrorClearWatcher(FeedBackActivity activity, TextView textView) {
        this.activity = activity;
        view = textView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Matches the watched view by reference against the activity's fields, so one class serves
        // both inputs. A view that is neither field is ignored.
        if (view == activity.contentEdit) {
            if (s.toString().trim().length() < 20) {
                activity.contentOk.setVisibility(View.GONE);
            }
        } else if (view == activity.phoneEdit) {
            if (s.toString().trim().length() < 11) {
                activity.phoneOk.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
