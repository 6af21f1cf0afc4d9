package com.elrania.lilly.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Spinner that starts with nothing selected and shows its prompt until an item is picked, so no
 * item is selected (and no listener runs) just because an adapter was set. A later data change
 * of the adapter selects the first item as a plain Spinner does.
 */
public class NoDefaultSpinner extends AppCompatSpinner {

    public NoDefaultSpinner(Context context) {
        super(context);
    }

    public NoDefaultSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoDefaultSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setAdapter(SpinnerAdapter adapter) {
        super.setAdapter(adapter == null ? null : promptAdapter(adapter));
        // AdapterView has no public way to select nothing; these two package methods do it.
        try {
            for (String name : new String[]{"setNextSelectedPositionInt", "setSelectedPositionInt"}) {
                Method method = AdapterView.class.getDeclaredMethod(name, int.class);
                method.setAccessible(true);
                method.invoke(this, INVALID_POSITION);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps adapter so that the closed spinner shows the prompt for the position "nothing".
     */
    private SpinnerAdapter promptAdapter(final SpinnerAdapter adapter) {
        return (SpinnerAdapter) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{SpinnerAdapter.class}, new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        if (method.getName().equals("getView") && (Integer) args[0] < 0) {
                            TextView prompt = new TextView(getContext());
                            prompt.setText(getPrompt());
                            return prompt;
                        }
                        try {
                            return method.invoke(adapter, args);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                    }
                });
    }
}
