/*
 * Glide decoder that hands a File through unchanged: handles accepts every source, and decode
 * wraps it in a FileResource, ignoring width, height and options.
 */
package app.file;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;

import java.io.File;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;

public class FileDecoder implements ResourceDecoder<File, File> {
    @Override
    public boolean handles(@NonNull File source, @NonNull Options options) {
        return true;
    }

    @Override
    public Resource<File> decode(
            @NonNull File source,
            int width,
            int height,
            @NonNull Options options
    ) {
        return new FileResource(source);
    }


}
