/*
 * Holds the handler names that commands return from name(). It also holds one mutable static flag
 * that the back-key command writes and other code reads. The class cannot be instantiated.
 */
package com.melvitix.jsbridge.sdk.command;

public final class CmdConstants {

    /**
     * Throws even if reached through reflection, so the class serves only as a namespace.
     */
    private CmdConstants() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static final String FILE_EXISTS = "fileExists";

    public static final String INTERCEPT_BACK = "interceptBack";

    // 由 interceptBack 命令写入的返回键拦截标志
    public static String interceptBack = "0";

    public static final String OPEN_FILE = "openFile";

    public static final String SELECT_ALBUM = "selectAlbum";

    public static final String SELECT_ALBUM2 = "selectAlbum2";

    public static final String SELECT_CONTACTS = "select_contacts";

    public static final String SELECT_FILE = "selectFile";

    public static final String SELECT_FILE2 = "selectFile2";

    public static final String SET_COOKIE = "setCookie";

    public static final String TAKE_PICTURE = "takePicture";

    public static final String TAKE_PICTURE2 = "takePicture2";

}
