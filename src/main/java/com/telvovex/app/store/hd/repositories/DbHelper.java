/*
 * Room database over five entity tables at schema version 4, stored in the "app_store" file. One
 * instance, built on first use of the holder class, is shared through getInstance, and callers
 * reach the tables through its DAO getters.
 */
package com.telvovex.app.store.hd.repositories;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.blankj.utilcode.util.Utils;

import unnamed.AccountCacheDao;
import unnamed.ApiCacheDao;
import unnamed.CacheEntry;
import unnamed.CollectionDao;
import unnamed.CollectionEntity;
import unnamed.GiftEntity;
import unnamed.DownloadTask;
import unnamed.GiftDao;
import unnamed.SubscribeGame;
import unnamed.SubscribeGameDao;

@Database(entities = {
        DownloadTask.class,
        CacheEntry.class,
        CollectionEntity.class,
        SubscribeGame.class,
        GiftEntity.class}, version = 4)
public abstract class DbHelper extends RoomDatabase {

    // lazily created singleton, built on first access
    public static class DatabaseHolder{
        /**
         * Main-thread queries are allowed, which lets broadcast receivers query directly; a
         * version change without a migration drops and recreates every table, losing stored rows.
         */
        public static final DbHelper instance = Room.databaseBuilder(Utils.getApp(),
                DbHelper.class,
                "app_store")
                .allowMainThreadQueries()
                .fallbackToDestructiveMigration().build();
    }


    public static DbHelper getInstance() {
        return DatabaseHolder.instance;
    }

    public abstract AccountCacheDao getDownloadDao();

    public abstract CollectionDao getTaskDao();

    public abstract ApiCacheDao getAppDao();

    public abstract GiftDao getRecordDao();

    public abstract SubscribeGameDao getSettingDao();

}
