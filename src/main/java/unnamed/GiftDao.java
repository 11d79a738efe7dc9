/*
 * Declares Room's access to the Gift table: a single-row update, an insert, reads filtered by
 * classification 1 or 0 and sorted by updateTime descending, a full read, bulk deletes and a
 * lookup by giftId. Room runs the SQL given in each annotation.
 */
package unnamed;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

/**
 * Received gifts (table Gift); implemented by GiftDao_Impl.
 */
@Dao
public interface GiftDao {

    @Update
    void update(GiftEntity giftEntity);

    /**
     * REPLACE deletes any row that clashes on a key and writes this one in its place, instead of
     * failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(GiftEntity giftEntity);

    /**
     * Invalid gifts, newest first.
     */
    @Query("select * from Gift where Gift.classification=1 order by Gift.updateTime desc")
    List<GiftEntity> getClassificationOneGifts();

    /**
     * Effective gifts, newest first.
     */
    @Query("select * from Gift where Gift.classification=0 order by Gift.updateTime desc")
    List<GiftEntity> getClassificationZeroGifts();

    @Query("delete from Gift")
    void deleteAll();

    @Query("select * from Gift")
    List<GiftEntity> getAllGifts();

    @Query("delete from Gift where Gift.classification = 1")
    void deleteClassificationOneGifts();

    /**
     * Returns null when no row has this giftId.
     */
    @Query("select * from Gift where Gift.giftId=:giftId")
    GiftEntity getGiftByGiftId(int giftId);
}
