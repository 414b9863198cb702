package ctrip.android.imkit.viewmodel;

import java.util.Collections;
import java.util.List;

/**
 * The actions of custom messages. Custom messages whose action is listed in canCopiedAction offer "copy"
 * in their menu; no such action is named, so none does.
 */
public class CustomMessageActionCode {
    public static final List<String> canCopiedAction = Collections.emptyList();
}
