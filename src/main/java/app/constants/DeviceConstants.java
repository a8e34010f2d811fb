/*
 * Shared device-type string; static but not final, so reassignable.
 */
package app.constants;

public class DeviceConstants {

    //产品类型：手机
    public static String PHONE_TYPE = "phone";

}
