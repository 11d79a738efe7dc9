/*
 * Stores CollectionEntity rows in the CollectionGame table through Room and reads them back. Each
 * write method checks that it is not inside a suspending transaction, runs its statement in its
 * own transaction, marks that transaction successful and ends it in finally, so a statement that
 * throws is rolled back. The two delete statements are shared compiled objects, acquired for each
 * call and released in finally. The read queries are acquired and released the same way, with the
 * cursor closed first. Both read methods map columns to entity fields by name and turn a NULL id
 * into a null Long.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class CollectionGameDaoImpl implements CollectionDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<CollectionEntity> insertionAdapter;
    public final EntityDeletionOrUpdateAdapter<CollectionEntity> updateAdapter;
    public final SharedSQLiteStatement deleteAllStatement;
    public final SharedSQLiteStatement deleteByPackageNameStatement;

    public CollectionGameDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        // INSERT OR REPLACE means a row that clashes with an existing key or unique value replaces
        // that row instead of raising an error.
        this.insertionAdapter = new EntityInsertionAdapter<CollectionEntity>(roomDatabase) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `CollectionGame` (`id`,`state`,`updateTime`,`gameType`,`gameId`,`downloadUrl`,`logoUrl`,`name`,`describe`,`packageName`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, CollectionEntity collectionEntity) {
                // Placeholders are 1-based and follow the column list, from id at 1 to packageName
                // at 10. Only the fields compared with null can bind NULL; state, updateTime,
                // gameType and gameId are always bound as numbers.
                if (collectionEntity.getId() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindLong(1, collectionEntity.getId());
                }
                supportSQLiteStatement.bindLong(2, collectionEntity.getState());
                supportSQLiteStatement.bindLong(3, collectionEntity.getUpdateTime());
                supportSQLiteStatement.bindLong(4, collectionEntity.getGameType());
                supportSQLiteStatement.bindLong(5, collectionEntity.getGameId());
                if (collectionEntity.getDownloadUrl() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, collectionEntity.getDownloadUrl());
                }
                if (collectionEntity.getLogoUrl() == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, collectionEntity.getLogoUrl());
                }
                if (collectionEntity.getName() == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindString(8, collectionEntity.getName());
                }
                if (collectionEntity.getDescribe() == null) {
                    supportSQLiteStatement.bindNull(9);
                } else {
                    supportSQLiteStatement.bindString(9, collectionEntity.getDescribe());
                }
                if (collectionEntity.getPackageName() == null) {
                    supportSQLiteStatement.bindNull(10);
                } else {
                    supportSQLiteStatement.bindString(10, collectionEntity.getPackageName());
                }
            }
        };
        // UPDATE OR ABORT makes a constraint clash abort the statement with an error. Rows are
        // matched on id, which is bound both as the new value and as the WHERE key, so an update
        // never changes a row's id.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<CollectionEntity>(roomDatabase) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `CollectionGame` SET `id` = ?,`state` = ?,`updateTime` = ?,`gameType` = ?,`gameId` = ?,`downloadUrl` = ?,`logoUrl` = ?,`name` = ?,`describe` = ?,`packageName` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, CollectionEntity collectionEntity) {
                if (collectionEntity.getId() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindLong(1, collectionEntity.getId());
                }
                supportSQLiteStatement.bindLong(2, collectionEntity.getState());
                supportSQLiteStatement.bindLong(3, collectionEntity.getUpdateTime());
                supportSQLiteStatement.bindLong(4, collectionEntity.getGameType());
                supportSQLiteStatement.bindLong(5, collectionEntity.getGameId());
                if (collectionEntity.getDownloadUrl() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, collectionEntity.getDownloadUrl());
                }
                if (collectionEntity.getLogoUrl() == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, collectionEntity.getLogoUrl());
                }
                if (collectionEntity.getName() == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindString(8, collectionEntity.getName());
                }
                if (collectionEntity.getDescribe() == null) {
                    supportSQLiteStatement.bindNull(9);
                } else {
                    supportSQLiteStatement.bindString(9, collectionEntity.getDescribe());
                }
                if (collectionEntity.getPackageName() == null) {
                    supportSQLiteStatement.bindNull(10);
                } else {
                    supportSQLiteStatement.bindString(10, collectionEntity.getPackageName());
                }
                // Placeholder 11 is the WHERE id. With a null id the condition reads id = NULL,
                // which SQL never treats as true, so nothing is updated and no error is raised.
                if (collectionEntity.getId() == null) {
                    supportSQLiteStatement.bindNull(11);
                } else {
                    supportSQLiteStatement.bindLong(11, collectionEntity.getId());
                }
            }
        };
        // Removes every row, and one compiled statement is reused across calls through acquire and
        // release.
        this.deleteAllStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "delete from CollectionGame";
            }
        };
        // Parameter 1 is the package name, and every matching row is removed, not only the first.
        this.deleteByPackageNameStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "delete from CollectionGame where CollectionGame.packageName=?";
            }
        };
    }

    @Override
    public void insert(CollectionEntity collectionEntity) {
        // Room's check that this blocking call is not made from inside a suspending transaction;
        // it comes before any database work.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
            // write back.
            this.insertionAdapter.insert(collectionEntity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void update(CollectionEntity collectionEntity) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // handle runs the UPDATE for this one entity; its count of changed rows is not passed
            // back to the caller.
            this.updateAdapter.handle(collectionEntity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        this.database.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction and released in finally after it ends,
        // so it goes back for reuse even when the delete fails.
        SupportSQLiteStatement acquire = this.deleteAllStatement.acquire();
        this.database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAllStatement.release(acquire);
        }
    }

    @Override
    public List<CollectionEntity> getAll() {
        // Rows come newest updateTime first, and the 0 is the number of bound arguments. An empty
        // table gives an empty list, never null.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("select * from CollectionGame order by CollectionGame.updateTime desc", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            // Indexes are looked up by column name once, so the table's column order does not
            // matter; a missing column makes getColumnIndexOrThrow throw before any row is read.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "state");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "updateTime");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "gameType");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "gameId");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "downloadUrl");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "logoUrl");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "name");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "describe");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "packageName");
            // The list is sized to the cursor's row count up front.
            List<CollectionEntity> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                CollectionEntity collectionEntity = new CollectionEntity();
                // Only id is checked for NULL; the int and long columns are read without a null
                // check, while getString gives null for a NULL text column.
                collectionEntity.setId(query.isNull(columnIndexOrThrow) ? null : Long.valueOf(query.getLong(columnIndexOrThrow)));
                collectionEntity.setState(query.getInt(columnIndexOrThrow2));
                collectionEntity.setUpdateTime(query.getLong(columnIndexOrThrow3));
                collectionEntity.setGameType(query.getInt(columnIndexOrThrow4));
                collectionEntity.setGameId(query.getInt(columnIndexOrThrow5));
                collectionEntity.setDownloadUrl(query.getString(columnIndexOrThrow6));
                collectionEntity.setLogoUrl(query.getString(columnIndexOrThrow7));
                collectionEntity.setName(query.getString(columnIndexOrThrow8));
                collectionEntity.setDescribe(query.getString(columnIndexOrThrow9));
                collectionEntity.setPackageName(query.getString(columnIndexOrThrow10));
                arrayList.add(collectionEntity);
            }
            return arrayList;
        } finally {
            // The cursor is closed before the query object is released, whether the mapping
            // succeeded or threw.
            query.close();
            acquire.release();
        }
    }

    @Override
    public void deleteByPackageName(String packageName) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.deleteByPackageNameStatement.acquire();
        // A null package name binds NULL, and packageName = NULL matches no row, so nothing is
        // deleted.
        if (packageName == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, packageName);
        }
        this.database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteByPackageNameStatement.release(acquire);
        }
    }

    @Override
    public CollectionEntity getByPackageName(String packageName) {
        CollectionEntity collectionEntity;
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("select * from CollectionGame where CollectionGame.packageName=?", 1);
        // As in deleteByPackageName, a null name binds NULL, which matches nothing, so this method
        // then returns null.
        if (packageName == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, packageName);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "state");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "updateTime");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "gameType");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "gameId");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "downloadUrl");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "logoUrl");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "name");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "describe");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "packageName");
            // Only the first matching row is mapped and any others are ignored; no match gives
            // null.
            if (query.moveToFirst()) {
                collectionEntity = new CollectionEntity();
                collectionEntity.setId(query.isNull(columnIndexOrThrow) ? null : Long.valueOf(query.getLong(columnIndexOrThrow)));
                collectionEntity.setState(query.getInt(columnIndexOrThrow2));
                collectionEntity.setUpdateTime(query.getLong(columnIndexOrThrow3));
                collectionEntity.setGameType(query.getInt(columnIndexOrThrow4));
                collectionEntity.setGameId(query.getInt(columnIndexOrThrow5));
                collectionEntity.setDownloadUrl(query.getString(columnIndexOrThrow6));
                collectionEntity.setLogoUrl(query.getString(columnIndexOrThrow7));
                collectionEntity.setName(query.getString(columnIndexOrThrow8));
                collectionEntity.setDescribe(query.getString(columnIndexOrThrow9));
                collectionEntity.setPackageName(query.getString(columnIndexOrThrow10));
            } else {
                collectionEntity = null;
            }
            return collectionEntity;
        } finally {
            query.close();
            acquire.release();
        }
    }
}
