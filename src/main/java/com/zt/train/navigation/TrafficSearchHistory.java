/*
 * Keeps traffic search history in UserInfoDB as TrafficSearch rows and moves older records out of
 * TrainDBUtil's search-history table. syncSearchHistory runs once on a background thread. It turns
 * each old route into a KeywordQuery by looking up both stations, saves those to the new store,
 * then clears the old table. The public save, load, delete and clear methods work on the new store
 * only, converting KeywordQuery to and from TrafficSearch field by field.
 */
package com.zt.train.navigation;

import android.text.TextUtils;

import com.zt.base.db.TrainDBUtil;
import com.zt.base.db.UserInfoDB;
import com.zt.base.model.OftenLineModel;
import com.zt.base.model.Station;
import com.zt.base.utils.PubFun;
import com.zt.train6.model.KeywordQuery;

import java.util.ArrayList;
import java.util.List;

public class TrafficSearchHistory {

	/**
	 * 一次性的后台同步操作
	 */
	public static void syncSearchHistory(){
		// The thread is started and not joined, so callers cannot tell when the move has finished.
		new Thread(new Runnable() {
			@Override
			public void run() {
				// 读取旧的搜索记录
				List<KeywordQuery> oldResult = loadSearchHistory();
				// The old table is cleared only after a save, and only if some route converted. If
				// every route fails lookup, the old records stay.
				if (!PubFun.isEmpty(oldResult)){
					// 保存到新的存储
					saveSearches(oldResult);
					// 清除旧的存储
					TrainDBUtil.getInstance().clearSearchHis(0);
				}
			}
		}).start();
		
	}
	
	/**
	 * 读取搜索历史记录
	 */
	private static List<KeywordQuery> loadSearchHistory() {
		// Reads history type 0, the same type cleared after the move.
		List<OftenLineModel> list = TrainDBUtil.getInstance().getSearchHisList(0);
		List<KeywordQuery> result = new ArrayList<KeywordQuery>();
		if (!PubFun.isEmpty(list)) {
			result.addAll(convertHistory(list));
		}
		return result;
	}
	
	/**
	 * 将常用路线数据转换成关键词
	 */
	private static List<KeywordQuery> convertHistory(List<OftenLineModel> data) {
		List<KeywordQuery> list = new ArrayList<KeywordQuery>();
		for (OftenLineModel model: data) {
			KeywordQuery query = toKeywordQueryFromLine(model);
			// Routes whose stations are not found or have empty codes are dropped.
			if (query != null) {
				list.add(query);
			}
		}
		return list;
	}
	
	/**
	 * 将OftenLineModel对象转换为KeywordQuery对象
	 */
	private static KeywordQuery toKeywordQueryFromLine(OftenLineModel oftenLine) {
		KeywordQuery query = null;
		if (oftenLine != null) {
			// Both stations are looked up in the train-station database by the values stored on
			// the route.
			Station fromStation = TrainDBUtil.getInstance().getTrainStation(oftenLine.getFromStation());
			Station toStation = TrainDBUtil.getInstance().getTrainStation(oftenLine.getToStation());
			if (fromStation != null && !TextUtils.isEmpty(fromStation.getCode())
					&& toStation != null && !TextUtils.isEmpty(toStation.getCode())) {
				query = new KeywordQuery();
				query.setDepartureName(fromStation.getName());
				query.setDepartureCode(fromStation.getCode());
				query.setArrivalName(toStation.getName());
				query.setArrivalCode(toStation.getCode());
			}
		}
		return query;
	}
	
	/**
	 * 保存搜索对象
	 */
	public static void saveSearch(KeywordQuery query) {
		if (query != null) {
			// A null query is ignored; otherwise the four fields are passed to UserInfoDB's
			// update.
			UserInfoDB.TrafficSearch search = toTrafficSearch(query);
			TrainDBUtil.getInstance().getUserInfoDB().updateTrafficSearchHistory(search);
		}
	}

	/**
	 * 读取搜索历史
	 */
	public static List<KeywordQuery> loadTrafficSearches() {
		List<UserInfoDB.TrafficSearch> list = TrainDBUtil.getInstance().getUserInfoDB().getTrafficSearchHistoryList();
		List<KeywordQuery> result = new ArrayList<>();
		if (!PubFun.isEmpty(list)) {
			for (UserInfoDB.TrafficSearch item : list) {
				// Every stored row is converted as is, with no filtering of empty fields.
				result.add(toKeywordQueryFromSearch(item));
			}
		}
		return result;
	}
	
	/**
	 * 删除搜索历史
	 */
	public static void deleteSearch(KeywordQuery query) {
		if (query != null) {
			UserInfoDB.TrafficSearch search = toTrafficSearch(query);
			// The row to delete is built from the query's four fields; how it is matched is up to
			// UserInfoDB.
			TrainDBUtil.getInstance().getUserInfoDB().deleteTrafficSearchHistory(search);
		}
	}
	
	/**
	 * 清空搜索历史
	 */
	public static void clearSearchHistory() {
		TrainDBUtil.getInstance().getUserInfoDB().clearTrafficSearchHistory();
	}
	
	/**
	 * Batch form of saveSearch, used by the move. A null list throws here.
	 */
	static void saveSearches(List<KeywordQuery> list) {
		List<UserInfoDB.TrafficSearch> searches = new ArrayList<>();
		for (KeywordQuery item : list) {
			searches.add(toTrafficSearch(item));
		}
		TrainDBUtil.getInstance().getUserInfoDB().updateTrafficSearchHistory(searches);
	}
	
	/**
	 * No null check; callers must pass a non-null query.
	 */
	static UserInfoDB.TrafficSearch toTrafficSearch(KeywordQuery query) {
		UserInfoDB.TrafficSearch search = new UserInfoDB.TrafficSearch();
		search.departName = query.getDepartureName();
		search.departCode = query.getDepartureCode();
		search.arriveName = query.getArrivalName();
		search.arriveCode = query.getArrivalCode();
		return search;
	}
	
	static KeywordQuery toKeywordQueryFromSearch(UserInfoDB.TrafficSearch search) {
		KeywordQuery query = new KeywordQuery();
		query.setDepartureName(search.departName);
		query.setDepartureCode(search.departCode);
		query.setArrivalName(search.arriveName);
		query.setArrivalCode(search.arriveCode);
		return query;
	}
	
}
