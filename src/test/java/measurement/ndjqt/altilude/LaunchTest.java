/*
 * Checks that the package's launch intent resolves to StartActivity, and that the first screen it
 * opens shows the consent text for the user agreement and privacy policy.
 */
package measurement.ndjqt.altilude;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import measurement.ndjqt.altilude.activty.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherIntentOpensStartActivityWithTheConsent() throws Exception {
        // getLaunchIntentForPackage picks the manifest's launcher entry, so this fails if another
        // activity takes over the launcher category.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("measurement.ndjqt.altilude");
        assertEquals(StartActivity.class.getName(), intent.getComponent().getClassName());

        Activity start = Driver.launch(StartActivity.class, intent);
        Driver.idle(0);

        assertTrue(Driver.texts(start).contains("用户协议与隐私政策"));
    }
}
