// Stand-in for the support library's MultiDexApplication: the JVM host loads every class from one class path, so nothing is installed.
package android.support.multidex;

import android.app.Application;

public class MultiDexApplication extends Application {
}
