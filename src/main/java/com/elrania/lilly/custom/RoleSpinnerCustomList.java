/*
 * Adapts a list of Role objects for an adapter-backed widget, rendering each as a role_list row
 * with the role's name and id. getView inflates a new row on every call and binds the adapter's
 * own nameView and idView fields to that row with ButterKnife. Those two fields therefore point at
 * whichever row was built last, and they are only meaningful inside that getView call. Item ids
 * come from parsing each role's id string.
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
import com.elrania.lilly.model.data.Role;

import java.util.ArrayList;
import java.util.List;

public class RoleSpinnerCustomList extends BaseAdapter {

    List<Role> items = new ArrayList<>();
    LayoutInflater inflter;
    Context context;


    @BindView(R.id.name)
    TextView nameView;
    @BindView(R.id.id)
    TextView idView;


    public RoleSpinnerCustomList(Context context, List<Role> items) {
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
        // parseLong turns "12" into 12, and it throws NumberFormatException for any id that is not
        // a plain decimal number.
        return  Long.parseLong(items.get(i).getId());
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // The view passed in is ignored and the row is inflated with no parent, so rows are never
        // reused.
        view = inflter.inflate(R.layout.role_list, null);
        context = viewGroup.getContext();
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        ButterKnife.bind(this,view);

        nameView.setText(items.get(position).getName());
        // String.format writes a null id as the text "null" instead of throwing.
        idView.setText(String.format("%s", items.get(position).getId()));

        return view;
    }
}
