package cn.vallarex.qiangpiao;

import static org.junit.Assert.assertTrue;

import com.zt.main.entrance.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The program starts as Android starts it: QPApplication, then the launcher leads to MainActivity, whose launch
 * page checks the app's signing certificate first; a build that is not signed with the expected one is closed.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherOpensMainActivityAndTheSignatureCheckClosesAnUnsignedBuild() {
        MainActivity main = StartApp.launch();
        assertTrue(main.isFinishing());
    }
}
