package unnamed;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Room entity of the ApiCache table: one cached server response (JSON text) per cacheType,
 * stamped with the time it was written.
 */
@Entity(tableName = "ApiCache")
public class CacheEntry {

    @PrimaryKey(autoGenerate = true)
    public Long id;

    public int cacheType;

    public long time;

    public String data;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getType() {
        return cacheType;
    }

    public void setType(int cacheType) {
        this.cacheType = cacheType;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
