/*
 * Keypad handler for the '0' button: each click refreshes the promo area through applyAdState,
 * appends '0' to the amount field's text and recomputes the five result views via calculateVat.
 */
package com.base.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

class Digit0Listener implements View.OnClickListener {

    final MainActivity activity;

    final EditText amountInput;

    final TextView sdView;

    final TextView vatView;

    final TextView scView;

    final TextView totalWithVatView;

    final TextView totalVatView;

    Digit0Listener(MainActivity mainActivity, EditText amountInput, TextView sdView, TextView vatView, TextView scView, TextView totalWithVatView, TextView totalVatView) {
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
        // '0' typed into an empty field gives "0", which parses to zero and resets the views to
        // "0.0". After "12" it gives "120", and the views show that amount's charges.
        amountInput.setText(activity.appendChar("" + amountInput.getText().toString(), '0'));
        activity.calculateVat(sdView, vatView, scView, totalWithVatView, totalVatView, "" + amountInput.getText().toString());
    }
}
