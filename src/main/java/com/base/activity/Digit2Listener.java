/*
 * Keypad handler for the '2' button: a click refreshes the promo area, appends '2' to the amount
 * text, then recomputes the duty, VAT, charge and both totals from the result.
 */
package com.base.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

class Digit2Listener implements View.OnClickListener {

    final MainActivity activity;

    final EditText amountInput;

    final TextView sdView;

    final TextView vatView;

    final TextView scView;

    final TextView totalWithVatView;

    final TextView totalVatView;

    Digit2Listener(MainActivity mainActivity, EditText amountInput, TextView sdView, TextView vatView, TextView scView, TextView totalWithVatView, TextView totalVatView) {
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
        // The field is read again after setText, so the calculation uses the new text; for example
        // "1" becomes "12", giving sd 0.60 and vat 1.89.
        amountInput.setText(activity.appendChar("" + amountInput.getText().toString(), '2'));
        activity.calculateVat(sdView, vatView, scView, totalWithVatView, totalVatView, "" + amountInput.getText().toString());
    }
}
