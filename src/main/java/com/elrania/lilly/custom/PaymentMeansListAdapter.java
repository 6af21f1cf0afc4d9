package com.elrania.lilly.custom;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Spinner adapter over the payment-mode strings. It keeps the caller's list, so modes added to
 * it show after notifyDataSetChanged.
 */
public class PaymentMeansListAdapter extends ArrayAdapter<String> {

    public PaymentMeansListAdapter(Context context, List<String> items) {
        super(context, android.R.layout.simple_spinner_item, items);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }
}
