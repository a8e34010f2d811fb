package permission;

/**
 * Answer to BaseActivity.doPermissionRequest: granted, refused, or refused for good (the user is
 * sent to the app settings).
 */
public interface PermissionCallback {

    default void onRequestPermissionSuccess() {
    }

    default void onRequestPermissionFail() {
    }

    default void onRequestPermissionSetting() {
    }
}
