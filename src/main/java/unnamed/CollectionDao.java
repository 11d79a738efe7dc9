/*
 * Room DAO over the CollectionGame table; Room generates the code behind each annotated method.
 */
package unnamed;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

/**
 * Collected games; implemented by CollectionGameDaoImpl.
 */
@Dao
public interface CollectionDao {

    /**
     * REPLACE applies when the primary key clashes: an entity with a null id gets a new row, and
     * one with an existing id overwrites that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(CollectionEntity collectionEntity);

    @Update
    void update(CollectionEntity collectionEntity);

    @Query("delete from CollectionGame")
    void deleteAll();

    /**
     * Newest updateTime first.
     */
    @Query("select * from CollectionGame order by CollectionGame.updateTime desc")
    List<CollectionEntity> getAll();

    @Query("delete from CollectionGame where CollectionGame.packageName=:packageName")
    void deleteByPackageName(String packageName);

    /**
     * Room returns null when no row has this package.
     */
    @Query("select * from CollectionGame where CollectionGame.packageName=:packageName")
    CollectionEntity getByPackageName(String packageName);
}
