package com.cyleto.sdticreader;

import static org.junit.Assert.assertEquals;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;

import javax.imageio.ImageIO;

import org.junit.Test;

/**
 * WltDec needs no Android class, so it runs on the plain JVM; its static block loads the stand-in
 * library that the build compiles into target/native (surefire's java.library.path).
 */
public class WltDecTest {

    @Test
    public void decodeToBitmapGivesTheIdPhotoAsABmp() throws Exception {
        byte[] bmp = WltDec.decodeToBitmap(new byte[1024]);

        assertEquals(38862, bmp.length);
        BufferedImage photo = ImageIO.read(new ByteArrayInputStream(bmp));
        assertEquals(102, photo.getWidth());
        assertEquals(126, photo.getHeight());
        assertEquals(0xC0C0C0, photo.getRGB(0, 0) & 0xFFFFFF);
        assertEquals(0xC0C0C0, photo.getRGB(101, 125) & 0xFFFFFF);
    }
}
