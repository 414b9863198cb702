package com.zt.train6.model;

import com.zt.base.model.train6.TrainQuery;

import java.io.Serializable;

/**
 * A TrainQuery extended with a halfway recommendation. halfwayType is expected to be one of the
 * three constants: 0 backward, 1 bupiao, 2 forward. With stationNumber 3 and type 2, for example,
 * the first three stations have tickets.
 */
public class HalfwayTrainQuery extends TrainQuery implements Serializable {

    private static final long serialVersionUID = 1L;
    /** 
    * @Fields HalfwayTypeForward : 前半程 
    */ 
    public static final int HalfwayTypeForward =2;
    /** 
    * @Fields HalfwayTypeBackward : 后半程
    */ 
    public static final int HalfwayTypeBackward =0;
    /**
     * 
     * @Fields HalfwayTypeBupiao : 补票
     */ 
    public static final int HalfwayTypeBupiao =1;
    
    /** 
    * @Fields halfwayType : 推荐类型 0:后半程 1:补票 2:前半程
    */ 
    private int halfwayType;
    /** 
    * @Fields stationNumber : 推荐站点数量  比如3  表示前3站有票 或后3站有票
    */ 
    private int stationNumber;
    /** 
    * @Fields currentPosition : 点击的站点停留周期
    */ 
    private int currentPosition;
	/** 
	* @MethodName: getHalfwayType 
	* @Description: 推荐类型 0:后半程 1:补票 2:前半程
	*/
	public int getHalfwayType() {
		return halfwayType;
	}
	/** 
	* @MethodName: setHalfwayType 
	* @Description: 推荐类型 0:后半程 1:补票 2:前半程
	*/
	public void setHalfwayType(int halfwayType) {
		// The value is stored without checking it against the three HalfwayType constants, so
		// other ints are kept as given.
		this.halfwayType = halfwayType;
	}
	/** 
	* @MethodName: getStationNumber 
	* @Description: 推荐站点数量  比如3  表示前3站有票 或后3站有票
	*/
	public int getStationNumber() {
		return stationNumber;
	}
	/** 
	* @MethodName: setStationNumber 
	* @Description: 推荐站点数量  比如3  表示前3站有票 或后3站有票
	*/
	public void setStationNumber(int stationNumber) {
		this.stationNumber = stationNumber;
	}
	/** 
	* @MethodName: getCurrentPosition 
	* @Description: 点击的站点停留周期
	*/
	public int getCurrentPosition() {
		return currentPosition;
	}
	/** 
	* @MethodName: setCurrentPosition 
	* @Description: 点击的站点停留周期
	*/
	public void setCurrentPosition(int currentPosition) {
		this.currentPosition = currentPosition;
	}

}
