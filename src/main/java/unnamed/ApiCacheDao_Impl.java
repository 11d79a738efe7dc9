/*
 * Four prepared statements, built once in the constructor, carry the writes: an insert that
 * replaces a conflicting row, an update and a delete matched on packageName, and a shared
 * delete-by-name statement. Every write runs inside its own transaction, which commits only if the
 * statement returns without throwing. The two reads bind their argument into a pooled query and
 * map rows column by column into DownloadTask objects, turning 0 and 1 back into booleans. In a
 * finally block they close the cursor and return the query to the pool.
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

/**
 * {@link ApiCacheDao} implementation over the DownloadTask table, written the way Room generates
 * it. Booleans are stored as 0 or 1.
 */
public final class ApiCacheDao_Impl implements ApiCacheDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<DownloadTask> insertionAdapter;
    public final EntityDeletionOrUpdateAdapter<DownloadTask> deletionAdapter;
    public final EntityDeletionOrUpdateAdapter<DownloadTask> updateAdapter;
    /**
     * Compiled once and reused: acquire hands out the statement and release gives it back, so each
     * acquire must be paired with a release.
     */
    public final SharedSQLiteStatement deleteByPackageNameStatement;

    public ApiCacheDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<DownloadTask>(database) {
            @Override
            public String createQuery() {
                // OR REPLACE deletes any conflicting row before inserting, so none of its old
                // values, such as status or lengths, carry over into the new row.
                return "INSERT OR REPLACE INTO `DownloadTask` (`status`,`path`,`totalLength`,`downloadLength`,`installed`,`finished`,`gameType`,`gameId`,`downloadUrl`,`logoUrl`,`name`,`describe`,`packageName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, DownloadTask task) {
                // Bind positions 1 to 13 follow the column list in createQuery; reordering one
                // without the other writes values into the wrong columns.
                statement.bindLong(1, task.getStatus());
                if (task.getPath() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, task.getPath());
                }
                // Lengths are stored with bindLong and read back with getLong, so sizes beyond the
                // int range are kept.
                statement.bindLong(3, task.getTotalLength());
                statement.bindLong(4, task.getDownloadLength());
                // Booleans go in as 1 for true and 0 for false; the readers below treat any
                // non-zero value as true.
                statement.bindLong(5, task.isInstalled() ? 1 : 0);
                statement.bindLong(6, task.isFinished() ? 1 : 0);
                // gameType and gameId are ints, widened to long only for binding.
                statement.bindLong(7, task.getGameType());
                statement.bindLong(8, task.getGameId());
                if (task.getDownloadUrl() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, task.getDownloadUrl());
                }
                if (task.getLogoUrl() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, task.getLogoUrl());
                }
                if (task.getName() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, task.getName());
                }
                if (task.getDescribe() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, task.getDescribe());
                }
                if (task.getPackageName() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, task.getPackageName());
                }
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<DownloadTask>(database) {
            @Override
            public String createQuery() {
                // Delete matches on packageName only, and the task's other fields are ignored; a
                // task with a null packageName binds NULL, which = never matches, so no row is
                // deleted.
                return "DELETE FROM `DownloadTask` WHERE `packageName` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, DownloadTask task) {
                if (task.getPackageName() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, task.getPackageName());
                }
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<DownloadTask>(database) {
            @Override
            public String createQuery() {
                // packageName is bound both into SET (position 13) and WHERE (position 14) with
                // the same value, so an update never renames a task; a task whose package is not
                // stored updates no row and raises no error.
                return "UPDATE OR ABORT `DownloadTask` SET `status` = ?,`path` = ?,`totalLength` = ?,`downloadLength` = ?,`installed` = ?,`finished` = ?,`gameType` = ?,`gameId` = ?,`downloadUrl` = ?,`logoUrl` = ?,`name` = ?,`describe` = ?,`packageName` = ? WHERE `packageName` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, DownloadTask task) {
                statement.bindLong(1, task.getStatus());
                if (task.getPath() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, task.getPath());
                }
                statement.bindLong(3, task.getTotalLength());
                statement.bindLong(4, task.getDownloadLength());
                statement.bindLong(5, task.isInstalled() ? 1 : 0);
                statement.bindLong(6, task.isFinished() ? 1 : 0);
                statement.bindLong(7, task.getGameType());
                statement.bindLong(8, task.getGameId());
                if (task.getDownloadUrl() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, task.getDownloadUrl());
                }
                if (task.getLogoUrl() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, task.getLogoUrl());
                }
                if (task.getName() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, task.getName());
                }
                if (task.getDescribe() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, task.getDescribe());
                }
                if (task.getPackageName() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, task.getPackageName());
                }
                if (task.getPackageName() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, task.getPackageName());
                }
            }
        };
        this.deleteByPackageNameStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Same effect as delete(), but it needs only the name instead of a whole task.
                return "delete from DownloadTask where DownloadTask.packageName=?";
            }
        };
    }

    @Override
    public void insert(DownloadTask downloadTask) {
        // Room's check that this blocking call is not made inside a suspending transaction, run
        // before the transaction opens.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertionAdapter.insert(downloadTask);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void update(DownloadTask downloadTask) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            updateAdapter.handle(downloadTask);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void delete(DownloadTask downloadTask) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            deletionAdapter.handle(downloadTask);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteByPackageName(String packageName) {
        database.assertNotSuspendingTransaction();
        // The statement is acquired and bound before the transaction starts, and released in
        // finally after it ends, so a failing delete still hands it back for reuse.
        SupportSQLiteStatement statement = deleteByPackageNameStatement.acquire();
        if (packageName == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, packageName);
        }
        database.beginTransaction();
        try {
            // Removes every row with this name; finding none is not an error.
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteByPackageNameStatement.release(statement);
        }
    }

    @Override
    public DownloadTask findByPackageName(String packageName) {
        // One bind argument; a null name binds NULL, which matches no row, so the result is null.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from DownloadTask where DownloadTask.packageName=?", 1);
        if (packageName == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, packageName);
        }
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            // Column indexes are looked up once by name, so the mapping does not depend on the
            // table's column order; a missing column throws.
            int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            int pathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "path");
            int totalLengthIndex = CursorUtil.getColumnIndexOrThrow(cursor, "totalLength");
            int downloadLengthIndex = CursorUtil.getColumnIndexOrThrow(cursor, "downloadLength");
            int installedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "installed");
            int finishedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "finished");
            int gameTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gameType");
            int gameIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gameId");
            int downloadUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "downloadUrl");
            int logoUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "logoUrl");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int describeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "describe");
            int packageNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "packageName");
            DownloadTask task = null;
            // moveToFirst is false on an empty result, which leaves null to be returned; if more
            // than one row matched, only the first is mapped.
            if (cursor.moveToFirst()) {
                task = new DownloadTask();
                task.setStatus(cursor.getInt(statusIndex));
                task.setPath(cursor.getString(pathIndex));
                task.setTotalLength(cursor.getLong(totalLengthIndex));
                task.setDownloadLength(cursor.getLong(downloadLengthIndex));
                // Any non-zero value means true, mirroring the 1 and 0 the binders write.
                task.setInstalled(cursor.getInt(installedIndex) != 0);
                task.setFinished(cursor.getInt(finishedIndex) != 0);
                task.setGameType(cursor.getInt(gameTypeIndex));
                task.setGameId(cursor.getInt(gameIdIndex));
                // String columns stored as NULL come back as null.
                task.setDownloadUrl(cursor.getString(downloadUrlIndex));
                task.setLogoUrl(cursor.getString(logoUrlIndex));
                task.setName(cursor.getString(nameIndex));
                task.setDescribe(cursor.getString(describeIndex));
                task.setPackageName(cursor.getString(packageNameIndex));
            }
            return task;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public List<DownloadTask> getAll() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from DownloadTask", 0);
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            int pathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "path");
            int totalLengthIndex = CursorUtil.getColumnIndexOrThrow(cursor, "totalLength");
            int downloadLengthIndex = CursorUtil.getColumnIndexOrThrow(cursor, "downloadLength");
            int installedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "installed");
            int finishedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "finished");
            int gameTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gameType");
            int gameIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gameId");
            int downloadUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "downloadUrl");
            int logoUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "logoUrl");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int describeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "describe");
            int packageNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "packageName");
            // Sized to the row count; an empty table yields an empty list, never null.
            List<DownloadTask> list = new ArrayList<>(cursor.getCount());
            // A fresh cursor sits before the first row, so moveToNext visits each row once,
            // starting with the first.
            while (cursor.moveToNext()) {
                DownloadTask task = new DownloadTask();
                task.setStatus(cursor.getInt(statusIndex));
                task.setPath(cursor.getString(pathIndex));
                task.setTotalLength(cursor.getLong(totalLengthIndex));
                task.setDownloadLength(cursor.getLong(downloadLengthIndex));
                task.setInstalled(cursor.getInt(installedIndex) != 0);
                task.setFinished(cursor.getInt(finishedIndex) != 0);
                task.setGameType(cursor.getInt(gameTypeIndex));
                task.setGameId(cursor.getInt(gameIdIndex));
                task.setDownloadUrl(cursor.getString(downloadUrlIndex));
                task.setLogoUrl(cursor.getString(logoUrlIndex));
                task.setName(cursor.getString(nameIndex));
                task.setDescribe(cursor.getString(describeIndex));
                task.setPackageName(cursor.getString(packageNameIndex));
                list.add(task);
            }
            return list;
        } finally {
            // Runs both on success and when mapping throws, so the cursor does not stay open and
            // the pooled query goes back to the pool.
            cursor.close();
            query.release();
        }
    }
}
