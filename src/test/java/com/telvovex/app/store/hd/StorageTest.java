/*
 * Exercises the app's local storage under Robolectric, going through the DAOs that
 * DbHelper.getInstance() hands out and through AccountManager. The subscription and
 * collection/gift tests first delete every row of the tables they use, so their counts see only
 * the rows inserted in that test. Each check pairs an insert with the DAO query that should select
 * it by package name, classification, gift id or cache type. The account test writes through the
 * editor, checks the account file on disk, then loads that file back into the AccountManager
 * instance.
 */
package com.telvovex.app.store.hd;

import static org.junit.Assert.*;

import com.telvovex.app.store.hd.repositories.DbHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import unnamed.AccountManager;
import unnamed.CacheEntry;
import unnamed.CollectionEntity;
import unnamed.GiftEntity;
import unnamed.SubscribeGame;
import unnamed.SubscribeGameDao;

/** The Room database and the account file, through the app's own DAOs and AccountManager. */
@RunWith(RobolectricTestRunner.class)
public class StorageTest {

    /**
     * Builds an unsaved row holding only the fields the subscription queries are checked against:
     * classification and game type select the list, and the update time decides which of two rows
     * comes first.
     */
    private static SubscribeGame subscribe(String pkg, int classification, int gameType, long time) {
        SubscribeGame game = new SubscribeGame();
        game.setPackageName(pkg);
        game.setClassification(classification);
        game.setGameType(gameType);
        game.setUpdateTime(time);
        return game;
    }

    @Test
    public void subscriptionsAreReadBackByPackageAndClassification() {
        // Clearing first makes the expected sizes exact: three rows in, two with classification 0
        // and one with classification 1.
        SubscribeGameDao dao = DbHelper.getInstance().getSettingDao();
        dao.deleteAll();
        dao.insert(subscribe("game.pending.old", 0, 2, 1));
        dao.insert(subscribe("game.pending.new", 0, 2, 2));
        dao.insert(subscribe("game.released", 1, 0, 3));

        // Worked case: getRecommendedGames is expected to return the two classification-0 rows
        // with the later time (2, game.pending.new) before time 1, and getSubscribedGames only the
        // classification-1 row.
        assertEquals(1, dao.getByPackageName("game.released").getClassification());
        assertEquals("game.pending.new", dao.getRecommendedGames().get(0).getPackageName());
        assertEquals(2, dao.getRecommendedGames().size());
        assertEquals(1, dao.getSubscribedGames().size());

        // deleteByClassification takes no argument; the checks after it show it removes the
        // classification-1 row and keeps both classification-0 rows.
        dao.deleteByClassification();
        assertTrue(dao.getSubscribedGames().isEmpty());
        assertEquals(2, dao.getRecommendedGames().size());
    }

    @Test
    public void collectionsAndGiftsAreStoredAndQueried() {
        DbHelper db = DbHelper.getInstance();
        db.getTaskDao().deleteAll();
        CollectionEntity app = new CollectionEntity();
        app.setPackageName("app.collected");
        app.setName("Collected");
        db.getTaskDao().insert(app);
        assertEquals("Collected", db.getTaskDao().getByPackageName("app.collected").getName());
        db.getTaskDao().deleteByPackageName("app.collected");
        assertNull(db.getTaskDao().getByPackageName("app.collected"));

        db.getRecordDao().deleteAll();
        GiftEntity usable = new GiftEntity();
        usable.setGiftId(7);
        usable.setClassification(0);
        GiftEntity expired = new GiftEntity();
        expired.setGiftId(8);
        expired.setClassification(1);
        db.getRecordDao().insert(usable);
        db.getRecordDao().insert(expired);
        // Gift 7 has classification 0 and gift 8 has classification 1, so the zero query starts
        // with 7 and deleting the classification-one gifts leaves only gift 7.
        assertEquals(7, db.getRecordDao().getClassificationZeroGifts().get(0).getGiftId());
        db.getRecordDao().deleteClassificationOneGifts();
        assertNull(db.getRecordDao().getGiftByGiftId(8));
        assertEquals(1, db.getRecordDao().getAllGifts().size());
    }

    @Test
    public void apiCacheIsReadByType() {
        CacheEntry entry = new CacheEntry();
        // Type 90 is written and read back by type; type 91 has no row, so findByCacheType is
        // expected to return null.
        entry.setType(90);
        entry.setData("{\"code\":0}");
        DbHelper.getInstance().getDownloadDao().insertCache(entry);
        assertEquals("{\"code\":0}", DbHelper.getInstance().getDownloadDao().findByCacheType(90).getData());
        assertNull(DbHelper.getInstance().getDownloadDao().findByCacheType(91));
    }

    @Test
    public void accountIsSavedToItsFileAndLoadedAgain() {
        // apply() is expected to write the account to Account.nox in the application's files
        // directory, which the non-empty length check confirms.
        new AccountManager.AccountEditor().setFlag(true).setToken("tk-u1-1").setUserId("u1").setNickName("Nick").apply();
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "Account.nox");
        assertTrue(file.length() > 0);

        // load rereads that file: setFlag(true) is expected to come back as isLogin(), and the
        // value given to setToken as getRefreshToken().
        AccountManager.getInstance().load(RuntimeEnvironment.getApplication());
        assertTrue(AccountManager.getInstance().isLogin());
        assertEquals("Nick", AccountManager.getInstance().getNickName());
        assertEquals("tk-u1-1", AccountManager.getInstance().getRefreshToken());
    }
}
