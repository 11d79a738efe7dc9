/*
 * Room calls createOpenHelper and createInvalidationTracker while it builds the database, and the
 * DAO getters later hand out shared instances. The open helper's delegate creates, drops and
 * reports on the schema, and every lifecycle event is passed on to the callbacks in mCallbacks.
 * Five table names appear in createAllTables, dropAllTables, clearAllTables and the invalidation
 * tracker, and all four lists must stay in step. The identity hash written into room_master_table
 * is the same string handed to RoomOpenHelper.
 */
package com.telvovex.app.store.hd.repositories;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.List;

import unnamed.AccountCacheDao;
import unnamed.AccountCacheDao_Impl;
import unnamed.ApiCacheDao;
import unnamed.ApiCacheDao_Impl;
import unnamed.CollectionDao;
import unnamed.CollectionGameDaoImpl;
import unnamed.GiftDao;
import unnamed.GiftDao_Impl;
import unnamed.SubscribeGameDao;
import unnamed.SubscribeGameDaoImpl;

/**
 * The Room implementation of {@link DbHelper}, written the way Room generates it; Room finds it by
 * this name. It creates the five tables of the entities DbHelper lists and hands out one DAO
 * implementation of each kind.
 */
public final class DbHelper_Impl extends DbHelper {
    /**
     * Each field is set at most once by its getter; volatile lets the unlocked check see a fully
     * built DAO.
     */
    private volatile AccountCacheDao accountCacheDao;
    private volatile CollectionDao collectionDao;
    private volatile ApiCacheDao apiCacheDao;
    private volatile GiftDao giftDao;
    private volatile SubscribeGameDao subscribeGameDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The 4 is the schema version that RoomOpenHelper compares with the version stored on
        // disk.
        SupportSQLiteOpenHelper.Callback openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(4) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // DownloadTask is keyed by packageName, so it holds one row per package; the other
                // tables use autoincrement ids.
                db.execSQL("CREATE TABLE IF NOT EXISTS `DownloadTask` (`status` INTEGER NOT NULL, `path` TEXT, `totalLength` INTEGER NOT NULL, `downloadLength` INTEGER NOT NULL, `installed` INTEGER NOT NULL, `finished` INTEGER NOT NULL, `gameType` INTEGER NOT NULL, `gameId` INTEGER NOT NULL, `downloadUrl` TEXT, `logoUrl` TEXT, `name` TEXT, `describe` TEXT, `packageName` TEXT NOT NULL, PRIMARY KEY(`packageName`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `ApiCache` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `cacheType` INTEGER NOT NULL, `time` INTEGER NOT NULL, `data` TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `CollectionGame` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `state` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `gameType` INTEGER NOT NULL, `gameId` INTEGER NOT NULL, `downloadUrl` TEXT, `logoUrl` TEXT, `name` TEXT, `describe` TEXT, `packageName` TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `SubscribeGame` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `classification` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `gameType` INTEGER NOT NULL, `gameId` INTEGER NOT NULL, `downloadUrl` TEXT, `logoUrl` TEXT, `name` TEXT, `describe` TEXT, `packageName` TEXT)");
                // Allows at most one SubscribeGame row per non-null packageName; SQLite lets
                // several NULLs coexist in a unique index.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_SubscribeGame_packageName` ON `SubscribeGame` (`packageName`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `Gift` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `gameId` INTEGER NOT NULL, `giftId` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `name` TEXT, `classification` INTEGER NOT NULL, `describe` TEXT, `logoUrl` TEXT, `validityTime` TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on id 42 keeps a single row, which RoomOpenHelper reads back
                // on open and compares with the hash passed below.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6c0b8c3f4f1d4f2a9e7d5b3a1c2e4f60')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Only the five entity tables are dropped; room_master_table stays, and the
                // callbacks then learn of the destructive migration.
                db.execSQL("DROP TABLE IF EXISTS `DownloadTask`");
                db.execSQL("DROP TABLE IF EXISTS `ApiCache`");
                db.execSQL("DROP TABLE IF EXISTS `CollectionGame`");
                db.execSQL("DROP TABLE IF EXISTS `SubscribeGame`");
                db.execSQL("DROP TABLE IF EXISTS `Gift`");
                // Reading mCallbacks into a local once means the null check and the loop see the
                // same list.
                List<? extends RoomDatabase.Callback> callbacks = mCallbacks;
                if (callbacks != null) {
                    for (RoomDatabase.Callback callback : callbacks) {
                        callback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                List<? extends RoomDatabase.Callback> callbacks = mCallbacks;
                if (callbacks != null) {
                    for (RoomDatabase.Callback callback : callbacks) {
                        callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The database and the invalidation tracker are set up before the callbacks run,
                // so a callback can already query through them.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                List<? extends RoomDatabase.Callback> callbacks = mCallbacks;
                if (callbacks != null) {
                    for (RoomDatabase.Callback callback : callbacks) {
                        callback.onOpen(db);
                    }
                }
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Reports the schema as valid without inspecting the tables.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "6c0b8c3f4f1d4f2a9e7d5b3a1c2e4f60", "6c0b8c3f4f1d4f2a9e7d5b3a1c2e4f60");
        // The file name comes straight from config.name; SupportSQLiteOpenHelper treats a null
        // name as an in-memory database.
        SupportSQLiteOpenHelper.Configuration sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(openCallback)
                .build();
        return config.sqliteOpenHelperFactory.create(sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // These names must match the created tables, or changes to a table will not reach its
        // observers.
        return new InvalidationTracker(this, "DownloadTask", "ApiCache", "CollectionGame", "SubscribeGame", "Gift");
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread unless the configuration allows main-thread queries.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            // All five deletes share one transaction, so either every table is emptied or none is.
            super.beginTransaction();
            db.execSQL("DELETE FROM `DownloadTask`");
            db.execSQL("DELETE FROM `ApiCache`");
            db.execSQL("DELETE FROM `CollectionGame`");
            db.execSQL("DELETE FROM `SubscribeGame`");
            db.execSQL("DELETE FROM `Gift`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint runs even if a delete failed. VACUUM runs only when no outer
            // transaction is open, because SQLite cannot vacuum inside a transaction.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public AccountCacheDao getDownloadDao() {
        // Double-checked locking on this: only the first caller builds AccountCacheDao_Impl, and
        // every later call returns that instance.
        if (accountCacheDao == null) {
            synchronized (this) {
                if (accountCacheDao == null) {
                    accountCacheDao = new AccountCacheDao_Impl(this);
                }
            }
        }
        return accountCacheDao;
    }

    @Override
    public CollectionDao getTaskDao() {
        if (collectionDao == null) {
            synchronized (this) {
                if (collectionDao == null) {
                    collectionDao = new CollectionGameDaoImpl(this);
                }
            }
        }
        return collectionDao;
    }

    @Override
    public ApiCacheDao getAppDao() {
        if (apiCacheDao == null) {
            synchronized (this) {
                if (apiCacheDao == null) {
                    apiCacheDao = new ApiCacheDao_Impl(this);
                }
            }
        }
        return apiCacheDao;
    }

    @Override
    public GiftDao getRecordDao() {
        if (giftDao == null) {
            synchronized (this) {
                if (giftDao == null) {
                    giftDao = new GiftDao_Impl(this);
                }
            }
        }
        return giftDao;
    }

    @Override
    public SubscribeGameDao getSettingDao() {
        if (subscribeGameDao == null) {
            synchronized (this) {
                if (subscribeGameDao == null) {
                    subscribeGameDao = new SubscribeGameDaoImpl(this);
                }
            }
        }
        return subscribeGameDao;
    }
}
