/*
 * Checks, with fixed sample inputs, which username strings count as an email or a phone number,
 * and how PhoneNumberConverter rewrites numbers.
 */
package com.elrania.lilly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elrania.lilly.util.validator.PhoneNumberConverter;
import com.elrania.lilly.util.validator.Validator;

import org.junit.Test;

/** The username and phone rules that login, forgot password and sign-up rest on. */
public class ValidatorRulesTest {

    @Test
    public void usernameIsAnEmailOrAPhoneNumber() {
        // Mixed case and a plus tag before the at sign still count as an email. A domain without a
        // dot, or a space in the name, does not.
        assertTrue(Validator.isValidEmail("bola.ade@lilly.test"));
        assertTrue(Validator.isValidEmail("Bola.Ade+pos@Lilly.Test"));
        assertFalse(Validator.isValidEmail("bola.ade@lilly"));
        assertFalse(Validator.isValidEmail("bola ade@lilly.test"));
        assertTrue(Validator.isValidPhoneNumber("08031110002"));
        // Dashes between digit groups are accepted, while a name made of letters is not.
        assertTrue(Validator.isValidPhoneNumber("0803-111-0002"));
        assertFalse(Validator.isValidPhoneNumber("bola.ade"));
    }

    @Test
    public void internationalNigerianNumbersBecomeLocalOnes() {
        // +234 followed by ten digits becomes 0 plus those ten digits, and a local number comes
        // back unchanged.
        assertEquals("08031110020", PhoneNumberConverter.convert("+2348031110020"));
        assertEquals("08031110020", PhoneNumberConverter.convert("08031110020"));
        // A number with another country code, or a +234 number two digits short, is returned
        // exactly as given.
        assertEquals("+4478031110020", PhoneNumberConverter.convert("+4478031110020"));
        assertEquals("+23480311100", PhoneNumberConverter.convert("+23480311100"));
    }
}
