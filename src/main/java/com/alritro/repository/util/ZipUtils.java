package com.alritro.repository.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class ZipUtils {

    private ZipUtils() {
    }

    /** Unzips the archive into destDirPath and returns the files written. */
    public static List<File> unzipFile(String zipFilePath, String destDirPath) throws IOException {
        File destDir = new File(destDirPath);
        String destCanonical = destDir.getCanonicalPath() + File.separator;
        List<File> files = new ArrayList<>();
        try (ZipInputStream zis = new ZipInputStream(new FileInputStream(zipFilePath))) {
            ZipEntry entry;
            while ((entry = zis.getNextEntry()) != null) {
                File out = new File(destDir, entry.getName());
                if (!out.getCanonicalPath().startsWith(destCanonical)) {
                    throw new IOException("zip entry outside target dir: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    if (!out.isDirectory() && !out.mkdirs()) {
                        throw new IOException("cannot create " + out);
                    }
                } else {
                    if (!FileIoUtils.writeFileFromIS(out.getPath(), new NonClosingStream(zis))) {
                        throw new IOException("cannot write " + out);
                    }
                    files.add(out);
                }
            }
        }
        return files;
    }

    private static final class NonClosingStream extends java.io.FilterInputStream {
        NonClosingStream(java.io.InputStream in) {
            super(in);
        }

        @Override
        public void close() {
        }
    }
}
