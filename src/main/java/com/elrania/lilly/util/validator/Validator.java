/*
 * Validates form input: required EditText fields, email and phone formats, and an 11-character
 * phone length.
 */
package com.elrania.lilly.util.validator;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

import com.elrania.lilly.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Validator {
    public static boolean validateFields(Context context, EditText[] editTexts){
        // Stops at the first blank field, including whitespace-only text, sets an error built from
        // its hint and moves focus to it; null entries are skipped.
        for (EditText editText: editTexts) {
            if (editText != null) {
                if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                    editText.setError(editText.getHint() + " " + context.getString(R.string.this_field_is_required));
                    editText.requestFocus();
                    return false;
                }
            }
        }
        return true;
    }

    public static boolean isValidEmail(String email){
        Pattern emailPattern = Pattern.compile("^[A-Z0-9._%+-]+@[A-Z0-9.-]+\\.[A-Z]{2,6}$", Pattern.CASE_INSENSITIVE);
        Matcher emailMatcher = emailPattern.matcher(email);
        return emailMatcher.matches();
    }
    public static boolean isValidPhoneNumber(String phoneNumber){
        // Allows only digits and hyphens; an empty string also matches.
        Pattern phonPattern = Pattern.compile("^[0-9\\-]*$", Pattern.CASE_INSENSITIVE);
        Matcher phoneMatcher = phonPattern.matcher(phoneNumber);
        return phoneMatcher.matches();
    }

    public static boolean validatePhoneNumber(EditText editText){
        String convertNumber = PhoneNumberConverter.convert(editText.getText().toString().trim());
        // Only the length is checked after conversion, so +2348012345678 passes as 08012345678.
        return convertNumber.length() == 11;
    }
}
