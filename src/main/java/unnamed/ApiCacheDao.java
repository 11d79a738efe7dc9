package unnamed;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

/**
 * Download tasks, one row per package (table DownloadTask); implemented by ApiCacheDao_Impl.
 */
@Dao
public interface ApiCacheDao {

    /**
     * Null when no task exists for the package.
     */
    @Query("select * from DownloadTask where DownloadTask.packageName=:packageName")
    DownloadTask findByPackageName(String packageName);

    @Query("select * from DownloadTask")
    List<DownloadTask> getAll();

    /**
     * A task for a package already stored replaces it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(DownloadTask downloadTask);

    @Update
    void update(DownloadTask downloadTask);

    @Delete
    void delete(DownloadTask downloadTask);

    @Query("delete from DownloadTask where DownloadTask.packageName=:packageName")
    void deleteByPackageName(String packageName);
}
