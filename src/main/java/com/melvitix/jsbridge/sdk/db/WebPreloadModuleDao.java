/*
 * Stores and reads web module records in the SQLite table WebPreloadModule. Each query method
 * opens a database from DBOpenHelper and closes it in finally. Every method is synchronized on the
 * DAO instance, so calls through one instance run one at a time. Rows are found by module name;
 * where one row is picked from several, the query sorts by gmtModified, and by versionName first
 * in selectWebModuleByName, then takes the first. Failures are printed and turned into a false or
 * null return instead of being thrown.
 */
package com.melvitix.jsbridge.sdk.db;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class WebPreloadModuleDao implements WebModuleService {

    /**
     * Created once per DAO; each query method asks it for a database and closes that database
     * before returning.
     */
    private DBOpenHelper helper;

    public WebPreloadModuleDao(Context context) {
        helper = new DBOpenHelper(context);
    }

    @Override
    public synchronized boolean deleteWebModuleById(int id) {
        boolean flag = false;
        SQLiteDatabase db = null;
        try {
            StringBuilder sb = new StringBuilder();
            sb.append("delete from ");
            sb.append("WebPreloadModule");
            sb.append(" where ");
            sb.append("id = " + id);
            String sql = sb.toString();
            db = helper.getWritableDatabase();
            db.execSQL(sql);
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null)
                db.close();
        }

        return flag;
    }

    @Override
    public synchronized boolean updateWebModuleById(WebModule module) {
        boolean flag = false;
        SQLiteDatabase db = null;
        try {
            StringBuilder sb = new StringBuilder();
            sb.append("update ");
            sb.append("WebPreloadModule");
            sb.append(" set ");
            sb.append("renewalAfterType = ?, ");
            sb.append("packageRootUrl = ?, ");
            sb.append("resourceUrl = ?,");
            sb.append("resourceSize = ?, ");
            sb.append("renewalTriggerType = ?, ");
            sb.append("versionName = ?, ");
            sb.append("enableCache = ?, ");
            sb.append("did = ?,");
            sb.append("promptTitle = ?, ");
            sb.append("promptContent = ?, ");
            sb.append("isNeedLogin = ?, ");
            sb.append("name = ?, ");
            sb.append("projectId = ?, ");
            sb.append("gmtModified = ? ");
            sb.append("where ");
            sb.append("name = ?");
            String sql = sb.toString();
            // Order must follow the placeholders: fourteen new values, then the name again for the
            // where clause, fifteen entries in all.
            Object[] params = new Object[]{module.getRenewalAfterType(),
                    module.getPackageRootUrl(),
                    module.getResourceUrl(),
                    module.getResourceSize(),
                    module.getRenewalTriggerType(),
                    module.getVersionName(),
                    module.getEnableCache(),
                    module.getDid(),
                    module.getPromptTitle(),
                    module.getPromptContent(),
                    module.getIsNeedLogin(),
                    module.getName(),
                    module.getProjectId(),
                    module.getGmtModified(),
                    module.getName()};
            db = helper.getWritableDatabase();
            db.execSQL(sql, params);
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null)
                db.close();
        }
        return flag;
    }

    @Override
    public synchronized boolean insertWebModule(WebModule wm) {
        return false;
    }

    @Override
    public synchronized boolean insertOrUpdateWebModule(WebModule module) {

        boolean flag = false;
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = helper.getWritableDatabase();
            // Only whether a row exists matters; the sort and limit keep the cursor to one row.
            cursor = db.rawQuery("select * from WebPreloadModule where name = ? order by gmtModified desc limit 1", new String[]{module.getName()});
            if (cursor.moveToNext()) {
                StringBuilder sb = new StringBuilder();
                sb.append("update ");
                sb.append("WebPreloadModule");
                sb.append(" set ");
                sb.append("renewalAfterType = ?, ");
                sb.append("packageRootUrl = ?, ");
                sb.append("resourceUrl = ?,");
                sb.append("resourceSize = ?, ");
                sb.append("renewalTriggerType = ?, ");
                sb.append("versionName = ?, ");
                sb.append("enableCache = ?, ");
                sb.append("did = ?,");
                sb.append("promptTitle = ?, ");
                sb.append("promptContent = ?, ");
                sb.append("isNeedLogin = ?, ");
                sb.append("name = ?, ");
                sb.append("projectId = ?, ");
                sb.append("gmtModified = ? ");
                sb.append("where ");
                sb.append("name = ?");
                String sql = sb.toString();
                Object[] params = new Object[]{module.getRenewalAfterType(),
                        module.getPackageRootUrl(),
                        module.getResourceUrl(),
                        module.getResourceSize(),
                        module.getRenewalTriggerType(),
                        module.getVersionName(),
                        module.getEnableCache(),
                        module.getDid(),
                        module.getPromptTitle(),
                        module.getPromptContent(),
                        module.getIsNeedLogin(),
                        module.getName(),
                        module.getProjectId(),
                        module.getGmtModified(),
                        module.getName()};
                db.execSQL(sql, params);
            } else {
                // The column list and the params array below must stay in the same order, fifteen
                // of each.
                String sql = "insert into WebPreloadModule (renewalAfterType, packageRootUrl, resourceUrl," +
                        "resourceSize, renewalTriggerType, versionName, enableCache, did, promptTitle," +
                        "promptContent, isNeedLogin, name, projectId, gmtCreate, gmtModified) " +
                        "values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
                Object[] params = new Object[]{module.getRenewalAfterType(),
                        module.getPackageRootUrl(),
                        module.getResourceUrl(),
                        module.getResourceSize(),
                        module.getRenewalTriggerType(),
                        module.getVersionName(),
                        module.getEnableCache(),
                        module.getDid(),
                        module.getPromptTitle(),
                        module.getPromptContent(),
                        module.getIsNeedLogin(),
                        module.getName(),
                        module.getProjectId(),
                        module.getGmtCreate(),
                        module.getGmtModified()};
                db.execSQL(sql, params);
            }
            // Set after either branch, so true means the update or the insert ran without an
            // exception.
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The cursor is closed before the database it came from.
            if (cursor != null)
                cursor.close();
            if (db != null)
                db.close();
        }
        return flag;
    }

    @SuppressLint("Range")
    @Override
    public synchronized WebModule selectWebModuleByName(String name) {
        WebModule wm = null;
        SQLiteDatabase db = null;
        Cursor cursor = null;

        try {
            db = helper.getWritableDatabase();
            cursor = db.rawQuery("select * from WebPreloadModule where name = ? order by versionName desc, gmtModified desc limit 1", new String[]{name});
            // With limit 1 this body runs at most once.
            while (cursor.moveToNext()) {

                wm = new WebModule();

                // Columns are looked up by name, so their order in the table does not matter.
                wm.setId(cursor.getInt(cursor.getColumnIndex("id")));

                wm.setRenewalAfterType(cursor.getString(cursor.getColumnIndex("renewalAfterType")));

                wm.setPackageRootUrl(cursor.getString(cursor.getColumnIndex("packageRootUrl")));

                wm.setResourceUrl(cursor.getString(cursor.getColumnIndex("resourceUrl")));

                wm.setResourceSize(cursor.getString(cursor.getColumnIndex("resourceSize")));

                wm.setRenewalTriggerType(cursor.getString(cursor.getColumnIndex("renewalTriggerType")));

                wm.setVersionName(cursor.getString(cursor.getColumnIndex("versionName")));

                wm.setEnableCache(cursor.getString(cursor.getColumnIndex("enableCache")));

                wm.setDid(cursor.getString(cursor.getColumnIndex("did")));

                wm.setPromptTitle(cursor.getString(cursor.getColumnIndex("promptTitle")));

                wm.setPromptContent(cursor.getString(cursor.getColumnIndex("promptContent")));

                wm.setIsNeedLogin(cursor.getString(cursor.getColumnIndex("isNeedLogin")));

                wm.setName(cursor.getString(cursor.getColumnIndex("name")));

                wm.setProjectId(cursor.getString(cursor.getColumnIndex("projectId")));

                wm.setGmtCreate(cursor.getString(cursor.getColumnIndex("gmtCreate")));

                wm.setGmtModified(cursor.getString(cursor.getColumnIndex("gmtModified")));

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }
        return wm;
    }

    @Override
    public synchronized boolean isExist(String name) {
        boolean isexist = false;
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = helper.getWritableDatabase();
            // One column is enough, since only the presence of a row is checked.
            cursor = db.rawQuery("select packageRootUrl from WebPreloadModule where name = ? order by gmtModified desc limit 1", new String[]{name});
            isexist = cursor.moveToNext();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
            if (db != null)
                db.close();
        }
        return isexist;
    }
}
