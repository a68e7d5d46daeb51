/*
 * Keypad handler for the '1' button: each click refreshes the promo area through applyAdState,
 * appends '1' to the amount field's text and recomputes all five result views from the new text.
 */
package com.base.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

class Digit1Listener implements View.OnClickListener {

    final MainActivity activity;

    final EditText amountInput;

    final TextView sdView;

    final TextView vatView;

    final TextView scView;

    final TextView totalWithVatView;

    final TextView totalVatView;

    Digit1Listener(MainActivity mainActivity, EditText amountInput, TextView sdView, TextView vatView, TextView scView, TextView totalWithVatView, TextView totalVatView) {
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
        // The field is read again after setText, so calculateVat sees the appended text; for
        // example "12" becomes "121" before the charges are recomputed.
        amountInput.setText(activity.appendChar("" + amountInput.getText().toString(), '1'));
        activity.calculateVat(sdView, vatView, scView, totalWithVatView, totalVatView, "" + amountInput.getText().toString());
    }
}
