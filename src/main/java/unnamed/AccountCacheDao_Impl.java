/*
 * Each write method opens a transaction, runs one prepared adapter statement and marks success
 * before ending it. An exception from the statement therefore skips setTransactionSuccessful, and
 * endTransaction rolls the change back. The lookup takes a pooled query, binds the cache type,
 * maps at most one row into a CacheEntry, and in a finally block closes the cursor and returns the
 * query to the pool. The three adapters are built once in the constructor and reused by every
 * call.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * {@link AccountCacheDao} implementation over the ApiCache table, written the way Room generates
 * it.
 */
public final class AccountCacheDao_Impl implements AccountCacheDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<CacheEntry> insertionAdapter;
    public final EntityDeletionOrUpdateAdapter<CacheEntry> deletionAdapter;
    public final EntityDeletionOrUpdateAdapter<CacheEntry> updateAdapter;

    public AccountCacheDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<CacheEntry>(database) {
            @Override
            public String createQuery() {
                // OR ABORT: inserting an id that is already present fails with a constraint error
                // instead of replacing the row; a null id is bound as NULL.
                return "INSERT OR ABORT INTO `ApiCache` (`id`,`cacheType`,`time`,`data`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, CacheEntry entry) {
                if (entry.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entry.getId());
                }
                statement.bindLong(2, entry.getType());
                statement.bindLong(3, entry.getTime());
                if (entry.getData() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entry.getData());
                }
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<CacheEntry>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `ApiCache` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, CacheEntry entry) {
                // Rows are matched by id only; a null id binds NULL, and since = NULL matches
                // nothing in SQL, such an entry deletes no row.
                if (entry.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entry.getId());
                }
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<CacheEntry>(database) {
            @Override
            public String createQuery() {
                // The id is bound twice, into SET and into WHERE, so an update never moves a row
                // to another id; an entry whose id matches no row changes nothing and raises no
                // error.
                return "UPDATE OR ABORT `ApiCache` SET `id` = ?,`cacheType` = ?,`time` = ?,`data` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, CacheEntry entry) {
                if (entry.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entry.getId());
                }
                statement.bindLong(2, entry.getType());
                statement.bindLong(3, entry.getTime());
                if (entry.getData() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entry.getData());
                }
                if (entry.getId() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, entry.getId());
                }
            }
        };
    }

    @Override
    public void insertCache(CacheEntry cache) {
        // Room's check that this blocking call is not made inside a suspending transaction, run
        // before the transaction opens.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertionAdapter.insert(cache);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void updateCache(CacheEntry cache) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            updateAdapter.handle(cache);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteCache(CacheEntry cache) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            deletionAdapter.handle(cache);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public CacheEntry findByCacheType(int cacheType) {
        // The trailing 1 is the number of bind arguments the pooled query must hold.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from ApiCache where ApiCache.cacheType=?", 1);
        query.bindLong(1, cacheType);
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int cacheTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cacheType");
            int timeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "time");
            int dataIndex = CursorUtil.getColumnIndexOrThrow(cursor, "data");
            CacheEntry entry = null;
            // Only the first row is read: an empty result gives null. If several rows share the
            // type, the one SQLite returns first is used, and no ORDER BY fixes which one that is.
            if (cursor.moveToFirst()) {
                entry = new CacheEntry();
                // id is nullable, so a NULL column becomes null rather than whatever getLong
                // yields for NULL.
                entry.setId(cursor.isNull(idIndex) ? null : Long.valueOf(cursor.getLong(idIndex)));
                entry.setType(cursor.getInt(cacheTypeIndex));
                entry.setTime(cursor.getLong(timeIndex));
                entry.setData(cursor.getString(dataIndex));
            }
            return entry;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
