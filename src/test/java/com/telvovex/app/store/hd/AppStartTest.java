/*
 * Starts the application under Robolectric and checks from the outside that start-up left its
 * pieces in place: the application object and the instance TinkerApplicationLike holds, the
 * account data file and account info, the analytics config and the account API.
 */
package com.telvovex.app.store.hd;

import static org.junit.Assert.*;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.telvovex.app.store.hd.repositories.tinker.TinkerApplicationLike;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import unnamed.AccountApi;
import unnamed.AccountManager;

/** Robolectric creates App from the manifest; App hands its start to TinkerApplicationLike. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void applicationStartRunsEveryInitStep() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        // assertSame rather than assertEquals: TinkerApplicationLike must hold the very object
        // Robolectric created, not merely an equal one.
        assertSame(RuntimeEnvironment.getApplication(), TinkerApplicationLike.getInstance());
        assertEquals(new File(RuntimeEnvironment.getApplication().getFilesDir(), "Account.nox"), AccountManager.getDataFile());
        assertNotNull(AccountManager.getAccountInfo());
        assertNotNull(SensorsDataAPI.getConfigOptions());
        assertTrue(AccountApi.getInstance().isInitialized());
    }
}
