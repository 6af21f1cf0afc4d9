// Stand-in for the Android Image Cropper's CropImageView (com.theartofdev.edmodo.cropper), which
// no registry serves. Only the guideline option the callers pass is kept.
package com.theartofdev.edmodo.cropper;

public class CropImageView {
    public enum Guidelines {
        ON
    }
}
