/*
 * Holds one gift as a plain Room row: every column is a public field with a matching getter and
 * setter, and only id is a key, so the table itself keeps no other value unique.
 */
package unnamed;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Room entity of the Gift table, one row per received gift; GiftDao_Impl reads and writes these
 * columns. classification 0 is an effective gift, 1 an invalid one.
 */
@Entity(tableName = "Gift")
public class GiftEntity {

    /**
     * Boxed so it can be null; Room treats a null id on insert as unset and generates the key.
     */
    @PrimaryKey(autoGenerate = true)
    public Long id;

    public int gameId;

    /**
     * No unique index covers giftId or gameId, so the same gift may be stored in several rows.
     */
    public int giftId;

    public long updateTime;

    public String name;

    public int classification;

    public String describe;

    public String logoUrl;

    /**
     * Kept as the text the caller sets; nothing here parses or checks it.
     */
    public String validityTime;

    public void setId(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public int getGiftId() {
        return giftId;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public int getGameId() {
        return gameId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public String getValidityTime() {
        return validityTime;
    }

    public void setValidityTime(String validityTime) {
        this.validityTime = validityTime;
    }

    public int getClassification() {
        return classification;
    }

    public void setClassification(int classification) {
        this.classification = classification;
    }
}
