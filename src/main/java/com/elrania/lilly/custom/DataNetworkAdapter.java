/*
 * Feeds data product entries into an AdapterView, showing each product's name, priced amount, code
 * and id. getView inflates a fresh row on every call and binds ButterKnife to the adapter itself.
 * The four TextView fields therefore always point at the row built most recently, and each call
 * fills them before returning that row. getItemId returns the product's own id rather than the
 * position.
 */
package com.elrania.lilly.custom;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elrania.lilly.R;
import com.elrania.lilly.model.response.agent.data.ProductsItem;

import java.util.ArrayList;
import java.util.List;

public class DataNetworkAdapter extends BaseAdapter {
    /**
     * Replaced in every getView call by the parent's Context, which is the Context used for the
     * currency string.
     */
    Context context;
    LayoutInflater inflter;
    /**
     * The constructor replaces this empty list, so the list passed in is the one that is read.
     */
    List<ProductsItem> items = new ArrayList<>();

    /**
     * Shared by all rows: each getView rebinds these fields to the new row, and they stay valid
     * only until the next call.
     */
    @BindView(R.id.data_name)
    TextView dataName;
    @BindView(R.id.data_id)
    TextView dataId;
    @BindView(R.id.data_amount)
    TextView dataAmount;
    @BindView(R.id.data_code)
    TextView dataCode;

    public DataNetworkAdapter(Context applicationContext, List<ProductsItem> items) {
        this.context = applicationContext;
        this.items = items;
        inflter = (LayoutInflater.from(applicationContext));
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
        // A product id, so two items with the same id report the same item id.
        return items.get(i).getId();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Passing null as parent drops the root's layout params, and the convertView argument is
        // never reused, so every call builds a new row.
        View rootView = inflter.inflate(R.layout.data_network_list, null);

        context = viewGroup.getContext();
        // Enables vector drawables from resources for the whole process, on every row build.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // Must come after inflation and before the setText calls, since it points the fields at
        // this row's views.
        ButterKnife.bind(this, rootView);

        dataName.setText(items.get(i).getName());
        // The amount is shown unformatted after the currency sign, e.g. 500 becomes the sign
        // followed by "500".
        dataAmount.setText(String.format("%s%s", Html.fromHtml(context.getString(R.string.naira)), items.get(i).getAmount()));
        dataCode.setText(items.get(i).getCode());
        dataId.setText(String.format("%s", items.get(i).getId()));

        return rootView;
    }
}
