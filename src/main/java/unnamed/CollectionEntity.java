package unnamed;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.telvovex.app.store.hd.ui.entities.AppViewBean;

/**
 * Room entity of the CollectionGame table, one row per collected game: the app's fields plus the
 * columns CollectionGameDaoImpl reads and writes.
 */
@Entity(tableName = "CollectionGame")
public class CollectionEntity extends AppViewBean {

    @PrimaryKey(autoGenerate = true)
    public Long id;

    public int state;

    public long updateTime;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
