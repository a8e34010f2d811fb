/*
 * Exposes the three DAOs as top-level properties, and each read calls AppDatabase.getDatabase()
 * again before asking it for the DAO.
 */
package com.meltelor.danaai.request.local.db

val appConfigDao: AppConfigDao
    get() = AppDatabase.getDatabase().appConfigDao()

val userDao: UserDao
    get() = AppDatabase.getDatabase().userDao()

val webModuleDao: WebModuleDao
    get() = AppDatabase.getDatabase().webModuleDao()
