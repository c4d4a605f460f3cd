// Stands in for the ParaCamera library (com.mindorks.paracamera), which no package registry
// reachable here serves. It is a device stand-in: takePicture() asks the system camera app
// (MediaStore.ACTION_IMAGE_CAPTURE) to write the photo into a file under the app's external files
// dir, and getCameraBitmap() decodes that file. Only the members the app calls are given.
package com.mindorks.paracamera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

public class Camera {

    /** The request code of the capture intent; set by Builder.setTakePhotoRequestCode on build. */
    public static int REQUEST_TAKE_PHOTO = 1234;

    private final Activity activity;
    private final String directory;
    private final String name;
    private final String format;
    private final int compression;
    private final int height;
    private final boolean resetToCorrectOrientation;
    private String cameraBitmapPath;

    private Camera(Activity activity, Builder builder) {
        this.activity = activity;
        this.directory = builder.directory;
        this.name = builder.name;
        this.format = builder.format;
        this.compression = builder.compression;
        this.height = builder.height;
        this.resetToCorrectOrientation = builder.resetToCorrectOrientation;
        REQUEST_TAKE_PHOTO = builder.requestCode;
    }

    /** Starts the system capture intent with EXTRA_OUTPUT pointing at the file for this photo. */
    public void takePicture() {
        File dir = new File(activity.getExternalFilesDir(null), directory);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IllegalStateException("Cannot create " + dir);
        }
        String extension = "png".equalsIgnoreCase(format) ? ".png" : ".jpg";
        File file = new File(dir, name + extension);
        cameraBitmapPath = file.getAbsolutePath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        activity.startActivityForResult(intent, REQUEST_TAKE_PHOTO);
    }

    /** The photo taken, scaled to the height asked for (never up) and compressed, or null if none. */
    public Bitmap getCameraBitmap() {
        if (cameraBitmapPath == null || !new File(cameraBitmapPath).exists()) {
            return null;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(cameraBitmapPath);
        if (bitmap == null) {
            return null;
        }
        if (resetToCorrectOrientation) {
            bitmap = rotateFromExif(bitmap);
        }
        if (height > 0 && bitmap.getHeight() > height) {
            int width = Math.max(1, bitmap.getWidth() * height / bitmap.getHeight());
            bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.CompressFormat compressFormat = "png".equalsIgnoreCase(format)
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        if (bitmap.compress(compressFormat, compression, out)) {
            byte[] bytes = out.toByteArray();
            Bitmap compressed = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            if (compressed != null) {
                bitmap = compressed;
            }
        }
        return bitmap;
    }

    /** Turns the bitmap upright as the file's EXIF orientation tag says. */
    private Bitmap rotateFromExif(Bitmap bitmap) {
        int degrees;
        try {
            int orientation = new ExifInterface(cameraBitmapPath).getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                degrees = 90;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                degrees = 180;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                degrees = 270;
            } else {
                return bitmap;
            }
        } catch (IOException e) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static class Builder {
        private boolean resetToCorrectOrientation;
        private int requestCode = REQUEST_TAKE_PHOTO;
        private String directory = "";
        private String name = "image_" + System.currentTimeMillis();
        private String format = "jpeg";
        private int compression = 75;
        private int height = 1000;

        public Builder() {
        }

        public Builder resetToCorrectOrientation(boolean reset) {
            this.resetToCorrectOrientation = reset;
            return this;
        }

        public Builder setTakePhotoRequestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public Builder setDirectory(String directory) {
            this.directory = directory;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setImageFormat(String format) {
            this.format = format;
            return this;
        }

        public Builder setCompression(int compression) {
            this.compression = compression;
            return this;
        }

        public Builder setImageHeight(int height) {
            this.height = height;
            return this;
        }

        public Camera build(Activity activity) {
            return new Camera(activity, this);
        }
    }
}
