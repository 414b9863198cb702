package com.zt.base.promotion;

/**
 * Stand-in for the promotion server: marketing promotions are not part of this build, so the
 * activation is not reported.
 */
public class PromotionService {

    public static final PromotionService INSTANCE = new PromotionService();

    private PromotionService() {
    }

    public void reportActivation() {
    }
}
