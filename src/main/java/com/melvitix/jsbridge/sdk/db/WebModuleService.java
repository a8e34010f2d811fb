/*
 * Declares the record operations the DAO provides: boolean results report success or presence, and
 * lookups go by name or row id.
 */
package com.melvitix.jsbridge.sdk.db;

public interface WebModuleService {

    boolean insertWebModule(WebModule webModule);

    boolean insertOrUpdateWebModule(WebModule webModule);

    boolean deleteWebModuleById(int id);

    boolean updateWebModuleById(WebModule webModule);

    WebModule selectWebModuleByName(String name);

    boolean isExist(String name);
}
