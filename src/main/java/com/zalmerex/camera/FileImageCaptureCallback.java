/*
 * Writes captured image bytes to a fixed file, then passes only the rotation angle to subclasses
 * through the abstract onImageCaptured(RotationAngle); write failures go to onError instead.
 */
package com.zalmerex.camera;

import com.zalmerex.core.RotationAngle;

import io.sentry.instrumentation.file.SentryFileOutputStream;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public abstract class FileImageCaptureCallback implements ImageCaptureCallback {
    private final File outputFile;

    public FileImageCaptureCallback(File outputFile) {
        this.outputFile = outputFile;
    }

    @Override
    public void onImageCaptured(byte[] bytes, RotationAngle angle) {
        try {
            // Sentry's file instrumentation wraps the stream so the write is traced; opening a
            // FileOutputStream creates or truncates the file.
            FileOutputStream fos = SentryFileOutputStream.Factory.create(new FileOutputStream(this.outputFile), this.outputFile);
            try {
                fos.write(bytes);
            } finally {
                fos.close();
            }
            System.gc();
            onImageCaptured(angle);
        }
        catch (IOException ex) {
            onError(ex);
        }
    }

    public abstract void onImageCaptured(RotationAngle angle);
}
