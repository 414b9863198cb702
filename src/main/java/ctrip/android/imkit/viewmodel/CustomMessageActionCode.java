package ctrip.android.imkit.viewmodel;

import java.util.Collections;
import java.util.List;

/**
 * The actions of custom messages. Custom messages whose action is listed in canCopiedAction offer "copy"
 * in their menu; the first commit names no such action, so none does.
 */
public class CustomMessageActionCode {
    public static final List<String> canCopiedAction = Collections.emptyList();
}
