package com.elrania.lilly.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.elrania.lilly.R;
import com.elrania.lilly.model.network.Network;

import java.util.List;

/**
 * Spinner adapter that shows each Network's name in a network_spinner_list row. It keeps the
 * caller's list, so networks added to it later show after notifyDataSetChanged or a new layout.
 */
public class NetworkSpinnerCustomList extends ArrayAdapter<Network> {
    LayoutInflater inflter;

    public NetworkSpinnerCustomList(Context context, List<Network> items) {
        super(context, R.layout.network_spinner_list, items);
        inflter = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        return makeRow(position, view, viewGroup);
    }

    @Override
    public View getDropDownView(int position, View view, ViewGroup viewGroup) {
        return makeRow(position, view, viewGroup);
    }

    private View makeRow(int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = inflter.inflate(R.layout.network_spinner_list, viewGroup, false);
        }
        TextView networkName = view.findViewById(R.id.network_name);
        networkName.setText(getItem(position).getNetworkName());
        return view;
    }
}
