/*
 * Keypad handler for the '4' button: each click refreshes the promo area, appends '4' to the
 * amount field's text and recomputes the five result views from that new text through
 * calculateVat.
 */
package com.base.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

class Digit4Listener implements View.OnClickListener {

    final MainActivity activity;

    final EditText amountInput;

    final TextView sdView;

    final TextView vatView;

    final TextView scView;

    final TextView totalWithVatView;

    final TextView totalVatView;

    Digit4Listener(MainActivity mainActivity, EditText amountInput, TextView sdView, TextView vatView, TextView scView, TextView totalWithVatView, TextView totalVatView) {
        activity = mainActivity;
        this.amountInput = amountInput;
        this.sdView = sdView;
        this.vatView = vatView;
        this.scView = scView;
        this.totalWithVatView = totalWithVatView;
        this.totalVatView = totalVatView;
    }

    @Override
    public void onClick(View view) {
        activity.applyAdState();
        // The field is read again after setText so calculateVat sees the appended text; for
        // example "1" becomes "14", giving sd 0.70 and sc 0.14.
        amountInput.setText(activity.appendChar("" + amountInput.getText().toString(), '4'));
        activity.calculateVat(sdView, vatView, scView, totalWithVatView, totalVatView, "" + amountInput.getText().toString());
    }
}
