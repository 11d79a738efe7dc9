/*
 * Room-style implementation of SubscribeGameDao that stores SubscribeGame rows in the
 * SubscribeGame table. The constructor prepares one insert adapter, one update adapter and three
 * reusable delete statements, all tied to the shared RoomDatabase. The write methods run these
 * inside a transaction. The read methods build a RoomSQLiteQuery, map each cursor row to a new
 * SubscribeGame, and close the cursor and release the query in finally. Every method first calls
 * assertNotSuspendingTransaction, and each acquired shared statement is released only after
 * endTransaction.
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
 * {@link SubscribeGameDao} 接口实现类
 */
public final class SubscribeGameDaoImpl implements SubscribeGameDao {
    /**
     * Shared database that every adapter and statement below is bound to; all transactions in this
     * class begin and end on it.
     */
    public final RoomDatabase database;

    /**
     * Writes a SubscribeGame with INSERT OR REPLACE, so a row that conflicts with an existing one
     * on a unique constraint replaces it instead of failing the insert.
     */
    public final EntityInsertionAdapter<SubscribeGame> insertAdapter;

    /**
     * Updates the row whose id equals the entity's id; OR ABORT makes a constraint conflict abort
     * the statement.
     */
    public final EntityDeletionOrUpdateAdapter<SubscribeGame> updateAdapter;

    /**
     * Deletes every row with classification 1; it has no parameters to bind.
     */
    public final SharedSQLiteStatement clearClassifiedStatement;

    /**
     * Deletes rows by packageName; parameter 1 must be bound before each execution.
     */
    public final SharedSQLiteStatement deleteByPackageStatement;

    /**
     * Empties the whole table, with no parameters.
     */
    public final SharedSQLiteStatement deleteAllStatement;

    /**
     * No SQL runs here; Room compiles each query when its adapter or statement is first used.
     */
    public SubscribeGameDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<SubscribeGame>(database) {
            @Override
            public String createQuery() {
                // The column order here fixes the bind indexes used in bind below: 1 is id, 2 to 5
                // are the numeric fields, 6 to 10 are the nullable strings.
                return "INSERT OR REPLACE INTO `SubscribeGame` (`id`,`classification`,`updateTime`,"
                        + "`gameType`,`gameId`,`downloadUrl`,`logoUrl`,`name`,`describe`,`packageName`) "
                        + "VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SubscribeGame value) {
                // id is a boxed Long and may be null, so a null id is bound as NULL instead of
                // being unboxed, which would throw.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }
                // These four values are bound without a null check, so their getters must always
                // yield a value.
                stmt.bindLong(2, value.getClassification());
                stmt.bindLong(3, value.getUpdateTime());
                stmt.bindLong(4, value.getGameType());
                stmt.bindLong(5, value.getGameId());
                // Each string column is nullable: null binds NULL, anything else binds the text.
                if (value.getDownloadUrl() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getDownloadUrl());
                }
                if (value.getLogoUrl() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getLogoUrl());
                }
                if (value.getName() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getName());
                }
                if (value.getDescribe() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getDescribe());
                }
                if (value.getPackageName() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getPackageName());
                }
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<SubscribeGame>(database) {
            @Override
            public String createQuery() {
                // Indexes 1 to 10 set every column, id included; index 11 is the WHERE id that
                // selects the row to change.
                return "UPDATE OR ABORT `SubscribeGame` SET `id` = ?,`classification` = ?,`updateTime` = ?,"
                        + "`gameType` = ?,`gameId` = ?,`downloadUrl` = ?,`logoUrl` = ?,`name` = ?,`describe` = ?,"
                        + "`packageName` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SubscribeGame value) {
                // Indexes 1 to 10 are bound exactly as in the insert adapter.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }
                stmt.bindLong(2, value.getClassification());
                stmt.bindLong(3, value.getUpdateTime());
                stmt.bindLong(4, value.getGameType());
                stmt.bindLong(5, value.getGameId());
                if (value.getDownloadUrl() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getDownloadUrl());
                }
                if (value.getLogoUrl() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getLogoUrl());
                }
                if (value.getName() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getName());
                }
                if (value.getDescribe() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getDescribe());
                }
                if (value.getPackageName() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getPackageName());
                }
                // Index 11 repeats the id for the WHERE clause; a null id binds NULL, and since id
                // = NULL is never true in SQL, such an entity updates no row.
                if (value.getId() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindLong(11, value.getId());
                }
            }
        };
        this.clearClassifiedStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // The classification value 1 is a literal in the SQL, so this statement needs no
                // binding.
                final String query = "delete from SubscribeGame where SubscribeGame.classification = 1";
                return query;
            }
        };
        this.deleteByPackageStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String query = "delete from SubscribeGame where SubscribeGame.packageName=?";
                return query;
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String query = "delete from SubscribeGame";
                return query;
            }
        };
    }

    @Override
    public void insert(SubscribeGame subscribeGame) {
        // Room's guard that throws if this blocking call is made inside a suspending transaction.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // If insert throws, setTransactionSuccessful is skipped and endTransaction in finally
            // rolls the write back.
            insertAdapter.insert(subscribeGame);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void update(SubscribeGame subscribeGame) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // handle binds the entity through the update adapter's bind and executes it; the count
            // of changed rows it returns is not used.
            updateAdapter.handle(subscribeGame);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteByClassification() {
        database.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction and released only after endTransaction,
        // so it stays held while the delete runs; release lets the next caller reuse the same
        // compiled statement.
        final SupportSQLiteStatement stmt = clearClassifiedStatement.acquire();
        database.beginTransaction();
        try {
            // executeUpdateDelete returns the number of rows removed, which is not used here.
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            clearClassifiedStatement.release(stmt);
        }
    }

    @Override
    public void deleteAll() {
        database.assertNotSuspendingTransaction();
        // Same acquire, transaction and release order as deleteByClassification, with nothing to
        // bind.
        final SupportSQLiteStatement stmt = deleteAllStatement.acquire();
        database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteAllStatement.release(stmt);
        }
    }

    @Override
    public void deleteByPackageName(String packageName) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement stmt = deleteByPackageStatement.acquire();
        // A null packageName binds NULL; since packageName = NULL never matches, nothing is
        // deleted in that case.
        if (packageName == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, packageName);
        }
        database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteByPackageStatement.release(stmt);
        }
    }

    @Override
    public List<SubscribeGame> getSubscribedGames() {
        // Subscribed list: classification 1 and gameType 0, newest updateTime first.
        final String sql = "select * from SubscribeGame where SubscribeGame.classification=1 and SubscribeGame.gameType=0 order by SubscribeGame.updateTime desc";
        // Zero argument slots, because the filter values are literals in the SQL.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 0);
        database.assertNotSuspendingTransaction();
        // Runs the query without copying the cursor and without a cancellation signal.
        final Cursor cursor = DBUtil.query(database, statement, false, null);
        try {
            // Column indexes are looked up by name once, before the loop; getColumnIndexOrThrow
            // throws if a column is missing, so the table must keep all ten columns.
            final int columnIndexOrThrow_getId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int columnIndexOrThrow_getClassification = CursorUtil.getColumnIndexOrThrow(cursor, "classification");
            final int columnIndexOrThrow_getUpdateTime = CursorUtil.getColumnIndexOrThrow(cursor, "updateTime");
            final int columnIndexOrThrow_getGameType = CursorUtil.getColumnIndexOrThrow(cursor, "gameType");
            final int columnIndexOrThrow_getGameId = CursorUtil.getColumnIndexOrThrow(cursor, "gameId");
            final int columnIndexOrThrow_getDownloadUrl = CursorUtil.getColumnIndexOrThrow(cursor, "downloadUrl");
            final int columnIndexOrThrow_getLogoUrl = CursorUtil.getColumnIndexOrThrow(cursor, "logoUrl");
            final int columnIndexOrThrow_getName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            final int columnIndexOrThrow_getDescribe = CursorUtil.getColumnIndexOrThrow(cursor, "describe");
            final int columnIndexOrThrow_getPackageName = CursorUtil.getColumnIndexOrThrow(cursor, "packageName");
            // Presized to the row count; no matching rows gives an empty list, never null.
            final List<SubscribeGame> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                final SubscribeGame subscribe;
                final Long idColumn;
                // id is checked with isNull first so a NULL id stays null instead of being read as
                // a number.
                if (cursor.isNull(columnIndexOrThrow_getId)) {
                    idColumn = null;
                } else {
                    idColumn = cursor.getLong(columnIndexOrThrow_getId);
                }
                subscribe = new SubscribeGame();
                subscribe.setId(idColumn);
                // Numeric columns are read without a null check, unlike id.
                subscribe.setClassification(cursor.getInt(columnIndexOrThrow_getClassification));
                subscribe.setUpdateTime(cursor.getLong(columnIndexOrThrow_getUpdateTime));
                subscribe.setGameType(cursor.getInt(columnIndexOrThrow_getGameType));
                subscribe.setGameId(cursor.getInt(columnIndexOrThrow_getGameId));
                subscribe.setDownloadUrl(cursor.getString(columnIndexOrThrow_getDownloadUrl));
                subscribe.setLogoUrl(cursor.getString(columnIndexOrThrow_getLogoUrl));
                subscribe.setName(cursor.getString(columnIndexOrThrow_getName));
                subscribe.setDescribe(cursor.getString(columnIndexOrThrow_getDescribe));
                subscribe.setPackageName(cursor.getString(columnIndexOrThrow_getPackageName));
                result.add(subscribe);
            }
            return result;
        } finally {
            // The cursor is closed and the query released even if mapping throws; after release
            // the RoomSQLiteQuery goes back to Room's pool and must not be used again.
            cursor.close();
            statement.release();
        }
    }

    @Override
    public List<SubscribeGame> getRecommendedGames() {
        // Recommended list: classification 0 and gameType 2, newest updateTime first; the row
        // mapping is the same as in getSubscribedGames.
        final String sql = "select * from SubscribeGame where SubscribeGame.classification=0 and SubscribeGame.gameType=2 order by SubscribeGame.updateTime desc";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(database, statement, false, null);
        try {
            final int columnIndexOrThrow_getId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int columnIndexOrThrow_getClassification = CursorUtil.getColumnIndexOrThrow(cursor, "classification");
            final int columnIndexOrThrow_getUpdateTime = CursorUtil.getColumnIndexOrThrow(cursor, "updateTime");
            final int columnIndexOrThrow_getGameType = CursorUtil.getColumnIndexOrThrow(cursor, "gameType");
            final int columnIndexOrThrow_getGameId = CursorUtil.getColumnIndexOrThrow(cursor, "gameId");
            final int columnIndexOrThrow_getDownloadUrl = CursorUtil.getColumnIndexOrThrow(cursor, "downloadUrl");
            final int columnIndexOrThrow_getLogoUrl = CursorUtil.getColumnIndexOrThrow(cursor, "logoUrl");
            final int columnIndexOrThrow_getName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            final int columnIndexOrThrow_getDescribe = CursorUtil.getColumnIndexOrThrow(cursor, "describe");
            final int columnIndexOrThrow_getPackageName = CursorUtil.getColumnIndexOrThrow(cursor, "packageName");
            final List<SubscribeGame> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                final SubscribeGame subscribe;
                final Long idColumn;
                if (cursor.isNull(columnIndexOrThrow_getId)) {
                    idColumn = null;
                } else {
                    idColumn = cursor.getLong(columnIndexOrThrow_getId);
                }
                subscribe = new SubscribeGame();
                subscribe.setId(idColumn);
                subscribe.setClassification(cursor.getInt(columnIndexOrThrow_getClassification));
                subscribe.setUpdateTime(cursor.getLong(columnIndexOrThrow_getUpdateTime));
                subscribe.setGameType(cursor.getInt(columnIndexOrThrow_getGameType));
                subscribe.setGameId(cursor.getInt(columnIndexOrThrow_getGameId));
                subscribe.setDownloadUrl(cursor.getString(columnIndexOrThrow_getDownloadUrl));
                subscribe.setLogoUrl(cursor.getString(columnIndexOrThrow_getLogoUrl));
                subscribe.setName(cursor.getString(columnIndexOrThrow_getName));
                subscribe.setDescribe(cursor.getString(columnIndexOrThrow_getDescribe));
                subscribe.setPackageName(cursor.getString(columnIndexOrThrow_getPackageName));
                result.add(subscribe);
            }
            return result;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    @Override
    public SubscribeGame getByPackageName(String packageName) {
        final String sql = "select * from SubscribeGame where SubscribeGame.packageName=?";
        // One argument slot for packageName; a null name binds NULL and matches no rows.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 1);
        if (packageName == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, packageName);
        }
        database.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(database, statement, false, null);
        try {
            final int columnIndexOrThrow_getId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int columnIndexOrThrow_getClassification = CursorUtil.getColumnIndexOrThrow(cursor, "classification");
            final int columnIndexOrThrow_getUpdateTime = CursorUtil.getColumnIndexOrThrow(cursor, "updateTime");
            final int columnIndexOrThrow_getGameType = CursorUtil.getColumnIndexOrThrow(cursor, "gameType");
            final int columnIndexOrThrow_getGameId = CursorUtil.getColumnIndexOrThrow(cursor, "gameId");
            final int columnIndexOrThrow_getDownloadUrl = CursorUtil.getColumnIndexOrThrow(cursor, "downloadUrl");
            final int columnIndexOrThrow_getLogoUrl = CursorUtil.getColumnIndexOrThrow(cursor, "logoUrl");
            final int columnIndexOrThrow_getName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            final int columnIndexOrThrow_getDescribe = CursorUtil.getColumnIndexOrThrow(cursor, "describe");
            final int columnIndexOrThrow_getPackageName = CursorUtil.getColumnIndexOrThrow(cursor, "packageName");
            final SubscribeGame result;
            // Only the first row is mapped; if several rows share the packageName the rest are
            // ignored, and when no row matches the result is null.
            if (cursor.moveToFirst()) {
                final Long idColumn;
                if (cursor.isNull(columnIndexOrThrow_getId)) {
                    idColumn = null;
                } else {
                    idColumn = cursor.getLong(columnIndexOrThrow_getId);
                }
                result = new SubscribeGame();
                result.setId(idColumn);
                result.setClassification(cursor.getInt(columnIndexOrThrow_getClassification));
                result.setUpdateTime(cursor.getLong(columnIndexOrThrow_getUpdateTime));
                result.setGameType(cursor.getInt(columnIndexOrThrow_getGameType));
                result.setGameId(cursor.getInt(columnIndexOrThrow_getGameId));
                result.setDownloadUrl(cursor.getString(columnIndexOrThrow_getDownloadUrl));
                result.setLogoUrl(cursor.getString(columnIndexOrThrow_getLogoUrl));
                result.setName(cursor.getString(columnIndexOrThrow_getName));
                result.setDescribe(cursor.getString(columnIndexOrThrow_getDescribe));
                result.setPackageName(cursor.getString(columnIndexOrThrow_getPackageName));
            } else {
                result = null;
            }
            // Callers get null when nothing matched, so they must check before use.
            return result;
        } finally {
            cursor.close();
            statement.release();
        }
    }
}
