package ctrip.android.imkit.mbconfig;

/**
 * The action menu of a business's customer-service chat (e.g. the label of choosing an order), from the app's
 * mobile config. This app carries no such config, so no business has one.
 */
public class ShowActionMenuConfig {

    public static class ActionMenuModel {
        public String chooseOrder;
    }

    public static ActionMenuModel getActionModel(int bizType) {
        return null;
    }
}
