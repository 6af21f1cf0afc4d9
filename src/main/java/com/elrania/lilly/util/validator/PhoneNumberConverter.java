/*
 * Rewrites a 14-character number that starts with +234 into local form by replacing that prefix
 * with 0; any other input is returned unchanged.
 */
package com.elrania.lilly.util.validator;

public class PhoneNumberConverter {

    public static String convert(String phoneNumber){
        String number = phoneNumber;
        if(phoneNumber.length() == 14){
            String prefix = phoneNumber.substring(0, 4);
            if(prefix.equals("+234")){
                // For example, +2348012345678 becomes 08012345678, which is eleven characters.
                number = phoneNumber.replaceFirst("[+][2][3][4]", "0");
                return number;
            }
            return number;
        } else {
            return number;
        }
    }
}
