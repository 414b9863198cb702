package ctrip.business.controller;

/**
 * Keys of the values BusinessController keeps for the communication layer.
 */
public enum CacheKeyEnum {
	client_id, client_id_createByClient, user_id
}
