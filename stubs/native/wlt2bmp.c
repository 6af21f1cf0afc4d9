/*
 * Stand-in for the native wlt2bmp library (libwlt2bmp.so) behind com.cyleto.sdticreader.WltDec,
 * which no registry serves. It does not decode the WLT photo: it fills the 38862-byte buffer with
 * a 102x126 24-bit BMP of one solid colour.
 */
#include <jni.h>
#include <string.h>

#define WIDTH 102
#define HEIGHT 126
#define ROW_SIZE 308 /* 102 * 3 = 306 bytes padded to a multiple of 4 */
#define HEADER_SIZE 54
#define BMP_SIZE (HEADER_SIZE + ROW_SIZE * HEIGHT) /* 38862 */

static void put_le32(unsigned char *p, unsigned int v)
{
	p[0] = v & 0xFF;
	p[1] = (v >> 8) & 0xFF;
	p[2] = (v >> 16) & 0xFF;
	p[3] = (v >> 24) & 0xFF;
}

/* WltDec ignores the return value. */
JNIEXPORT jint JNICALL Java_com_cyleto_sdticreader_WltDec_wlt2bmp(JNIEnv *env, jclass clazz,
		jbyteArray wltbuf, jbyteArray bmpbuf)
{
	unsigned char bmp[BMP_SIZE];
	int x, y;

	memset(bmp, 0, sizeof(bmp));
	bmp[0] = 'B';
	bmp[1] = 'M';
	put_le32(bmp + 2, BMP_SIZE);
	put_le32(bmp + 10, HEADER_SIZE);
	put_le32(bmp + 14, 40);
	put_le32(bmp + 18, WIDTH);
	put_le32(bmp + 22, HEIGHT);
	bmp[26] = 1;  /* planes */
	bmp[28] = 24; /* bits per pixel */
	put_le32(bmp + 34, ROW_SIZE * HEIGHT);

	/* Grey, stored as blue, green, red; the row padding stays 0. */
	for (y = 0; y < HEIGHT; y++) {
		for (x = 0; x < WIDTH * 3; x++) {
			bmp[HEADER_SIZE + y * ROW_SIZE + x] = 0xC0;
		}
	}

	(*env)->SetByteArrayRegion(env, bmpbuf, 0, BMP_SIZE, (const jbyte *) bmp);
	return 1;
}
