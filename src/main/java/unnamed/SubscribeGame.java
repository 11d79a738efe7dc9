package unnamed;

import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import com.telvovex.app.store.hd.ui.entities.AppViewBean;

/**
 * Room entity of the SubscribeGame table: the app's fields plus the columns SubscribeGameDaoImpl
 * reads and writes. classification 0 rows are recommended games, classification 1 rows subscribed
 * games. A game (its package name) has one row, which a second insert replaces.
 */
@Entity(indices = {@Index(value = {"packageName"}, unique = true)})
public class SubscribeGame extends AppViewBean {

    @PrimaryKey(autoGenerate = true)
    public Long id;

    public int classification;

    public long updateTime;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getClassification() {
        return classification;
    }

    public void setClassification(int classification) {
        this.classification = classification;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
