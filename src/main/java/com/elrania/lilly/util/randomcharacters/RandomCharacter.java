/*
 * Builds a string of the requested length from randomly chosen ASCII letters, upper or lower case.
 */
package com.elrania.lilly.util.randomcharacters;

import java.util.Random;

public class RandomCharacter {
    /**
     * Generate Character
     *
     * @param length number of characters
     * @return string
     */
    public static String generateReference(int length){
        StringBuilder stringBuilder = new StringBuilder();
        final String characters = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
        Random rnd = new Random();
        // Each pass picks one of the 52 letters uniformly, so a length of zero or less returns an
        // empty string.
        for (int i = 0; i < length; i++){
            stringBuilder.append(String.format("%s", characters.charAt(rnd.nextInt(characters.length()))));
        }
        return stringBuilder.toString();
    }
}
