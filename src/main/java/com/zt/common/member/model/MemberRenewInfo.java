package com.zt.common.member.model;

import java.io.Serializable;

/**
 * The member's renewal offer, shown by MemberRenewDialog.
 */
public class MemberRenewInfo implements Serializable {
    private static final long serialVersionUID = 1L;
}
