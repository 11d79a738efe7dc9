/*
 * Room DAO for the SubscribeGame table: two filtered lists ordered newest updateTime first, lookup
 * and delete by packageName, a replacing insert, and bulk deletes.
 */
package unnamed;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface SubscribeGameDao {

    @Query("select * from SubscribeGame where SubscribeGame.classification=1 and SubscribeGame.gameType=0 order by SubscribeGame.updateTime desc")
    List<SubscribeGame> getSubscribedGames();

    /**
     * REPLACE deletes a row that conflicts on a unique key and inserts this one in its place.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(SubscribeGame subscribeGame);

    @Update
    void update(SubscribeGame subscribeGame);

    /**
     * Returns null when no row matches.
     */
    @Query("select * from SubscribeGame where SubscribeGame.packageName=:packageName")
    SubscribeGame getByPackageName(String packageName);

    @Query("select * from SubscribeGame where SubscribeGame.classification=0 and SubscribeGame.gameType=2 order by SubscribeGame.updateTime desc")
    List<SubscribeGame> getRecommendedGames();

    @Query("delete from SubscribeGame where SubscribeGame.packageName=:packageName")
    void deleteByPackageName(String packageName);

    /**
     * Only classification 1 rows are removed, leaving the classification 0 recommended list.
     */
    @Query("delete from SubscribeGame where SubscribeGame.classification = 1")
    void deleteByClassification();

    @Query("delete from SubscribeGame")
    void deleteAll();
}
