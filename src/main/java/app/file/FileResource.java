/*
 * Wraps a File as the Resource that FileDecoder returns, via SimpleResource.
 */
package app.file;

import app.resource.SimpleResource;

import java.io.File;

public class FileResource extends SimpleResource<File> {
    public FileResource(File object) {
        super(object);
    }
}
