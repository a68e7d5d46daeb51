/*
 * Keypad handler for the '5' button: each click refreshes the promo area through applyAdState,
 * appends '5' to the amount field's text and recomputes all five result views from the new text
 * via calculateVat.
 */
package com.base.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

    class Digit5Listener implements View.OnClickListener {

        final MainActivity activity;

        final EditText amountInput;

        final TextView sdView;

        final TextView vatView;

        final TextView scView;

        final TextView totalWithVatView;

        final TextView totalVatView;

        /**
         * The last two views come as total-with-VAT then total-VAT, the order calculateVat takes
         * them in.
         */
        Digit5Listener(MainActivity mainActivity, EditText amountInput, TextView sdView, TextView vatView, TextView scView, TextView totalWithVatView, TextView totalVatView) {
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
            // The text is read back after setText, so "0" becomes "05", which parses as 5.
            amountInput.setText(activity.appendChar("" + amountInput.getText().toString(), '5'));
            activity.calculateVat(sdView, vatView, scView, totalWithVatView, totalVatView, "" + amountInput.getText().toString());
        }
    }
