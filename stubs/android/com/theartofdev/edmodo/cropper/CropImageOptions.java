// Stand-in for the Android-Image-Cropper library's com.theartofdev.edmodo.cropper.CropImageOptions (settings handed to
// the crop screen). Only the JPEG quality of the written crop is kept.
package com.theartofdev.edmodo.cropper;

import android.os.Parcel;
import android.os.Parcelable;

public class CropImageOptions implements Parcelable {
    int outputCompressQuality = 90;

    public CropImageOptions() {
    }

    private CropImageOptions(Parcel in) {
        outputCompressQuality = in.readInt();
    }

    /** Throws IllegalArgumentException when a setting is out of range. */
    public void validate() {
        if (outputCompressQuality < 0 || outputCompressQuality > 100) {
            throw new IllegalArgumentException("Cannot set output compress quality outside 0-100");
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(outputCompressQuality);
    }

    public static final Creator<CropImageOptions> CREATOR = new Creator<CropImageOptions>() {
        @Override
        public CropImageOptions createFromParcel(Parcel in) {
            return new CropImageOptions(in);
        }

        @Override
        public CropImageOptions[] newArray(int size) {
            return new CropImageOptions[size];
        }
    };
}
