/*
 * Holds one transfer route made of an ordered list of TrafficModel legs, with its summary text
 * fields, and keeps those legs in step with order events. Every order method scans Lines from the
 * start, compares the given order number with each leg's own, acts on the first match only and
 * stops there. A null list or an order number that StringUtil.strIsEmpty reports as empty makes
 * them return false without scanning. updateOrder(Object) picks the typed overload from the
 * runtime class of the order object. isTimeConflict and getTransferLineShortDes derive a conflict
 * flag and a compact code from the same list.
 */
package com.zt.base.model.tranfer;

import com.zt.base.model.flight.FlightOrderDetailModel;
import com.zt.base.model.train.DGOrderDetailModel;
import com.zt.base.model.train6.Order;
import com.zt.base.utils.StringUtil;

import java.io.Serializable;
import java.util.List;

public class TransferModel implements Serializable {

    public static final String FROM_TRANSFER_DETAIL = "transferDetail";

    public  static final int TRANFER_DETAIL_OPEN_TYPE = 29572;

    private String TransferLineTag;
    private String TotalUseTime;
    private String TotalPrice;
    /**
     * Ordered legs of the route; while it is null, every lookup below returns false and the short
     * description is empty.
     */
    private List<TrafficModel> Lines;;
   private String TotalStayTime;
   private String TransferCitys;
   private String TransferTypes;
   private String IconUrl;
   //本地值，用于尽可能表明交通方式
    private String Source;
    //剩余规格描述
    private String LeftTicketDesc;
    //点击位置position
    private int Position;

    public String getTransferLineTag() {
        return TransferLineTag;
    }

    public void setTransferLineTag(String transferLineTag) {
        TransferLineTag = transferLineTag;
    }

    public String getTotalUseTime() {
        return TotalUseTime;
    }

    public void setTotalUseTime(String totalUseTime) {
        TotalUseTime = totalUseTime;
    }

    public String getTotalPrice() {
        return TotalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        TotalPrice = totalPrice;
    }

    public List<TrafficModel> getLines() {
        return Lines;
    }

    public void setLines(List<TrafficModel> lines) {
        Lines = lines;
    }

    public String getTotalStayTime() {
        return TotalStayTime;
    }

    public void setTotalStayTime(String totalStayTime) {
        TotalStayTime = totalStayTime;
    }

    public String getTransferCitys() {
        return TransferCitys;
    }

    public void setTransferCitys(String transferCitys) {
        TransferCitys = transferCitys;
    }

    public String getTransferTypes() {
        return TransferTypes;
    }

    public void setTransferTypes(String transferTypes) {
        TransferTypes = transferTypes;
    }

    public String getIconUrl() {
        return IconUrl;
    }

    public void setIconUrl(String iconUrl) {
        IconUrl = iconUrl;
    }

    private String TransferLineTitle;

    public String getTransferLineTitle() {
        return TransferLineTitle;
    }

    public void setTransferLineTitle(String transferLineTitle) {
        TransferLineTitle = transferLineTitle;
    }

    /**判断Lines中是否包含orderNo所对应的订单*/

    public boolean containsOrderNo(String orderNo){
        // Stays false unless a leg's order number equals orderNo; equals is called on orderNo, so
        // a leg whose own number is null never matches and never throws.
        boolean resule = false;
        if(null != getLines()){
            if(!StringUtil.strIsEmpty(orderNo)){
                int size = getLines().size();
                for(int i =0; i < size; i++){
                    if(orderNo.equals(getLines().get(i).getOrderNo())){
                        resule = true;
                        break;
                    }
                }
            }
        }

        return resule;
    }

    /**
     * Marks only the first leg with a matching order number as paid; later legs carrying the same
     * number are left unchanged.
     */
    public boolean updateOrderPaySuccess(String orderNo){
        boolean result = false;
        if(null != getLines()){
            if(!StringUtil.strIsEmpty(orderNo)){
                int size = getLines().size();
                for(int i =0; i < size; i++){
                    if(orderNo.equals(getLines().get(i).getOrderNo())){
                        getLines().get(i).setIsPaySuccess(true);
                        result = true;
                        break;
                    }
                }
            }
        }

        return result;
    }


    /**
     * Returns true as soon as the order number matches, even when the leg's train order type is
     * not 1 and the order is therefore not stored.
     */
    public boolean updateOrder(String orderNo,Order order){
        boolean result = false;
        if(null != getLines()){
            if(!StringUtil.strIsEmpty(orderNo)){
                int size = getLines().size();
                for(int i =0; i < size; i++){
                    if(orderNo.equals(getLines().get(i).getOrderNo())){
                        if(getLines().get(i).getTrainOrderType() == 1) {
                            getLines().get(i).setTrainOrder(order);
                        }
                        result = true;
                        break;
                    }
                }
            }
        }

        return result;
    }

    /**
     * Same matching as the Order overload, but the detail is stored only on a leg whose train
     * order type is 2; the result is still true for any match.
     */
    public boolean updateOrder(String orderNo, DGOrderDetailModel model){
        boolean result = false;
        if(null != getLines()){
            if(!StringUtil.strIsEmpty(orderNo)){
                int size = getLines().size();
                for(int i =0; i < size; i++){
                    if(orderNo.equals(getLines().get(i).getOrderNo())){
                        if(getLines().get(i).getTrainOrderType() == 2) {
                            getLines().get(i).setDgOrderDetailModel(model);
                        }
                        result = true;
                        break;
                    }
                }
            }
        }

        return result;
    }

    /**
     * Unlike the train overloads, the result is true only when the matching leg is not a train and
     * the detail was stored; a match on a train leg stops the scan and returns false.
     */
    public boolean updateOrder(String orderNo, FlightOrderDetailModel model){
        boolean result = false;
        if(null != getLines()){
            if(!StringUtil.strIsEmpty(orderNo)){
                int size = getLines().size();
                for(int i =0; i < size; i++){
                    if(orderNo.equals(getLines().get(i).getOrderNo())){
                        if(!getLines().get(i).isTrain()) {
                            getLines().get(i).setFlightOrderDetailModel(model);
                            result = true;
                        }
                        break;
                    }
                }
            }
        }

        return result;
    }

    /**
     * Does nothing on a null or empty list or on any object that is not one of the three order
     * models; the key comes from each model's own number field, and the boolean from the chosen
     * overload is dropped.
     */
    public void updateOrder(Object object){
        if(getLines() != null && getLines().size() != 0){
            if(object instanceof Order){
                Order order = (Order)object;
                updateOrder(order.getSequence_no(),order);
            }
            else if(object instanceof DGOrderDetailModel){
                DGOrderDetailModel model = (DGOrderDetailModel)object;
                updateOrder(model.getTyOrderNo(),model);
            }
            else if(object instanceof FlightOrderDetailModel){
                FlightOrderDetailModel model = (FlightOrderDetailModel)object;
                updateOrder(model.getOrderNumber(),model);
            }

        }
    }

    /**
     * Clears the first matching leg through resetOrder and reports whether any leg matched.
     */
    public boolean cancelOrder(String orderNo){
        boolean result = false;
        if(null != getLines()){
            if(!StringUtil.strIsEmpty(orderNo)){
                int size = getLines().size();
                for(int i =0; i < size; i++){
                    if(orderNo.equals(getLines().get(i).getOrderNo())){
                        getLines().get(i).resetOrder();
                        result = true;
                        break;
                    }
                }
            }
        }

        return result;
    }

    /**判断当前的Lines整体时间是否冲突*/
    public boolean isTimeConflict(){
        // The loop stops one short of the end, so the last leg's transfer minutes are never read;
        // any earlier leg with zero or negative minutes means a conflict. Example: legs with 40, 0
        // and 15 minutes give true at the second leg, while a single-leg list never enters the
        // loop and gives false.
        boolean result = false;
        if(null != getLines()){
            int size = getLines().size();
            for(int i =0; i < size -1; i++){
                int transferMinutes = getLines().get(i).getTransferMinutes();
                if(transferMinutes <= 0){
                    result = true;
                    break;
                }
            }
        }

        return result;
    }

    public String getSource() {
        return Source;
    }

    public void setSource(String source) {
        Source = source;
    }

    public String getTransferLineShortDes(){
        // Appends one letter per leg in list order, h for a train leg and j for any other, so
        // train, flight, train gives hjh; a null list gives an empty string.
        StringBuilder sb = new StringBuilder();
        if(null != getLines()) {
            int size = getLines().size();
            for (int i = 0; i < size; i++) {
                TrafficModel trafficModel = getLines().get(i);
                if(trafficModel.isTrain()){
                    sb.append("h");
                }
                else {
                    sb.append("j");
                }
            }
        }

        return sb.toString();
    }

    public String getLeftTicketDesc() {
        return LeftTicketDesc;
    }

    public void setLeftTicketDesc(String leftTicketDesc) {
        LeftTicketDesc = leftTicketDesc;
    }

    public int getPosition() {
        return Position;
    }

    public void setPosition(int position) {
        Position = position;
    }
}
