/*
 * Reads and writes chat conversation rows through greenDAO and turns each stored Conversation
 * entity into an IMConversation model, filling in the latest message, its thread and the unread
 * count from the message and thread stores when asked. Single-conversation lookups, deletes and
 * updates match on the lowercased ConversationID column. Model inserts go through
 * insertionRecordForConversation, which builds the entity, and then insertConversationWithEntity,
 * which updates a matching row or inserts a new one. Reads use getOpenReadableDb and writes use
 * getOpenWritableDb, both inherited from CTChatDbStoreTool. Every method body first asks
 * PatchDispatcher for a target under its own number, passing boolean arguments as a Byte of 1 or
 * 0. Database failures are caught inside each method and show up as null, false, zero or no
 * change.
 */
package ctrip.android.imlib.sdk.db.store;

import android.text.TextUtils;

import ctrip.android.imlib.sdk.constant.ConversationType;
import ctrip.android.imlib.sdk.db.dao.ConversationDao;
import ctrip.android.imlib.sdk.db.dao.MessageDao;
import ctrip.android.imlib.sdk.db.entity.Conversation;
import ctrip.android.imlib.sdk.model.IMConversation;
import ctrip.android.imlib.sdk.model.IMMessage;
import ctrip.android.imlib.sdk.model.IMMessageContent;
import ctrip.android.imlib.sdk.model.IMTextMessage;
import ctrip.android.imlib.sdk.model.IMThreadInfo;
import ctrip.android.imlib.sdk.utils.Constants;
import ctrip.android.imlib.sdk.utils.IMLibUtil;
import ctrip.android.imlib.sdk.utils.StringUtil;

import hotfix.patch.dispatch.PatchDispatcher;
import hotfix.patch.dispatch.DispatchTarget;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

public class CTChatConversationDbStore extends CTChatDbStoreTool{

	/**
	 * Shared instance, created on the first call to instance() and not replaced afterwards.
	 */
	private static CTChatConversationDbStore conversationDbStore;
	
	public static CTChatConversationDbStore instance(){
		// an installed hot patch, if any, handles the call instead
		if(PatchDispatcher.getTarget("", 1) != null){
			return (CTChatConversationDbStore) PatchDispatcher.getTarget("", 1).dispatch(1, new Object[0], null);
		}
		// The outer null check skips the lock once the instance exists; the inner one, under the
		// class lock, keeps two threads that both saw null from creating two instances.
		if(conversationDbStore == null){
			synchronized (CTChatConversationDbStore.class) {
				if(conversationDbStore == null){
					conversationDbStore = new CTChatConversationDbStore();
				}
			}
		}
		return conversationDbStore;
	}
	
	/**
	 * Delegates with shouldConstructChatMessage false, so rows carry no latest message, though
	 * conversationWithEntity still fills every unread count.
	 */
	public List<IMConversation>	allConversations(){
		if(PatchDispatcher.getTarget("", 23) != null){
			return (List<IMConversation>) PatchDispatcher.getTarget("", 23).dispatch(23, new Object[0], this);
		}
		return allConversations(false);
	}
	
	/**
	 * Returns the entities of a raw query with no conversion to models; the list stays null if the
	 * query throws.
	 */
	public List<Conversation> allActiveConversations(){
		if(PatchDispatcher.getTarget("", 26) != null){
			return (List<Conversation>) PatchDispatcher.getTarget("", 26).dispatch(26, new Object[0], this);
		}
		List<Conversation> conversationEntities = null;
		try{
			conversationEntities = getOpenReadableDb().getConversationDao().queryRaw("");
		}catch(Exception e){
			e.printStackTrace();
		}
		return conversationEntities;
	}
	
	/**
	 * Lists every conversation with the most recent LastMsgAt first, converting each row through
	 * conversationWithEntity. A failure at any row drops the whole result to null rather than a
	 * partial list, because the catch returns null.
	 */
	public List<IMConversation> allConversations(boolean shouldConstructChatMessage){
		if(PatchDispatcher.getTarget("", 24) != null){
			return (List<IMConversation>) PatchDispatcher.getTarget("", 24).dispatch(24, new Object[]{new Byte(shouldConstructChatMessage ? (byte) 1 : (byte) 0)}, this);
		}
		List<IMConversation> conversations = null;
		try{
			List<Conversation> conversationEntities = getOpenReadableDb().getConversationDao().queryBuilder().orderDesc(ConversationDao.Properties.LastMsgAt).list();
			if (conversationEntities != null) {
				conversations = new ArrayList<IMConversation>();
				int size = conversationEntities.size();
				for(int index = 0 ; index<size ;index++){
					Conversation conversationEntity = conversationEntities.get(index);
					IMConversation conversation = conversationWithEntity(conversationEntity , shouldConstructChatMessage);
					if(conversation != null){
						conversations.add(conversation);
					}
				}
			}
		}catch(Exception e){
			e.printStackTrace();
			return null;
		}
		return conversations;
	}
	
	/**
	 * Same ordering as allConversations, but returns the stored entities unconverted, so no
	 * message or unread lookups happen; null on failure.
	 */
	public List<Conversation> allConversationsForJudgeActive(){
		if(PatchDispatcher.getTarget("", 25) != null){
			return (List<Conversation>) PatchDispatcher.getTarget("", 25).dispatch(25, new Object[0], this);
		}
		try{
			return getOpenReadableDb().getConversationDao().queryBuilder().orderDesc(ConversationDao.Properties.LastMsgAt).list();
		}catch(Exception e){
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Loads one conversation with its latest message and unread count; null for an empty id, an
	 * unknown id or a failure.
	 */
	public IMConversation conversationForId(String conversationId){
		if(PatchDispatcher.getTarget("", 17) != null){
			return (IMConversation) PatchDispatcher.getTarget("", 17).dispatch(17, new Object[]{conversationId}, this);
		}
		return conversationInfo(conversationId , true);
	}
	
	/**
	 * withMessage and withUnread go straight to conversationInfoV2, so either lookup can be
	 * skipped.
	 */
	public IMConversation conversationForId(String conversationId, boolean withMessage, boolean withUnread){
		if(PatchDispatcher.getTarget("", 18) != null){
			return (IMConversation) PatchDispatcher.getTarget("", 18).dispatch(18, new Object[]{conversationId, new Byte(withMessage ? (byte) 1 : (byte) 0), new Byte(withUnread ? (byte) 1 : (byte) 0)}, this);
		}
		return conversationInfoV2(conversationId , withMessage, withUnread);
	}
	
	/**
	 * Builds the model from one entity: copies the stored columns, maps chatType to a type string,
	 * sets the owner from getUserId(), then optionally attaches the latest message and its thread.
	 * The type string set here is passed to latestMessageForConversation, so the chatType mapping
	 * has to come before the message lookup.
	 */
	private IMConversation conversationWithEntity(Conversation conversationEntity, boolean shouldConstructChatMessage){
		if(PatchDispatcher.getTarget("", 15) != null){
			return (IMConversation) PatchDispatcher.getTarget("", 15).dispatch(15, new Object[]{conversationEntity, new Byte(shouldConstructChatMessage ? (byte) 1 : (byte) 0)}, this);
		}
		IMConversation conversation = new IMConversation();
		String avatar = conversationEntity.getAvatar();
		conversation.setAvatarUrl(avatar);
		
		// chatType 1 and 2 each have their own branch; any other value, 0 included, falls to the
		// last one.
		int type = conversationEntity.getChatType();
		if(type == 1){
			conversation.setType("");
		}else if(type == 2){
			conversation.setType("");
		}else{
			conversation.setType("");
		}
		conversation.setIsBlock(conversationEntity.getIsBlock());
		conversation.setCreateTime(conversationEntity.getCreateAt());
		// Id is the local row key; the ConversationID column goes into partnerId, the field that
		// insertionRecordForConversation reads back when writing.
		conversation.setId(conversationEntity.getId());
		conversation.setBizType(conversationEntity.getBizType());
		conversation.setUpdateAt(conversationEntity.getUpdateAt());
		conversation.setMsgSyncAt(conversationEntity.getMsgSyncAt());
		conversation.setLastActivityTime(conversationEntity.getLastMsgAt());
		conversation.setPartnerId(conversationEntity.getConversationID());
		conversation.setOwnerId(getUserId());
		conversation.setTitle(conversationEntity.getName());
		conversation.setMsgIdSyncAt(conversationEntity.getMsgIdSyncAt());
		conversation.setLastServerMsgId(conversationEntity.getLastServerMsgId());
		conversation.setTopAtTime(conversationEntity.getTopAtTime());
		
		// When a latest message is found, its timestamp replaces the LastMsgAt copied above as the
		// last activity time. Its thread is attached only if the message names one and the thread
		// store returns it.
		if(shouldConstructChatMessage){
			IMMessage message = CTChatMessageDbStore.instance().latestMessageForConversation(conversationEntity.getConversationID() , conversation.getType());
			if(message != null){
				conversation.setChatMessage(message);
				String lastTime = "" + IMLibUtil.messageTimeStamp(message);
				conversation.setLastActivityTime(lastTime);
				String threadId = message.getThreadId();
				if (!TextUtils.isEmpty(threadId)) {
					IMThreadInfo threadInfo = CTChatThreadDbStore.instance().threadForId(threadId);
					if (threadInfo != null) {
						conversation.setMessageThreadInfo(threadInfo);
					}
				}
			}
		}
		// The unread count is fetched for every row, even when no message was loaded, which means
		// one call into the message store per conversation.
		conversation.setUnReadCount(CTChatMessageDbStore.instance().unReadCountMessageForConversation(conversationEntity.getConversationID()));
		return conversation;
	}
	
	/**
	 * Same conversion as conversationWithEntity, with two differences. The latest message is
	 * looked up by conversation id alone, without the type string. The unread count is fetched
	 * only when shouldConstructUnreadMsgCount is set and is otherwise left unset.
	 */
	private IMConversation conversationWithEntityV2(Conversation conversationEntity, boolean shouldConstructChatMessage, boolean shouldConstructUnreadMsgCount){
		if(PatchDispatcher.getTarget("", 16) != null){
			return (IMConversation) PatchDispatcher.getTarget("", 16).dispatch(16, new Object[]{conversationEntity, new Byte(shouldConstructChatMessage ? (byte) 1 : (byte) 0), new Byte(shouldConstructUnreadMsgCount ? (byte) 1 : (byte) 0)}, this);
		}
		IMConversation conversation = new IMConversation();
		String avatar = conversationEntity.getAvatar();
		conversation.setAvatarUrl(avatar);
		
		int type = conversationEntity.getChatType();
		if(type == 1){
			conversation.setType("");
		}else if(type == 2){
			conversation.setType("");
		}else{
			conversation.setType("");
		}
		conversation.setIsBlock(conversationEntity.getIsBlock());
		conversation.setCreateTime(conversationEntity.getCreateAt());
		conversation.setId(conversationEntity.getId());
		conversation.setBizType(conversationEntity.getBizType());
		conversation.setUpdateAt(conversationEntity.getUpdateAt());
		conversation.setMsgSyncAt(conversationEntity.getMsgSyncAt());
		conversation.setLastActivityTime(conversationEntity.getLastMsgAt());
		conversation.setPartnerId(conversationEntity.getConversationID());
		conversation.setOwnerId(getUserId());
		conversation.setTitle(conversationEntity.getName());
		conversation.setMsgIdSyncAt(conversationEntity.getMsgIdSyncAt());
		conversation.setLastServerMsgId(conversationEntity.getLastServerMsgId());
		conversation.setTopAtTime(conversationEntity.getTopAtTime());
		
		if(shouldConstructChatMessage){
			IMMessage message =  CTChatMessageDbStore.instance().latestMessageForConversation(conversationEntity.getConversationID());
			if(message != null){
				conversation.setChatMessage(message);
				String lastTime = "" + IMLibUtil.messageTimeStamp(message);
				conversation.setLastActivityTime(lastTime);
				String threadId = message.getThreadId();
				if (!TextUtils.isEmpty(threadId)) {
					IMThreadInfo threadInfo = CTChatThreadDbStore.instance().threadForId(threadId);
					if (threadInfo != null) {
						conversation.setMessageThreadInfo(threadInfo);
					}
				}
			}
		}
		if (shouldConstructUnreadMsgCount) {
			conversation.setUnReadCount(CTChatMessageDbStore.instance().unReadCountMessageForConversation(conversationEntity.getConversationID()));
		}
		return conversation;
	}
	
	/**
	 * An empty id returns null before any database access. The id is lowercased to match how
	 * insertionRecordForConversation stores it. limit(1) makes unique() return a single match
	 * instead of throwing when duplicate rows exist.
	 */
	public IMConversation conversationInfo(String conversationId ,boolean shouldConstructChatMessage){
		if(PatchDispatcher.getTarget("", 19) != null){
			return (IMConversation) PatchDispatcher.getTarget("", 19).dispatch(19, new Object[]{conversationId, new Byte(shouldConstructChatMessage ? (byte) 1 : (byte) 0)}, this);
		}
		try{
			if (TextUtils.isEmpty(conversationId)) {
				return null;
			}
			Conversation conversationEntity = getOpenReadableDb().getConversationDao().queryBuilder().where(ConversationDao.Properties.ConversationID.eq(StringUtil.toLowerCase(conversationId))).limit(1).unique();
			if(conversationEntity == null) return null;
			IMConversation conversation = conversationWithEntity(conversationEntity , shouldConstructChatMessage);		
			return conversation;
		}catch(Exception e){
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Same lookup as conversationInfo, but converts through conversationWithEntityV2, so the
	 * unread count can be skipped as well.
	 */
	public IMConversation conversationInfoV2(String conversationId ,boolean shouldConstructChatMessage, boolean shouldConstructUnreadMsgCount){
		if(PatchDispatcher.getTarget("", 20) != null){
			return (IMConversation) PatchDispatcher.getTarget("", 20).dispatch(20, new Object[]{conversationId, new Byte(shouldConstructChatMessage ? (byte) 1 : (byte) 0), new Byte(shouldConstructUnreadMsgCount ? (byte) 1 : (byte) 0)}, this);
		}
		try{
			if (TextUtils.isEmpty(conversationId)) {
				return null;
			}
			Conversation conversationEntity = getOpenReadableDb().getConversationDao().queryBuilder().where(ConversationDao.Properties.ConversationID.eq(StringUtil.toLowerCase(conversationId))).limit(1).unique();
			if(conversationEntity == null) return null;
			IMConversation conversation = conversationWithEntityV2(conversationEntity , shouldConstructChatMessage, shouldConstructUnreadMsgCount);		
			return conversation;
		}catch(Exception e){
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Deletes every message row whose ConversationID equals the lowercased id.
	 * executeDeleteWithoutDetachingEntities removes the rows without evicting matching entities
	 * from the DAO's identity scope. Failures only print a stack trace.
	 */
	private void deleteAllMessageOfConversationForId(String conversationId){
		if(PatchDispatcher.getTarget("", 13) != null){
			PatchDispatcher.getTarget("", 13).dispatch(13, new Object[]{conversationId}, this);
			return;
		}
		if (TextUtils.isEmpty(conversationId)) {
			return;
		}
		try{
			getOpenWritableDb().getMessageDao().queryBuilder().where(MessageDao.Properties.ConversationID.eq(StringUtil.toLowerCase(conversationId))).buildDelete().executeDeleteWithoutDetachingEntities();
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * The conversation row is deleted first, then its messages. Both calls return early on an
	 * empty id, and the message delete runs whatever deleteConversationForId returns.
	 */
	public void deleteConversationAndItsMessagesForId(String conversationId){
		if(PatchDispatcher.getTarget("", 14) != null){
			PatchDispatcher.getTarget("", 14).dispatch(14, new Object[]{conversationId}, this);
			return;
		}
		deleteConversationForId(conversationId);
		deleteAllMessageOfConversationForId(conversationId);
	}
	
	/**
	 * Removes only the conversation row, keyed by the model's partnerId; its messages stay in the
	 * message table.
	 */
	public void deleteConversation(IMConversation conversation){
		if(PatchDispatcher.getTarget("", 11) != null){
			PatchDispatcher.getTarget("", 11).dispatch(11, new Object[]{conversation}, this);
			return;
		}
		deleteConversationForId(conversation.getPartnerId());
	}
	
	/**
	 * Returns true once the delete statement runs, even if no row matched. Returns false for an
	 * empty id or when the delete throws, and that exception is not printed.
	 */
	public boolean deleteConversationForId(String conversationId){
		if(PatchDispatcher.getTarget("", 12) != null){
			return (boolean) ((Boolean) PatchDispatcher.getTarget("", 12).dispatch(12, new Object[]{conversationId}, this));
		}
		if (TextUtils.isEmpty(conversationId)) {
			return false;
		}
		try{
			getOpenWritableDb().getConversationDao().queryBuilder().where(ConversationDao.Properties.ConversationID.eq(StringUtil.toLowerCase(conversationId))).buildDelete().executeDeleteWithoutDetachingEntities();
			return true;
		}catch (Exception e) {
			return false;
		}
	}
	
	/**
	 * All or nothing: a null list gives null, an empty list gives an empty list, and any empty id
	 * or unstored id makes the whole call return null. For ids a and b where only a is stored, the
	 * loop adds a, fails on b and returns null. Each entry is loaded through conversationForId, so
	 * it carries its latest message and unread count.
	 */
	public List<IMConversation> conversationsForIds(List<String> conversationIds){
		if(PatchDispatcher.getTarget("", 22) != null){
			return (List<IMConversation>) PatchDispatcher.getTarget("", 22).dispatch(22, new Object[]{conversationIds}, this);
		}
		List<IMConversation> conversations = null;
		boolean sucess = conversationIds != null;
		if(sucess){
			conversations = new ArrayList<IMConversation>();
			int size = conversationIds.size();
			for(int index = 0; index <size ;index ++){
				String id = conversationIds.get(index);
				boolean sucess2 = !TextUtils.isEmpty(id);
				if(!sucess2) {
					return null;
				}
				IMConversation conversation = conversationForId(StringUtil.toLowerCase(id));
				if (conversation == null) {
					return null;
				}
				conversations.add(conversation);
			}
		}
		return conversations;
	}
	
	public void insertConversation(IMConversation conversation){
		if(PatchDispatcher.getTarget("", 8) != null){
			PatchDispatcher.getTarget("", 8).dispatch(8, new Object[]{conversation}, this);
			return;
		}
		insertConversation(conversation , true);
	}
	
	/**
	 * Converts and writes each model in list order. A model with no partnerId yields a null
	 * record, which insertConversationWithEntity skips, so the rest of the list is still written.
	 * Existing rows keep their stored bizType, because the one-argument
	 * insertConversationWithEntity does not force it.
	 */
	public void insertConversations(List<IMConversation> conversations){
		if(PatchDispatcher.getTarget("", 7) != null){
			PatchDispatcher.getTarget("", 7).dispatch(7, new Object[]{conversations}, this);
			return;
		}
		if (conversations.size() <= 0) {
			return;
		}
		
		int size = conversations.size();
		for(int i = 0; i<size; i++){
			IMConversation conversation = conversations.get(i);
			Conversation insertionRecord = insertionRecordForConversation(conversation);
			insertConversationWithEntity(insertionRecord);
		}
	}
	
	/**
	 * Builds an entity from a model, or returns null when the model is null or has an empty
	 * partnerId. The row Id is not set here; insertConversationWithEntity copies it from an
	 * existing row so that an update reaches that row.
	 */
	public Conversation insertionRecordForConversation(IMConversation conversation){
		if(PatchDispatcher.getTarget("", 4) != null){
			return (Conversation) PatchDispatcher.getTarget("", 4).dispatch(4, new Object[]{conversation}, this);
		}
		boolean sucess = conversation != null;
		if(sucess){
			boolean sucess2 = !TextUtils.isEmpty(conversation.getPartnerId());
			if(sucess2){
				Conversation insertionRecord = new Conversation();
				insertionRecord.setAvatar(conversation.getAvatarUrl());
				
				// The type defaults to NORMAL and changes only on a case-insensitive match in one
				// of the two branches below.
				int type = ConversationType.NORMAL.getValue();
				if("".equalsIgnoreCase(conversation.getType())){
					type = ConversationType.CHAT.getValue();
				}else if("".equalsIgnoreCase(conversation.getType())){
					type = ConversationType.GROUP_CHAT.getValue();
				}
				insertionRecord.setChatType(type);
				// Lowercased here so the lookups in this class, which all lowercase their
				// argument, find the row.
				insertionRecord.setConversationID(StringUtil.toLowerCase(conversation.getPartnerId()));
				insertionRecord.setCreateAt(conversation.getCreateTime());
				insertionRecord.setIsBlock(conversation.getIsBlock());
				insertionRecord.setLastMsgAt(conversation.getLastActivityTime());
				insertionRecord.setMsgSyncAt(conversation.getMsgSyncAt());
				insertionRecord.setBizType(conversation.getBizType());
				insertionRecord.setUpdateAt(conversation.getUpdateAt());
				insertionRecord.setName(conversation.getTitle());
				insertionRecord.setMsgIdSyncAt(conversation.getMsgIdSyncAt());
				insertionRecord.setLastServerMsgId(conversation.getLastServerMsgId());
				insertionRecord.setTopAtTime(conversation.getTopAtTime());
				// Only text message content is copied into LastMsg; any other content type, or no
				// message at all, leaves LastMsg unset.
				IMMessage message = conversation.getChatMessage();
				IMMessageContent content = null;
				if(message != null){
					content = message.getContent();
				}
				if(content != null && content instanceof IMTextMessage){
					insertionRecord.setLastMsg(((IMTextMessage)content).getContent());
				}
				return insertionRecord;
			}
		}
		return null;
	}
	
	/**
	 * Public entry point that keeps the stored bizType of an existing row.
	 */
	public void insertConversationWithEntity(Conversation conversationEntity){
		if(PatchDispatcher.getTarget("", 5) != null){
			PatchDispatcher.getTarget("", 5).dispatch(5, new Object[]{conversationEntity}, this);
			return;
		}
		insertConversationWithEntity(conversationEntity , false);
	}
	
	/**
	 * Upserts by lowercased ConversationID. A match has the incoming entity's fields written over
	 * it under the existing row Id; otherwise a new row is inserted. A null entity or one with an
	 * empty id is ignored.
	 */
	private void insertConversationWithEntity(Conversation conversationEntity, boolean forceOverWriteBizId){
		if(PatchDispatcher.getTarget("", 6) != null){
			PatchDispatcher.getTarget("", 6).dispatch(6, new Object[]{conversationEntity, new Byte(forceOverWriteBizId ? (byte) 1 : (byte) 0)}, this);
			return;
		}
		try{
			if(conversationEntity == null || TextUtils.isEmpty(conversationEntity.getConversationID())){
				return;
			}
			AbstractDao readConversationDao = getOpenReadableDb().getConversationDao();
			
			AbstractDao writeConversationDao = getOpenWritableDb().getConversationDao();
			
			String conversationId = StringUtil.toLowerCase(conversationEntity.getConversationID());
			
			// unique() throws if more than one row has this id; the catch then prints the error
			// and nothing is written.
			Conversation existedConversation = (Conversation) readConversationDao.queryBuilder().where(ConversationDao.Properties.ConversationID.eq(conversationId)).unique();
			
			if(existedConversation != null){
				// Copying the existing Id is what makes update() target the stored row.
				conversationEntity.setId(existedConversation.getId());
				// Unless forced, the stored bizType wins over the incoming one, so a plain insert
				// cannot change it; updateConversationBizType is the path that forces it.
				if(!forceOverWriteBizId) conversationEntity.setBizType(existedConversation.getBizType());
				writeConversationDao.update(conversationEntity);
			}else{
				writeConversationDao.insert(conversationEntity);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Does nothing for a null model or an empty partnerId. Otherwise it builds the entity and
	 * writes it through the one-argument insertConversationWithEntity.
	 */
	public void insertConversation(IMConversation conversation , boolean forceSetBizType){
		if(PatchDispatcher.getTarget("", 9) != null){
			PatchDispatcher.getTarget("", 9).dispatch(9, new Object[]{conversation, new Byte(forceSetBizType ? (byte) 1 : (byte) 0)}, this);
			return;
		}
		boolean sucess = conversation != null && !TextUtils.isEmpty(conversation.getPartnerId());
		if(sucess){
			if(!forceSetBizType){
				insertConversationWithEntity(insertionRecordForConversation(conversation));
			}else{
				Conversation insertionRecord = insertionRecordForConversation(conversation);
				insertConversationWithEntity(insertionRecord);
			}
		}
	}
	
	/**
	 * Same write path, but with forceOverWriteBizId true, so the model's bizType replaces the
	 * stored one; every other column is also overwritten from the model. A null model gives a null
	 * record, and nothing is written.
	 */
	public void updateConversationBizType(IMConversation conversation){
		if(PatchDispatcher.getTarget("", 10) != null){
			PatchDispatcher.getTarget("", 10).dispatch(10, new Object[]{conversation}, this);
			return;
		}
		Conversation insertionRecord = insertionRecordForConversation(conversation);
		insertConversationWithEntity(insertionRecord , true);
	}
	
	/**
	 * Returns the highest-sorting row whose CreateAt is exactly 13 characters long, converted
	 * without its latest message. Rows are ordered by CreateAt descending and scanned until the
	 * first 13-character value, so a 10-character value at the top is skipped. Returns null when
	 * the table is empty, no value qualifies or the query fails.
	 */
	public IMConversation lastCreatconversation(){
		if(PatchDispatcher.getTarget("", 21) != null){
			return (IMConversation) PatchDispatcher.getTarget("", 21).dispatch(21, new Object[0], this);
		}
		IMConversation lastConversation = null;
		try{
			List<Conversation> array = getOpenReadableDb().getConversationDao().queryBuilder().orderDesc(ConversationDao.Properties.CreateAt).list();
			if(array == null || array.size()==0){
				return lastConversation;
			}
			Conversation lastConversationEntity = null;
			Iterator<Conversation> iterator = array.iterator();
			while(iterator.hasNext()){
				Conversation c = iterator.next();
				String time = c.getCreateAt();
				if(!TextUtils.isEmpty(time) && time.length() == 13){
					lastConversationEntity = c;
					lastConversation = conversationWithEntity(lastConversationEntity,false);
					break;
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return lastConversation;
	}
	
	/**
	 * True only when the raw query returns at least one row; any failure leaves it false and is
	 * not logged.
	 */
	public boolean hasConversation(){
		if(PatchDispatcher.getTarget("", 28) != null){
			return (boolean) ((Boolean) PatchDispatcher.getTarget("", 28).dispatch(28, new Object[0], this));
		}
		boolean hasCon = false;
		try{
			List<Conversation> simpleQueryForList = getOpenReadableDb().getConversationDao().queryRaw("");
			int size = simpleQueryForList.size();
			if(size > 0){
				hasCon = true;
			}
		}catch(Exception e){
			
		}
		return hasCon;
	}
	
	/**
	 * Supplies the filter, order and limit for getConversationsInner. It receives a fresh
	 * QueryBuilder on the readable conversation DAO and returns the matching entities.
	 */
	private interface ConversationBuilder{
		List<Conversation> build(QueryBuilder<Conversation> qb);
	}
	
	/**
	 * Shared runner for the paged queries. It normalizes the timestamp, runs the builder's query
	 * and converts each row with conversationWithEntity, latest message and unread count included.
	 * It returns null when the timestamp is empty or parses to 0, when limit is negative, or when
	 * the builder returns null. A failure after the list is created returns the rows converted so
	 * far.
	 */
	public List<IMConversation> getConversationsInner(String timestamp ,int limit ,boolean shouldConstructUnreadCount , ConversationBuilder builder) {
		if(PatchDispatcher.getTarget("", 2) != null){
			return (List<IMConversation>) PatchDispatcher.getTarget("", 2).dispatch(2, new Object[]{timestamp, new Integer(limit), new Byte(shouldConstructUnreadCount ? (byte) 1 : (byte) 0), builder}, this);
		}
		// An empty timestamp, or one that StringUtil.toLong reads as 0, is blanked here, which
		// fails the check below; a timestamp of "0" therefore gives a null result.
		timestamp = TextUtils.isEmpty(timestamp) || StringUtil.toLong(timestamp) == 0 ? "" : timestamp;
		boolean sucess3 = !TextUtils.isEmpty(timestamp) && limit >= 0;
		List<IMConversation> conversations = null;
		if(sucess3){
			try{
				QueryBuilder<Conversation> qb = getOpenReadableDb().getConversationDao().queryBuilder();
				List<Conversation> conversationEntities = builder.build(qb);
				if (conversationEntities != null) {
					conversations = new ArrayList<IMConversation>();
					int size = 	conversationEntities.size();
					for(int index = 0; index < size; index++){
						Conversation conversationEntity = conversationEntities.get(index);
						IMConversation conversation = conversationWithEntity(conversationEntity , true);
						if(conversation != null){
							conversations.add(conversation);
						}
					}
				}
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		return conversations;
	}
	
	/**
	 * Pages backwards: rows with LastMsgAt strictly below timestamp, newest first, at most limit
	 * of them. Passing the LastMsgAt of the last row received fetches the next older page.
	 */
	public List<IMConversation> getConversationsWithLimit(final String timestamp , final int limit , boolean shouldConstructUnreadCount){
		if(PatchDispatcher.getTarget("", 29) != null){
			return (List<IMConversation>) PatchDispatcher.getTarget("", 29).dispatch(29, new Object[]{timestamp, new Integer(limit), new Byte(shouldConstructUnreadCount ? (byte) 1 : (byte) 0)}, this);
		}
		return getConversationsInner(timestamp, limit, shouldConstructUnreadCount, new ConversationBuilder() {
			
			@Override
			public List<Conversation> build(QueryBuilder<Conversation> qb) {
				if(PatchDispatcher.getTarget("", 1) != null){
					return (List<Conversation>) PatchDispatcher.getTarget("", 1).dispatch(1, new Object[]{qb}, this);
				}
				return qb.where(ConversationDao.Properties.LastMsgAt.lt(timestamp)).orderDesc(ConversationDao.Properties.LastMsgAt).limit(limit).list();
			}
		});
	}
	
	/**
	 * The timestamp only gates the call inside getConversationsInner. The query itself takes the
	 * newest rows whose BizType is listed in Constants.CONVERSATION_BIZ_TYPE_CHAT_LIST, at most
	 * limit of them.
	 */
	public List<IMConversation> getZhiXingLatestConversationsWithLimit(String timestamp , final int limit , boolean shouldConstructUnreadCount){
		if(PatchDispatcher.getTarget("", 3) != null){
			return (List<IMConversation>) PatchDispatcher.getTarget("", 3).dispatch(3, new Object[]{timestamp, new Integer(limit), new Byte(shouldConstructUnreadCount ? (byte) 1 : (byte) 0)}, this);
		}
		return getConversationsInner(timestamp, limit, shouldConstructUnreadCount, new ConversationBuilder(){
			@Override
			public List<Conversation> build(QueryBuilder<Conversation> qb) {
				if(PatchDispatcher.getTarget("", 1) != null){
					return (List<Conversation>) PatchDispatcher.getTarget("", 1).dispatch(1, new Object[]{qb}, this);
				}
				return qb.where(ConversationDao.Properties.BizType.in(Constants.CONVERSATION_BIZ_TYPE_CHAT_LIST)).orderDesc(ConversationDao.Properties.LastMsgAt).limit(limit).list();
			}
		});
	}
	
	/**
	 * Uses the same timestamp and limit gate as getConversationsInner, then takes the newest limit
	 * rows by LastMsgAt, each with its latest message and unread count. The timestamp is not part
	 * of the query.
	 */
	public List<IMConversation> getLatestConversationsWithLimit(String timestamp , int limit , boolean shouldConstructUnreadCount){
		if(PatchDispatcher.getTarget("", 30) != null){
			return (List<IMConversation>) PatchDispatcher.getTarget("", 30).dispatch(30, new Object[]{timestamp, new Integer(limit), new Byte(shouldConstructUnreadCount ? (byte) 1 : (byte) 0)}, this);
		}
		timestamp = TextUtils.isEmpty(timestamp) || StringUtil.toLong(timestamp) == 0 ? "" : timestamp;
		boolean sucess = !TextUtils.isEmpty(timestamp) && limit >= 0;
		List<IMConversation> conversations = null;
		if (sucess) {
			try{
				List<Conversation> conversationEntities = getOpenReadableDb().getConversationDao().queryBuilder().orderDesc(ConversationDao.Properties.LastMsgAt).limit(limit).list();
				if (conversationEntities != null) {
					conversations = new ArrayList<IMConversation>();
					int size = conversationEntities.size();
					for(int index = 0 ; index<size ;index++){
						Conversation conversationEntity = conversationEntities.get(index);
						IMConversation conversation = conversationWithEntity(conversationEntity , true);
						if(conversation != null){
							conversations.add(conversation);
						}
					}
				}
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		return conversations;
	}
	
	/**
	 * Same query as the three-argument getLatestConversationsWithLimit, but rows are converted
	 * with no message and no unread lookup, so the result comes from the conversation table alone.
	 */
	public List<IMConversation> getLatestConversationsWithLimitV2(String timestamp , int limit , boolean shouldConstructUnreadCount){
		if(PatchDispatcher.getTarget("", 32) != null){
			return (List<IMConversation>) PatchDispatcher.getTarget("", 32).dispatch(32, new Object[]{timestamp, new Integer(limit), new Byte(shouldConstructUnreadCount ? (byte) 1 : (byte) 0)}, this);
		}
		timestamp = TextUtils.isEmpty(timestamp) || StringUtil.toLong(timestamp) == 0 ? "" : timestamp;
		boolean sucess = !TextUtils.isEmpty(timestamp) && limit >= 0;
		List<IMConversation> conversations = null;
		if (sucess) {
			try{
				List<Conversation> conversationEntities = getOpenReadableDb().getConversationDao().queryBuilder().orderDesc(ConversationDao.Properties.LastMsgAt).limit(limit).list();
				if (conversationEntities != null) {
					conversations = new ArrayList<IMConversation>();
					int size = conversationEntities.size();
					for(int index = 0 ; index< size ;index++){
						Conversation conversationEntity = conversationEntities.get(index);
						IMConversation conversation = conversationWithEntityV2(conversationEntity , false ,false);
						if(conversation != null){
							conversations.add(conversation);
						}
					}
				}
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		return conversations;
	}
	
	/**
	 * Works like the three-argument version, except that shouldConstructChatMessage and
	 * shouldConstructUnreadCount decide, through conversationWithEntityV2, whether each row gets
	 * its latest message and unread count.
	 */
	public List<IMConversation> getLatestConversationsWithLimit(String timestamp , int limit , boolean shouldConstructUnreadCount ,boolean shouldConstructChatMessage,  boolean shouldConstructParticipants){  
		if(PatchDispatcher.getTarget("", 31) != null){
			return (List<IMConversation>) PatchDispatcher.getTarget("", 31).dispatch(31, new Object[]{timestamp, new Integer(limit), new Byte(shouldConstructUnreadCount ? (byte) 1 : (byte) 0), new Byte(shouldConstructChatMessage ? (byte) 1 : (byte) 0), new Byte(shouldConstructParticipants ? (byte) 1 : (byte) 0)}, this);
		}
		timestamp = TextUtils.isEmpty(timestamp) || StringUtil.toLong(timestamp) == 0 ? "" : timestamp;
		boolean sucess = !TextUtils.isEmpty(timestamp) && limit >= 0;
		List<IMConversation> conversations = null;
		if (sucess) {
			try{
				List<Conversation> conversationEntities = getOpenReadableDb().getConversationDao().queryBuilder().orderDesc(ConversationDao.Properties.LastMsgAt).limit(limit).list();
				if (conversationEntities != null) {
					conversations = new ArrayList<IMConversation>();
					int size = conversationEntities.size();
					for(int index = 0 ; index<size ;index++){
						Conversation conversationEntity = conversationEntities.get(index);
						IMConversation conversation = conversationWithEntityV2(conversationEntity , shouldConstructChatMessage ,shouldConstructUnreadCount);
						if(conversation != null){
							conversations.add(conversation);
						}
					}
				}
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		return conversations;
	}
	/**
	 * Rows with a non-null TopAtTime, highest TopAtTime first, without latest messages but with
	 * unread counts. Storing null through updateTopTimeForConversationId drops a row from this
	 * list.
	 */
	public List<IMConversation> getAllTopConversations(){
		if(PatchDispatcher.getTarget("", 34) != null){
			return (List<IMConversation>) PatchDispatcher.getTarget("", 34).dispatch(34, new Object[0], this);
		}
		List<IMConversation> conversations = null;
		try {
			List<Conversation> conversationEntities = getOpenReadableDb().getConversationDao().queryBuilder().where(ConversationDao.Properties.TopAtTime.isNotNull())
					.orderDesc(ConversationDao.Properties.TopAtTime).list();
			if (conversationEntities != null) {
				conversations = new ArrayList<IMConversation>();
				int size = conversationEntities.size();
				for(int index = 0 ; index<size ;index++){
					Conversation conversationEntity = conversationEntities.get(index);
						IMConversation conversation = conversationWithEntity(conversationEntity , false);
						if(conversation != null){
							conversations.add(conversation);
						}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return conversations;
	}
	
	/**
	 * Every row, ordered by TopAtTime and then LastMsgAt, both descending. SQLite sorts nulls
	 * lowest, so rows with no TopAtTime come after the others and are ordered among themselves by
	 * LastMsgAt. Null on failure.
	 */
	public List<IMConversation> allConversationsDescOrderByTopTime(){
		if(PatchDispatcher.getTarget("", 27) != null){
			return (List<IMConversation>) PatchDispatcher.getTarget("", 27).dispatch(27, new Object[0], this);
		}
		List<IMConversation> conversations = null;
		try{
			List<Conversation> conversationEntities = getOpenReadableDb().getConversationDao().queryBuilder().orderDesc(ConversationDao.Properties.TopAtTime, ConversationDao.Properties.LastMsgAt).list();
			if (conversationEntities != null) {
				conversations = new ArrayList<IMConversation>();
				int size = conversationEntities.size();
				for(int index = 0 ; index<size ;index++){
					Conversation conversationEntity = conversationEntities.get(index);
					IMConversation conversation = conversationWithEntity(conversationEntity , false);
					if(conversation != null){
						conversations.add(conversation);
					}
				}
			}
		}catch(Exception e){
			e.printStackTrace();
			return null;
		}
		return conversations;
	}
	
	/**
	 * Keeps rows with BizType below 1300 that are not 1003, 1105, 1110 or 1115; for example, 1200
	 * passes, while 1105 and 1300 are excluded. Newest LastMsgAt comes first, at most limit rows,
	 * and the timestamp only gates the call.
	 */
	public List<IMConversation> getLatestNotIMPlusConversationsWithLimit(String timestamp , final int limit , boolean shouldConstructUnreadCount){
		if(PatchDispatcher.getTarget("", 33) != null){
			return (List<IMConversation>) PatchDispatcher.getTarget("", 33).dispatch(33, new Object[]{timestamp, new Integer(limit), new Byte(shouldConstructUnreadCount ? (byte) 1 : (byte) 0)}, this);
		}
		return getConversationsInner(timestamp, limit, shouldConstructUnreadCount, new ConversationBuilder() {
			@Override
			public List<Conversation> build(QueryBuilder<Conversation> qb) {
				if(PatchDispatcher.getTarget("", 1) != null){
					return (List<Conversation>) PatchDispatcher.getTarget("", 1).dispatch(1, new Object[]{qb}, this);
				}
				return qb.where(ConversationDao.Properties.BizType.lt(1300), ConversationDao.Properties.BizType.notIn(Arrays.asList(new Integer[]{Integer.valueOf(1003), Integer.valueOf(1110), Integer.valueOf(1105), Integer.valueOf(1115)}))).orderDesc(ConversationDao.Properties.LastMsgAt).limit(limit).list();
			}
		});
	}
	
	/**
	 *更新会话的置顶时间
	 */
	public void updateTopTimeForConversationId(String conversationId, String topTime){
		// Reads the row by lowercased id, sets TopAtTime and writes it back through the writable
		// DAO. An empty or unknown id changes nothing, and a null topTime is stored as null. More
		// than one matching row makes unique() throw, which is caught and printed.
		if(PatchDispatcher.getTarget("", 37) != null){
			PatchDispatcher.getTarget("", 37).dispatch(37, new Object[]{conversationId, topTime}, this);
			return;
		}
		if (TextUtils.isEmpty(conversationId)) {
			return;
		}
		try{
			Conversation conversationEntity = getOpenReadableDb().getConversationDao().queryBuilder().where(ConversationDao.Properties.ConversationID.eq(StringUtil.toLowerCase(conversationId))).unique();
			if (conversationEntity != null) {
				AbstractDao writeConversationDao = getOpenWritableDb().getConversationDao();
				conversationEntity.setTopAtTime(topTime);
				writeConversationDao.update(conversationEntity);
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Same read-modify-write as the top-time update, setting only the block flag.
	 */
	public void updateBlockForConversationId(String conversationId, boolean isBlock){
		if(PatchDispatcher.getTarget("", 36) != null){
			PatchDispatcher.getTarget("", 36).dispatch(36, new Object[]{conversationId, new Byte(isBlock ? (byte) 1 : (byte) 0)}, this);
			return;
		}
		if (TextUtils.isEmpty(conversationId)) {
			return;
		}
		try{
			Conversation conversationEntity = getOpenReadableDb().getConversationDao().queryBuilder().where(ConversationDao.Properties.ConversationID.eq(StringUtil.toLowerCase(conversationId))).unique();
			if (conversationEntity != null) {
				AbstractDao writeConversationDao = getOpenWritableDb().getConversationDao();
				conversationEntity.setIsBlock(isBlock);
				writeConversationDao.update(conversationEntity);
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 *需更新LastMsgAt时调用
	 */
	public void updateLastMsgAtForConversationId(String conversationId, String lastMsgAt){
		// Both arguments must be non-empty. The new value moves the row within every LastMsgAt
		// ordering and page here, though conversationWithEntity still shows the latest message
		// time when it loads a message.
		if(PatchDispatcher.getTarget("", 35) != null){
			PatchDispatcher.getTarget("", 35).dispatch(35, new Object[]{conversationId, lastMsgAt}, this);
			return;
		}
		if (TextUtils.isEmpty(conversationId) || TextUtils.isEmpty(lastMsgAt)) {
			return;
		}
		try{
			Conversation conversationEntity = getOpenReadableDb().getConversationDao().queryBuilder().where(ConversationDao.Properties.ConversationID.eq(StringUtil.toLowerCase(conversationId))).unique();
			if (conversationEntity != null) {
				AbstractDao writeConversationDao = getOpenWritableDb().getConversationDao();
				conversationEntity.setLastMsgAt(lastMsgAt);
				writeConversationDao.update(conversationEntity);
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Loads all rows and counts them in memory. The query has no filter, so the count covers every
	 * row in the readable conversation table, and it is 0 on failure.
	 */
	public int queryConversationCountByOwnerId(){
		if(PatchDispatcher.getTarget("", 38) != null){
			return (int) ((Integer) PatchDispatcher.getTarget("", 38).dispatch(38, new Object[0], this));
		}
		int count = 0;
		try{
			List<Conversation> list = getOpenReadableDb().getConversationDao().queryBuilder().list();
			if(list != null){
				count = list.size();
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return count;
	}

	
	
}
