/*
 * Room data access for the Gift table, storing GiftEntity rows and mapping them back to objects.
 * The constructor builds an insert adapter, an update adapter and two shared delete statements
 * once against the given database. Each write method wraps its statement in a transaction that
 * commits only when setTransactionSuccessful is reached, so an exception rolls it back. Each read
 * acquires a RoomSQLiteQuery, maps every row column by column into a new GiftEntity, and closes
 * the cursor and releases the query in finally. Classification 0 and 1 split the rows into two
 * groups, each read newest first by updateTime.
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
 * 礼包表DAO的实现
 */
public final class GiftDao_Impl implements GiftDao {
    /**
     * Shared by every adapter, statement and query in this class.
     */
    public final RoomDatabase database;
    /**
     * Writes through INSERT OR REPLACE, so inserting a conflicting row replaces it instead of
     * failing.
     */
    public final EntityInsertionAdapter<GiftEntity> insertionAdapter;
    /**
     * Writes a full row matched by id; see the tenth bind position below.
     */
    public final EntityDeletionOrUpdateAdapter<GiftEntity> updateAdapter;
    /**
     * Shared statements are compiled once and reused through acquire/release in the delete
     * methods.
     */
    public final SharedSQLiteStatement deleteAllStatement;
    public final SharedSQLiteStatement deleteClassificationOneStatement;

    public GiftDao_Impl(RoomDatabase database) {
        this.database = database;
        insertionAdapter = new EntityInsertionAdapter<GiftEntity>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, GiftEntity record) {
                // id is a boxed Long and may be absent, so it is bound as SQL NULL; positions 1 to
                // 9 must follow the column order in createQuery.
                if (record.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, record.getId());
                }
                // Primitive fields are bound without a null check; gameId and giftId are read back
                // with getInt.
                statement.bindLong(2, record.getGameId());
                statement.bindLong(3, record.getGiftId());
                statement.bindLong(4, record.getUpdateTime());
                if (record.getName() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, record.getName());
                }
                statement.bindLong(6, record.getClassification());
                if (record.getDescribe() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, record.getDescribe());
                }
                if (record.getLogoUrl() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, record.getLogoUrl());
                }
                if (record.getValidityTime() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, record.getValidityTime());
                }
            }

            @Override
            public String createQuery() {
                // The nine placeholders line up with the bind positions above; adding a column
                // means changing both.
                return "INSERT OR REPLACE INTO `Gift` (`id`,`gameId`,`giftId`,`updateTime`,`name`,`classification`,`describe`,`logoUrl`,`validityTime`) VALUES (?,?,?,?,?,?,?,?,?)";
            }
        };
        updateAdapter = new EntityDeletionOrUpdateAdapter<GiftEntity>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, GiftEntity record) {
                // Same nine bindings as the insert adapter, for the SET clause.
                if (record.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, record.getId());
                }
                statement.bindLong(2, record.getGameId());
                statement.bindLong(3, record.getGiftId());
                statement.bindLong(4, record.getUpdateTime());
                if (record.getName() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, record.getName());
                }
                statement.bindLong(6, record.getClassification());
                if (record.getDescribe() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, record.getDescribe());
                }
                if (record.getLogoUrl() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, record.getLogoUrl());
                }
                if (record.getValidityTime() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, record.getValidityTime());
                }
                // Position 10 feeds WHERE id = ?, so the row keeps its id. With a null id the
                // comparison with NULL matches no row and nothing is updated.
                if (record.getId() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, record.getId());
                }
            }

            @Override
            public String createQuery() {
                // OR ABORT makes a constraint violation throw and undo this statement, so update's
                // transaction is not marked successful.
                return "UPDATE OR ABORT `Gift` SET `id` = ?,`gameId` = ?,`giftId` = ?,`updateTime` = ?,`name` = ?,`classification` = ?,`describe` = ?,`logoUrl` = ?,`validityTime` = ? WHERE `id` = ?";
            }
        };
        deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // No WHERE clause: every row of both classifications is removed.
                return "delete from Gift";
            }
        };
        deleteClassificationOneStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Uses the same filter value as getClassificationOneGifts.
                return "delete from Gift where Gift.classification = 1";
            }
        };
    }

    /**
     * 更新
     *
     * @param giftEntity GiftEntity
     */
    @Override
    public void update(GiftEntity giftEntity) {
        // Room's check that this blocking call is not made inside a suspending transaction.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // The count of changed rows is discarded, so a missing row fails silently.
            updateAdapter.handle(giftEntity);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * 插入
     *
     * @param giftEntity GiftEntity
     */
    @Override
    public void insert(GiftEntity giftEntity) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // The new row id is neither returned nor set on the entity.
            insertionAdapter.insert(giftEntity);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * 获取一类礼包
     *
     * @return list
     */
    @Override
    public List<GiftEntity> getClassificationOneGifts() {
        // The second argument is the number of bind arguments, none here.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from Gift where Gift.classification=1 order by Gift.updateTime desc",
                0);
        database.assertNotSuspendingTransaction();
        // No cursor copy and no cancellation signal.
        Cursor cursor = DBUtil.query(database, query, false, null);
        List<GiftEntity> list;
        try {
            // Indexes are looked up once per query; a missing column throws before any row is
            // read.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int gameIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gameId");
            int giftIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "giftId");
            int updateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updateTime");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int classificationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "classification");
            int describeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "describe");
            int logoUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "logoUrl");
            int validityTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "validityTime");
            // An empty table yields an empty list, never null.
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                GiftEntity record = new GiftEntity();
                // Only id is NULL-checked; the other columns are read without a null check.
                record.setId(cursor.isNull(idIndex) ? null : Long.valueOf(cursor.getLong(idIndex)));
                record.setGameId(cursor.getInt(gameIdIndex));
                record.setGiftId(cursor.getInt(giftIdIndex));
                record.setUpdateTime(cursor.getLong(updateTimeIndex));
                record.setName(cursor.getString(nameIndex));
                record.setClassification(cursor.getInt(classificationIndex));
                record.setDescribe(cursor.getString(describeIndex));
                record.setLogoUrl(cursor.getString(logoUrlIndex));
                record.setValidityTime(cursor.getString(validityTimeIndex));
                list.add(record);
            }
        } finally {
            // Runs even if mapping throws, so the cursor is closed and the pooled query returned.
            cursor.close();
            query.release();
        }
        return list;
    }

    /**
     * 获取0类礼包
     *
     * @return list
     */
    @Override
    public List<GiftEntity> getClassificationZeroGifts() {
        // Same mapping as the classification-1 query, filtered on 0.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from Gift where Gift.classification=0 order by Gift.updateTime desc",
                0);
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        List<GiftEntity> list;
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int gameIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gameId");
            int giftIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "giftId");
            int updateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updateTime");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int classificationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "classification");
            int describeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "describe");
            int logoUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "logoUrl");
            int validityTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "validityTime");
            // Sized from the row count; an empty result gives an empty list.
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                GiftEntity record = new GiftEntity();
                record.setId(cursor.isNull(idIndex) ? null : Long.valueOf(cursor.getLong(idIndex)));
                record.setGameId(cursor.getInt(gameIdIndex));
                record.setGiftId(cursor.getInt(giftIdIndex));
                record.setUpdateTime(cursor.getLong(updateTimeIndex));
                record.setName(cursor.getString(nameIndex));
                record.setClassification(cursor.getInt(classificationIndex));
                record.setDescribe(cursor.getString(describeIndex));
                record.setLogoUrl(cursor.getString(logoUrlIndex));
                record.setValidityTime(cursor.getString(validityTimeIndex));
                list.add(record);
            }
        } finally {
            // Released in finally for the same reason as the other queries.
            cursor.close();
            query.release();
        }
        return list;
    }

    /**
     * 删除所有的礼包
     */
    @Override
    public void deleteAll() {
        database.assertNotSuspendingTransaction();
        // Acquired before the transaction and released after it ends, so the next caller can reuse
        // the compiled statement.
        SupportSQLiteStatement statement = deleteAllStatement.acquire();
        database.beginTransaction();
        try {
            // The number of deleted rows is discarded.
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteAllStatement.release(statement);
        }
    }

    /**
     * 获取所有的礼包
     *
     * @return list
     */
    @Override
    public List<GiftEntity> getAllGifts() {
        // No ORDER BY, so rows come back in whatever order SQLite returns them.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from Gift", 0);
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        List<GiftEntity> list;
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int gameIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gameId");
            int giftIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "giftId");
            int updateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updateTime");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int classificationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "classification");
            int describeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "describe");
            int logoUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "logoUrl");
            int validityTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "validityTime");
            // Mapping matches the filtered queries, with all classifications included.
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                GiftEntity record = new GiftEntity();
                record.setId(cursor.isNull(idIndex) ? null : Long.valueOf(cursor.getLong(idIndex)));
                record.setGameId(cursor.getInt(gameIdIndex));
                record.setGiftId(cursor.getInt(giftIdIndex));
                record.setUpdateTime(cursor.getLong(updateTimeIndex));
                record.setName(cursor.getString(nameIndex));
                record.setClassification(cursor.getInt(classificationIndex));
                record.setDescribe(cursor.getString(describeIndex));
                record.setLogoUrl(cursor.getString(logoUrlIndex));
                record.setValidityTime(cursor.getString(validityTimeIndex));
                list.add(record);
            }
        } finally {
            cursor.close();
            query.release();
        }
        return list;
    }

    /**
     * 删除所有的一类礼包
     */
    @Override
    public void deleteClassificationOneGifts() {
        database.assertNotSuspendingTransaction();
        // Same acquire, transaction and release order as deleteAll.
        SupportSQLiteStatement statement = deleteClassificationOneStatement.acquire();
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteClassificationOneStatement.release(statement);
        }
    }

    /**
     * 通过礼包Id 获取礼包
     *
     * @param giftId giftId
     * @return GiftEntity
     */
    @Override
    public GiftEntity getGiftByGiftId(int giftId) {
        // One bind argument, filled with giftId on the next line.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from Gift where Gift.giftId=?", 1);
        query.bindLong(1, giftId);
        database.assertNotSuspendingTransaction();
        // Stays null when no row matches.
        GiftEntity record = null;
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int gameIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gameId");
            int giftIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "giftId");
            int updateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updateTime");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int classificationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "classification");
            int describeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "describe");
            int logoUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "logoUrl");
            int validityTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "validityTime");
            // Only the first matching row is mapped; further rows with the same giftId are
            // ignored.
            if (cursor.moveToFirst()) {
                record = new GiftEntity();
                record.setId(cursor.isNull(idIndex) ? null : Long.valueOf(cursor.getLong(idIndex)));
                record.setGameId(cursor.getInt(gameIdIndex));
                record.setGiftId(cursor.getInt(giftIdIndex));
                record.setUpdateTime(cursor.getLong(updateTimeIndex));
                record.setName(cursor.getString(nameIndex));
                record.setClassification(cursor.getInt(classificationIndex));
                record.setDescribe(cursor.getString(describeIndex));
                record.setLogoUrl(cursor.getString(logoUrlIndex));
                record.setValidityTime(cursor.getString(validityTimeIndex));
            }
        } finally {
            // Closed and released before the possibly null record is returned.
            cursor.close();
            query.release();
        }
        return record;
    }
}
