/*
 * Room data access for CacheEntry rows in the ApiCache table: finds one row by integer cache type,
 * and inserts, updates or deletes whole entries.
 */
package unnamed;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

@Dao
public interface AccountCacheDao {

    @Query("select * from ApiCache where ApiCache.cacheType=:cacheType")
    CacheEntry findByCacheType(int cacheType);

    @Insert
    void insertCache(CacheEntry cache);

    @Update
    void updateCache(CacheEntry cache);

    @Delete
    void deleteCache(CacheEntry cache);
}
