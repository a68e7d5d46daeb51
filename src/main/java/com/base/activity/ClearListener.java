/*
 * Handler for the Clr button: each click refreshes the promo area, writes "0.0" to all five result
 * views and empties the amount field.
 */
package com.base.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

class ClearListener implements View.OnClickListener {

    final MainActivity activity;

    final TextView sdView;

    final TextView vatView;

    final TextView scView;

    final TextView totalVatView;

    final TextView totalWithVatView;

    final EditText amountInput;

    ClearListener(MainActivity mainActivity, TextView sdView, TextView vatView, TextView scView, TextView totalVatView, TextView totalWithVatView, EditText amountInput) {
        activity = mainActivity;
        this.sdView = sdView;
        this.vatView = vatView;
        this.scView = scView;
        this.totalVatView = totalVatView;
        this.totalWithVatView = totalWithVatView;
        this.amountInput = amountInput;
    }

    @Override
    public void onClick(View view) {
        activity.applyAdState();
        // Resets the views directly instead of going through calculateVat. The views arrive in
        // resetResults' order, with total VAT before total with VAT.
        activity.resetResults(sdView, vatView, scView, totalVatView, totalWithVatView);
        amountInput.setText("");
    }
}
