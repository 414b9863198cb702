package com.zt.main.activity;

/**
 * Version B of the transfer detail (ZTABHelper.getTransferVersion() "B"); it shows the same detail.
 */
public class TransferDetailActivityV2 extends TransferDetailActivity {
}
