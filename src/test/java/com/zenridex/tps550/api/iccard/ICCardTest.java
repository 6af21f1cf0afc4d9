/*
 * Runs the static ICCard reader API under Robolectric against a shadow USB device that initReader
 * can find. One test walks the normal order of calls: initReader, open, power, setProtocol,
 * transmit, close. The other checks that a missing device, a too-small reply buffer and a call
 * after close each raise their own exception.
 */
package com.zenridex.tps550.api.iccard;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import com.zenridex.tps550.api.DeviceNotFoundException;
import com.zenridex.tps550.api.DeviceNotOpenException;
import com.zenridex.tps550.api.usb.UsbUtil;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ICCardTest {

    private Context context;
    private UsbDevice device;

    /** Plugs in the ICC reader under the name UsbUtil gives for ICC_ID. */
    @Before
    public void plugInReader() {
        context = RuntimeEnvironment.getApplication();
        device = Shadow.newInstanceOf(UsbDevice.class);
        // The name goes into the private mName field by reflection, and it must equal what ICCard
        // looks up for ICC_ID.
        ReflectionHelpers.setField(device, "mName", UsbUtil.getUsbDevice(ICCard.ICC_ID));
        UsbManager manager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        // The true flag grants permission for the device, so the shadow manager lets it be opened.
        shadowOf(manager).addOrUpdateUsbDevice(device, true);
    }

    @After
    public void closeReader() {
        // ICCard keeps the open reader in static state, so closing here stops one test's
        // connection from leaking into the next.
        ICCard.close();
    }

    @Test
    public void readerPowersTheCardAndExchangesAnApdu() throws Exception {
        assertSame(device, ICCard.initReader(context, ICCard.ICC_ID));
        ICCard.open();
        assertTrue(ICCard.isOpen());

        // A cold reset returns the card's answer to reset, and getAtr then gives back the same
        // bytes.
        byte[] atr = ICCard.power(ICCard.CARD_COLD_RESET);
        assertArrayEquals(new byte[] {0x3B, 0x00}, atr);
        assertArrayEquals(atr, ICCard.getAtr());
        assertEquals(ICCard.CARD_POWERED, ICCard.getState());
        // Offered both protocols as a bit mask, setProtocol settles on T0 and returns it, and
        // getProtocol then reports the same value.
        assertEquals(ICCard.PROTOCOL_T0, ICCard.setProtocol(ICCard.PROTOCOL_T0 | ICCard.PROTOCOL_T1));
        assertEquals(ICCard.PROTOCOL_T0, ICCard.getProtocol());

        byte[] select = {0x00, (byte) 0xA4, 0x00, 0x00, 0x02, 0x3F, 0x00};
        byte[] response = new byte[16];
        // transmit returns how many bytes it wrote into the 16-byte buffer: four for this
        // seven-byte command.
        int length = ICCard.transmit(select, select.length, response, response.length);
        assertEquals(4, length);
        assertArrayEquals(new byte[] {0x3F, 0x00, (byte) 0x90, 0x00}, Arrays.copyOf(response, length));
        byte[] noData = {0x00, (byte) 0xA4, 0x00, 0x00};
        // The four-byte command without the data bytes gets a two-byte reply, equal to the last
        // two bytes of the longer one.
        assertEquals(2, ICCard.transmit(noData, noData.length, response, response.length));
        assertArrayEquals(new byte[] {(byte) 0x90, 0x00}, Arrays.copyOf(response, 2));

        ICCard.close();
        assertFalse(ICCard.isOpen());
    }

    @Test
    public void readerFaultsComeBackAsICCardExceptions() throws Exception {
        // No device is plugged in under PSAM_ID, so initReader cannot find one.
        assertThrows(DeviceNotFoundException.class, () -> ICCard.initReader(context, ICCard.PSAM_ID));

        ICCard.initReader(context, ICCard.ICC_ID);
        ICCard.open();
        byte[] select = {0x00, (byte) 0xA4, 0x00, 0x00, 0x02, 0x3F, 0x00};
        // The reply to this command needs four bytes, one more than the buffer given.
        assertThrows(NotEnoughBufferException.class, () -> ICCard.transmit(select, select.length, new byte[3], 3));

        ICCard.close();
        // Once closed, the reader refuses to power the card.
        assertThrows(DeviceNotOpenException.class, () -> ICCard.power(ICCard.CARD_COLD_RESET));
    }
}
