/*
 * Stores WebModule records in the WebModule table of DBOpenHelper's database through hand-written
 * SQL. Rows are matched by name for the upsert, lookup and existence check, and by id for update
 * and delete. insertOrUpdateWebModule finds the newest row for a name and overwrites it, or
 * inserts a new row when none exists. selectWebModuleByName maps one row back into a WebModule.
 * Because locking is on the instance, two DAOs built on separate helpers do not exclude each
 * other.
 */
package com.melvitix.jsbridge.sdk.db;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Each method opens the database and closes it again in finally. Errors are printed and reported
 * as false or null rather than thrown. Reads and writes are synchronized on this instance.
 */
public class WebModuleDao implements WebModuleService{

    private DBOpenHelper helper;

    public WebModuleDao(Context context){
       // Constructing the helper does not open the file. Each method's getWritableDatabase call
       // opens it, creating or upgrading the schema first when needed.
       helper = new DBOpenHelper(context);
    }

    @Override
    public synchronized boolean insertWebModule(WebModule webModule) {

        return false;
    }

    @Override
    public synchronized boolean insertOrUpdateWebModule(WebModule webModule) {
        // Stays false unless the lookup and the write both finish without an exception.
        boolean result = false;
        SQLiteDatabase db = null;
        try{
            db = helper.getWritableDatabase();
            // gmtModified is text, so desc ordering compares characters: "9" sorts above "10", and
            // times order correctly only when they share one fixed-width format. A null name fails
            // when it is bound, and the catch turns that into false.
            Cursor cursor = db.rawQuery("select * from WebModule where name = ? order by gmtModified desc limit 1", new String[]{webModule.getName()});
            try{
            // When several rows share the name, only the one chosen above is overwritten and the
            // others remain.
            if(cursor.moveToNext()){
                int id = cursor.getInt(cursor.getColumnIndex("id"));
                // The update leaves gmtCreate untouched, so the row keeps its original creation
                // value, and a null getter stores SQL NULL. The fourteen values must follow the
                // placeholders in the same order.
                db.execSQL("update WebModule set " +
                        "renewalAfterType = ?, " +
                        "packageRootUrl = ?, " +
                        "resourceUrl = ?," +
                        "resourceSize = ?, " +
                        "renewalTriggerType = ?, " +
                        "versionName = ?, " +
                        "enableCache = ?, " +
                        "did = ?," +
                        "promptTitle = ?, " +
                        "promptContent = ?, " +
                        "isNeedLogin = ?, " +
                        "name = ?, " +
                        "projectId = ?, " +
                        "gmtModified = ? " +
                        "where id = " + id, new Object[]{
                        webModule.getRenewalAfterType(),
                        webModule.getPackageRootUrl(),
                        webModule.getResourceUrl(),
                        webModule.getResourceSize(),
                        webModule.getRenewalTriggerType(),
                        webModule.getVersionName(),
                        webModule.getEnableCache(),
                        webModule.getDid(),
                        webModule.getPromptTitle(),
                        webModule.getPromptContent(),
                        webModule.getIsNeedLogin(),
                        webModule.getName(),
                        webModule.getProjectId(),
                        webModule.getGmtModified()
                });
            }else{
                // Fifteen values fill fifteen placeholders, this time including gmtCreate. The
                // object's own id is not used, since the table assigns a new one.
                db.execSQL("insert into WebModule (" +
                        "renewalAfterType," +
                        " packageRootUrl," +
                        " resourceUrl," +
                        "resourceSize," +
                        " renewalTriggerType," +
                        " versionName," +
                        " enableCache," +
                        " did," +
                        " promptTitle," +
                        "promptContent," +
                        " isNeedLogin," +
                        " name," +
                        " projectId," +
                        " gmtCreate," +
                        " gmtModified)" +
                        " values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", new Object[]{
                        webModule.getRenewalAfterType(),
                        webModule.getPackageRootUrl(),
                        webModule.getResourceUrl(),
                        webModule.getResourceSize(),
                        webModule.getRenewalTriggerType(),
                        webModule.getVersionName(),
                        webModule.getEnableCache(),
                        webModule.getDid(),
                        webModule.getPromptTitle(),
                        webModule.getPromptContent(),
                        webModule.getIsNeedLogin(),
                        webModule.getName(),
                        webModule.getProjectId(),
                        webModule.getGmtCreate(),
                        webModule.getGmtModified()
                });
            }
            }finally{
                // The cursor is closed here, before the outer finally closes the database it came
                // from.
                cursor.close();
            }
            result = true;
        }catch(Exception e){
            e.printStackTrace();
        }
        finally {
            if(db != null){
                db.close();
            }
        }
        return result;
    }

    @Override
    public synchronized boolean deleteWebModuleById(int id) {
        boolean result = false;
        SQLiteDatabase db = null;
        try{
            String sql = "delete from WebModule where id = " + id;
            db = helper.getWritableDatabase();
            db.execSQL(sql);
            result = true;
        }catch(Exception e){
            e.printStackTrace();
        }finally {
            if(db != null){
                db.close();
            }
        }
        return result;
    }

    @Override
    public synchronized boolean updateWebModuleById(WebModule webModule) {
        boolean result = false;
        SQLiteDatabase db = null;
        try{
            String sql = "update WebModule set " +
                    "renewalAfterType = ?, " +
                    "packageRootUrl = ?, " +
                    "resourceUrl = ?," +
                    "resourceSize = ?, " +
                    "renewalTriggerType = ?, " +
                    "versionName = ?, " +
                    "enableCache = ?, " +
                    "did = ?," +
                    "promptTitle = ?, " +
                    "promptContent = ?, " +
                    "isNeedLogin = ?, " +
                    "name = ?, " +
                    "projectId = ?, " +
                    "gmtModified = ? " +
                    "where id = " + webModule.getId();
            db = helper.getWritableDatabase();
            db.execSQL(sql,new Object[]{
                    webModule.getRenewalAfterType(),
                    webModule.getPackageRootUrl(),
                    webModule.getResourceUrl(),
                    webModule.getResourceSize(),
                    webModule.getRenewalTriggerType(),
                    webModule.getVersionName(),
                    webModule.getEnableCache(),
                    webModule.getDid(),
                    webModule.getPromptTitle(),
                    webModule.getPromptContent(),
                    webModule.getIsNeedLogin(),
                    webModule.getName(),
                    webModule.getProjectId(),
                    webModule.getGmtModified()
            });
            result = true;
        }catch(Exception e){
            e.printStackTrace();
        }
        finally {
            if(db != null){
                db.close();
            }
        }
        return result;
    }

    /**
     * Silences the lint warning that getColumnIndex may return -1. Every name read here is a
     * column that DBOpenHelper creates.
     */
    @SuppressLint("Range")
    @Override
    public synchronized WebModule selectWebModuleByName(String name) {
        SQLiteDatabase db = null;
        WebModule module = null;
        Cursor cursor = null;
        try{
            db = helper.getWritableDatabase();
            // versionName is text, so the highest is chosen by characters: "1.9" beats "1.10"
            // because '9' is greater than '1'. gmtModified breaks ties, and limit 1 means the loop
            // runs at most once.
            cursor = db.rawQuery("select * from WebModule where name = ? order by versionName desc, gmtModified desc limit 1", new String[]{name});
            while(cursor.moveToNext()){
                // issueType and preFlag are not set here, so they keep null and false.
                module = new WebModule();
                module.setId(cursor.getInt(cursor.getColumnIndex("id")));
                module.setRenewalAfterType(cursor.getString(cursor.getColumnIndex("renewalAfterType")));
                module.setPackageRootUrl(cursor.getString(cursor.getColumnIndex("packageRootUrl")));
                module.setResourceUrl(cursor.getString(cursor.getColumnIndex("resourceUrl")));
                module.setResourceSize(cursor.getString(cursor.getColumnIndex("resourceSize")));
                module.setRenewalTriggerType(cursor.getString(cursor.getColumnIndex("renewalTriggerType")));
                module.setVersionName(cursor.getString(cursor.getColumnIndex("versionName")));
                module.setEnableCache(cursor.getString(cursor.getColumnIndex("enableCache")));
                module.setDid(cursor.getString(cursor.getColumnIndex("did")));
                module.setPromptTitle(cursor.getString(cursor.getColumnIndex("promptTitle")));
                module.setPromptContent(cursor.getString(cursor.getColumnIndex("promptContent")));
                module.setIsNeedLogin(cursor.getString(cursor.getColumnIndex("isNeedLogin")));
                module.setName(cursor.getString(cursor.getColumnIndex("name")));
                module.setProjectId(cursor.getString(cursor.getColumnIndex("projectId")));
                module.setGmtCreate(cursor.getString(cursor.getColumnIndex("gmtCreate")));
                module.setGmtModified(cursor.getString(cursor.getColumnIndex("gmtModified")));
            }
        }catch(Exception e){
            e.printStackTrace();
        }finally {
            if(cursor != null){
                cursor.close();
            }
            if(db != null){
                db.close();
            }
        }
        // Null when no row has the name or when the query threw.
        return module;
    }

    @Override
    public synchronized boolean isExist(String name) {
        SQLiteDatabase db = null;
        boolean result = false;
        Cursor cursor = null;
        try{
            db = helper.getWritableDatabase();
            cursor = db.rawQuery("select packageRootUrl from WebModule where name = ? order by gmtModified desc limit 1", new String[]{name});
            result = cursor.moveToNext();
        }catch(Exception e){
            e.printStackTrace();
        }finally {
            if(cursor != null){
                cursor.close();
            }
            if(db != null){
                db.close();
            }
        }
        return result;
    }

}
