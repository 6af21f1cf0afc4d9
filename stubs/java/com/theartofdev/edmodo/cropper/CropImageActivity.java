// Stand-in for the Android Image Cropper's CropImageActivity (com.theartofdev.edmodo.cropper),
// which no registry serves. It finishes at once with RESULT_OK, handing back the URI it was
// started with as the cropped picture.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class CropImageActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, new Intent().setData(getIntent().getData()));
        finish();
    }
}
