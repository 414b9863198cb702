// Stand-in for the framework's cloud-grab notifier: no notification is shown.
package framework.business.rob;

import android.app.Activity;

import java.util.List;

public class CloudRobNotifier {
    public CloudRobNotifier(Activity activity) {
    }

    public void process(List<?> list) {
    }
}
