/*
 * Manages the SQLite file that holds two tables with the same sixteen columns, WebModule and
 * WebPreloadModule. SQLiteOpenHelper calls onCreate when the file has no schema yet. It calls
 * onUpgrade when the stored version is lower than VERSION, passing both numbers in a single call.
 * An upgrade from exactly 1 to 2 only adds the second table, while any upgrade whose target is 3
 * or 4 drops both tables and builds them again.
 */
package com.melvitix.jsbridge.sdk.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.Nullable;

public class DBOpenHelper extends SQLiteOpenHelper {

    private static final String NAME = "CSIIJsBridge.db";
    /**
     * A stored version lower than this makes the helper call onUpgrade on the next open. At 4, a
     * file stored at version 1 arrives as oldVersion 1 and newVersion 4, so the first branch is
     * skipped and the rebuild runs.
     */
    private static final int VERSION = 4;

    public DBOpenHelper(@Nullable Context context) {
        super(context, NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLite treats the char and varchar lengths as type affinity only, so longer strings are
        // stored whole rather than cut or refused. These are the columns WebModuleDao reads and
        // writes by name.
        db.execSQL("create table WebModule(id integer primary key autoincrement,"
                + "renewalAfterType char(1), packageRootUrl varchar(100),resourceUrl varchar(255), resourceSize varchar(16),"
                + "renewalTriggerType char(1), versionName varchar(16),enableCache char(1), did varchar(64), promptTitle varchar(64),"
                + "promptContent varchar(500), isNeedLogin char(1), name varchar(100) ,projectId varchar(64),"
                + " gmtCreate varchar(32), gmtModified varchar(32))");
        db.execSQL("create table WebPreloadModule(id integer primary key autoincrement,"
                + "renewalAfterType char(1), packageRootUrl varchar(100),resourceUrl varchar(255), resourceSize varchar(16),"
                + "renewalTriggerType char(1), versionName varchar(16),enableCache char(1), did varchar(64), promptTitle varchar(64),"
                + "promptContent varchar(500), isNeedLogin char(1), name varchar(100) ,projectId varchar(64),"
                + " gmtCreate varchar(32), gmtModified varchar(32))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only this exact pair keeps the existing rows in WebModule, and the table it adds matches
        // the one onCreate makes.
        if (oldVersion == 1 && newVersion == 2) {
            db.execSQL("create table WebPreloadModule(id integer primary key autoincrement,"
                    + "renewalAfterType char(1), packageRootUrl varchar(100),resourceUrl varchar(255), resourceSize varchar(16),"
                    + "renewalTriggerType char(1), versionName varchar(16),enableCache char(1), did varchar(64), promptTitle varchar(64),"
                    + "promptContent varchar(500), isNeedLogin char(1), name varchar(100) ,projectId varchar(64),"
                    + " gmtCreate varchar(32), gmtModified varchar(32))");
        } else if (newVersion == 3 || newVersion == 4) {
            // Moving to 3 or 4 from any older version rebuilds both tables from scratch, so every
            // stored row is lost. Both tables must be dropped before they are created again, or the
            // create statements fail.
            db.execSQL("DROP TABLE WebModule");
            // IF EXISTS covers files still at version 1, where this table was never created.
            db.execSQL("DROP TABLE IF EXISTS WebPreloadModule");
            db.execSQL("create table WebModule(id integer primary key autoincrement,"
                    + "renewalAfterType char(1), packageRootUrl varchar(100),resourceUrl varchar(255), resourceSize varchar(16),"
                    + "renewalTriggerType char(1), versionName varchar(16),enableCache char(1), did varchar(64), promptTitle varchar(64),"
                    + "promptContent varchar(500), isNeedLogin char(1), name varchar(100),projectId varchar(64),"
                    + " gmtCreate varchar(32), gmtModified varchar(32))");
            db.execSQL("create table WebPreloadModule(id integer primary key autoincrement,"
                    + "renewalAfterType char(1), packageRootUrl varchar(100),resourceUrl varchar(255), resourceSize varchar(16),"
                    + "renewalTriggerType char(1), versionName varchar(16),enableCache char(1), did varchar(64), promptTitle varchar(64),"
                    + "promptContent varchar(500), isNeedLogin char(1), name varchar(100) ,projectId varchar(64),"
                    + " gmtCreate varchar(32), gmtModified varchar(32))");
        }
    }
}
