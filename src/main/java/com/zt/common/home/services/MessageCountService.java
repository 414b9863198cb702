package com.zt.common.home.services;

import com.zt.base.business.ServiceCallback;
import com.zt.common.home.data.MessageCountModel;

/**
 * Asks the message center how many messages the user has unread. The message center is a server that this build
 * does not reach, so no count comes back and the callback is not called.
 */
public class MessageCountService {

    public static void fetchMessageCount(ServiceCallback<MessageCountModel> callback) {
    }

    public static void getMessageCount(ServiceCallback<MessageCountModel> callback) {
        fetchMessageCount(callback);
    }
}
