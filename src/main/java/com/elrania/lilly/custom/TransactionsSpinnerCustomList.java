/*
 * Spinner adapter over a list of strings. Each row is inflated from date_time_list, and the string
 * at that position is put into the row's date_time text view. Binding goes through ButterKnife
 * against this adapter, so dateTime always refers to the view of the row built most recently.
 */
package com.elrania.lilly.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elrania.lilly.R;

import java.util.ArrayList;
import java.util.List;

public class TransactionsSpinnerCustomList extends BaseAdapter {
    Context context;
    /**
     * The empty list is replaced by the constructor argument, so a null argument makes getCount
     * throw.
     */
    List<String> items = new ArrayList<>();
    LayoutInflater inflter;

    @BindView(R.id.date_time)
    TextView dateTime;

    public TransactionsSpinnerCustomList(Context context, List<String> items) {

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        this.context = context;
        this.items = items;
        inflter = (LayoutInflater.from(context));
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is just the position.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new row is inflated on each call, and the rebind below repoints the dateTime field at
        // it before the text is set.
        view = inflter.inflate(R.layout.date_time_list, null);

        context = viewGroup.getContext();

        ButterKnife.bind(this, view);
        dateTime.setText(items.get(i));

        return view;
    }
}
