// Stand-in for the hot-fix SDK's class-load verification marker: the code only names ClassLoadVerifyPatch.class.
package ctrip.android.classverify;

public class ClassLoadVerifyPatch {
}
