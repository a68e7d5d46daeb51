/*
 * Keypad handler for the Del button: each click refreshes the promo area, removes the last
 * character of the amount field and recomputes the five result views from what is left.
 */
package com.base.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

class DeleteListener implements View.OnClickListener {

    final MainActivity activity;

    final EditText amountInput;

    final TextView sdView;

    final TextView vatView;

    final TextView scView;

    final TextView totalWithVatView;

    final TextView totalVatView;

    DeleteListener(MainActivity mainActivity, EditText amountInput, TextView sdView, TextView vatView, TextView scView, TextView totalWithVatView, TextView totalVatView) {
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
        // Deleting from "5" leaves "", which calculateVat treats as no input and resets every view
        // to "0.0". Deleting from an empty field keeps it empty.
        amountInput.setText(activity.deleteLastChar("" + amountInput.getText().toString()));
        activity.calculateVat(sdView, vatView, scView, totalWithVatView, totalVatView, "" + amountInput.getText().toString());
    }
}
