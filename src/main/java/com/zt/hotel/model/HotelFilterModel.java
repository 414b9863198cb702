/*
 * Turns the filter JSON from the server into two ordered lists of HotelFilterGroup: location
 * groups and facility groups. parse stores the object and its text, then walks eleven optional
 * sections in a fixed order, and each section that is present becomes one group appended to one of
 * the two lists. Some sections are mapped whole through JsonTools.getBean; the others are built by
 * hand as HotelFilterNode trees, with parseNodes shared for station-style lists. Each hand-built
 * section sits in its own try block, so a malformed section is skipped while later ones still run.
 * The lists are never cleared, so each parse call appends to what earlier calls added, and callers
 * read them through the two getters after parsing.
 */
package com.zt.hotel.model;

import com.zt.base.utils.JsonTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 *   后台请求的 过滤数据model
 */
public class HotelFilterModel {

    /**
     * Parsed source object; getJsonObject rebuilds it from jsonText whenever this field is null.
     */
    private JSONObject jsonObject;

    /**
     * Text of the object given to parse, kept so getJsonObject can re-create the object.
     */
    private String jsonText;

    /**
     * Filled from the zone, airport, location, metro, child-city and distance sections in that
     * order, each only when its section is present and parses.
     */
    private List<HotelFilterGroup> locationGroups = new ArrayList<>();

    /**
     * Filled from the brand, feature, facility, bed-and-breakfast and score sections in that
     * order.
     */
    private List<HotelFilterGroup> facilityGroups = new ArrayList<>();

    /**
     *   jsonObject 数据转成自己模型
     */
    public void parse(JSONObject object){
        // Both fields are set first because every section below reads through getJsonObject, which
        // returns this object once it is non-null. object must not be null, since toString is
        // called on it.
        this.jsonObject = object;
        this.jsonText = object.toString();
        // 1 行政区
        if (getJsonObject().optJSONObject("zoneData")!=null){
            // The whole section maps straight onto HotelFilterGroup, type included; a null result
            // from getBean adds nothing.
            HotelFilterGroup zoneGroup = JsonTools.getBean(getJsonObject().optJSONObject("zoneData").toString(),HotelFilterGroup.class);
            if (zoneGroup!=null){
                this.locationGroups.add(zoneGroup);
            }
        }
        // 2 机场
        try{
            if (getJsonObject().optJSONObject("airportData")!=null){
                // This local shadows the field, so the reads below look at the airport section,
                // not the root object.
                JSONObject jsonObject = getJsonObject().optJSONObject("airportData");
                HotelFilterGroup airportGroup = new HotelFilterGroup();
                // optInt and optString fall back to 0 and the empty string when a key is missing,
                // so a group without type or title is still added.
                airportGroup.setType(jsonObject.optInt("type"));
                airportGroup.setTitle(jsonObject.optString("title"));
                // Airport entries share the sid/sName shape of stations, so parseNodes builds
                // them; an absent airportList gives an empty item list, not null.
                airportGroup.setItemList(parseNodes(jsonObject,"airportList"));
                this.locationGroups.add(airportGroup);
            }
        }catch (Exception e){
            // Printing and swallowing the exception drops only this group; the next section still
            // runs.
            e.printStackTrace();
        }
        // 3 商圈
        if (getJsonObject().optJSONObject("locationData")!=null){
            // Mapped whole in the same way as the zone section.
            HotelFilterGroup locationGroup = JsonTools.getBean(getJsonObject().optJSONObject("locationData").toString(),HotelFilterGroup.class);
            if (locationGroup!=null){
                this.locationGroups.add(locationGroup);
            }
        }
        // 4 地铁
        try{
            if (getJsonObject().optJSONObject("metroLineData")!=null){
                JSONObject jsonObject = getJsonObject().optJSONObject("metroLineData");
                HotelFilterGroup metroLineGroup = new HotelFilterGroup();
                metroLineGroup.setType(jsonObject.optInt("type"));
                metroLineGroup.setTitle(jsonObject.optString("title"));
                // Builds a two-level tree: each metro line becomes a node whose children are its
                // stations.
                JSONArray subJsonArray = jsonObject.optJSONArray("metroList");
                List<HotelFilterNode> subList = new ArrayList<HotelFilterNode>();
                if (subJsonArray!=null){
                    int nodeCount = subJsonArray.length();
                    for (int i = 0; i < nodeCount; i++){
                        // getJSONObject throws JSONException for an element that is not an object,
                        // which ends this whole section through the catch below, so no metro group
                        // is added.
                        JSONObject subJsonObject = subJsonArray.getJSONObject(i);
                        if (subJsonObject==null){
                            continue;
                        }
                        HotelFilterNode subNode = new HotelFilterNode();
                        // Line nodes take id and name from metId and metName, while their station
                        // children are read by parseNodes from sid and sName.
                        subNode.setId(subJsonObject.optInt("metId"));
                        subNode.setName(subJsonObject.optString("metName"));
                        subNode.setItemList(parseNodes(subJsonObject,"stationList"));
                        subList.add(subNode);
                    }
                }
                metroLineGroup.setItemList(subList);
                this.locationGroups.add(metroLineGroup);

            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // 5 子城市
        try{
            if (getJsonObject().optJSONObject("childCityData")!=null){
                JSONObject jsonObject = getJsonObject().optJSONObject("childCityData");
                HotelFilterGroup childCityGroup = new HotelFilterGroup();
                childCityGroup.setTitle(jsonObject.optString("title"));
                // The type is fixed at 12 instead of being read from the JSON.
                childCityGroup.setType(12);
                JSONArray subJsonArray = jsonObject.optJSONArray("childCityList");
                List<HotelFilterNode> subList = new ArrayList<HotelFilterNode>();
                if (subJsonArray!=null){
                    int subCount = subJsonArray.length();
                    for (int i = 0; i < subCount; i++){
                        JSONObject subJsonObject = subJsonArray.getJSONObject(i);
                        if (subJsonObject==null){
                            continue;
                        }
                        HotelFilterNode subNode = new HotelFilterNode();
                        subNode.setId(subJsonObject.optInt("cityId"));
                        subNode.setName(subJsonObject.optString("cityName"));
                        // extra carries each child city's districtId; missing values become 0.
                        subNode.setExtra(subJsonObject.optInt("districtId"));
                        subList.add(subNode);
                    }
                }
                childCityGroup.setItemList(subList);
                this.locationGroups.add(childCityGroup);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        // 6 距离过滤
        try{
            if (getJsonObject().optJSONObject("distanceData")!=null){
                JSONObject jsonObject = getJsonObject().optJSONObject("distanceData");
                HotelFilterGroup distanceGroup = new HotelFilterGroup();
                distanceGroup.setTitle(jsonObject.optString("title"));
                distanceGroup.setType(jsonObject.optInt("type"));
                JSONArray subJsonArray = jsonObject.optJSONArray("distanceList");
                List<HotelFilterNode> subList = new ArrayList<HotelFilterNode>();
                if (subJsonArray!=null){
                    int subCount = subJsonArray.length();
                    for (int i = 0; i < subCount; i++){
                        JSONObject subJsonObject = subJsonArray.getJSONObject(i);
                        if (subJsonObject==null){
                            continue;
                        }
                        HotelFilterNode subNode = new HotelFilterNode();
                        // The numeric "id" goes into doubleId, not id, so these nodes keep the
                        // default id.
                        subNode.setDoubleId(subJsonObject.optDouble("id", 0));
                        // Name is read as usual; the node's list of children stays unset for
                        // distance entries.
                        subNode.setName(subJsonObject.optString("name"));
                        subList.add(subNode);
                    }
                }
                distanceGroup.setItemList(subList);
                this.locationGroups.add(distanceGroup);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        // 7 品牌
        try{
            if (getJsonObject().optJSONObject("brandData")!=null){
                JSONObject jsonObject = getJsonObject().optJSONObject("brandData");
                // The brand group is the first entry added to facilityGroups.
                HotelFilterGroup facilityGroup = new HotelFilterGroup();
                facilityGroup.setTitle(jsonObject.optString("title"));
                facilityGroup.setType(jsonObject.optInt("type"));
                // itemList holds the brand categories, brandList holds the brands, and each brand
                // points at its category through parent.
                JSONArray supJsonArray = jsonObject.optJSONArray("itemList");

                JSONArray subJsonArray = jsonObject.optJSONArray("brandList");
                List<HotelFilterNode> subList = new ArrayList<HotelFilterNode>();
                if (subJsonArray!=null){
                    int subCount = subJsonArray.length();
                    for (int i = 0; i < subCount; i++){
                        JSONObject subJsonObject = subJsonArray.getJSONObject(i);
                        if (subJsonObject==null){
                            continue;
                        }
                        HotelFilterNode subNode = new HotelFilterNode();
                        subNode.setId(subJsonObject.optInt("id"));
                        subNode.setName(subJsonObject.optString("name"));
                        // The parent category id is kept in type so the brands can be grouped by
                        // it below.
                        subNode.setType(subJsonObject.optInt("parent"));
                        subNode.setExtra(subJsonObject.optInt("biz"));
                        subList.add(subNode);
                    }
                }
                // Groups brands by parent id, keeping their original order within each category.
                // Example: brands A (parent 1), B (parent 2), C (parent 1) give 1 -> [A, C] and 2
                // -> [B].
                Map<Integer,List<HotelFilterNode>> stringListMap = new HashMap<>();
                for (HotelFilterNode hotelFilterNode : subList) {
                    if (stringListMap.get(hotelFilterNode.getType())!=null){
                        List<HotelFilterNode> nodeList = stringListMap.get(hotelFilterNode.getType());
                        nodeList.add(hotelFilterNode);
                        stringListMap.put(hotelFilterNode.getType(),nodeList);
                    }else {
                        List<HotelFilterNode> nodeList = new ArrayList<>();
                        nodeList.add(hotelFilterNode);
                        stringListMap.put(hotelFilterNode.getType(), nodeList);
                    }
                }
                List<HotelFilterNode> supSubList = new ArrayList<HotelFilterNode>();
                if (supJsonArray!=null){
                    int supSubCount = supJsonArray.length();
                    for (int i = 0; i < supSubCount; i++){
                        JSONObject subJsonObject = supJsonArray.getJSONObject(i);
                        if (subJsonObject==null){
                            continue;
                        }
                        HotelFilterNode subNode = new HotelFilterNode();
                        subNode.setId(subJsonObject.optInt("id"));
                        subNode.setName(subJsonObject.optString("name"));
                        // Each category takes the brands whose parent equals its id; a category
                        // with no matching brand gets null, not an empty list. With the map above,
                        // a category with id 5 would get null.
                        subNode.setItemList(stringListMap.get(subNode.getId()));
                        supSubList.add(subNode);
                    }
                }
                //品牌为全部的数据
                HotelFilterNode hotelFilterNode = new HotelFilterNode();
                // This node with fixed id 3 holds every brand and is appended after all
                // categories, so it is always last and exists even when both arrays are absent.
                // Its brand nodes are the same objects that also sit in their categories.
                hotelFilterNode.setName("全部品牌");
                hotelFilterNode.setId(3);
                hotelFilterNode.setItemList(subList);
                supSubList.add(hotelFilterNode);

                facilityGroup.setItemList(supSubList);
                this.facilityGroups.add(facilityGroup);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // 8 特色主题
        if (getJsonObject().optJSONObject("featureData")!=null){
            // Mapped whole, keeping whatever type the JSON gives.
            HotelFilterGroup featureGroup = JsonTools.getBean(getJsonObject().optJSONObject("featureData").toString(),HotelFilterGroup.class);
            if (featureGroup!=null){
                this.facilityGroups.add(featureGroup);
            }
        }
        // 9 酒店设施
        if (getJsonObject().optJSONObject("faclityData")!=null){
            HotelFilterGroup faclityGroup = JsonTools.getBean(getJsonObject().optJSONObject("faclityData").toString(),HotelFilterGroup.class);
            if (faclityGroup!=null){
                // type is overwritten with 10 after mapping, whatever the JSON held.
                faclityGroup.setType(10);
                this.facilityGroups.add(faclityGroup);
            }
        }
        // 10 早餐，床 数据
        try{
            if (getJsonObject().optJSONObject("bedAndBreadFastData")!=null){
                JSONObject jsonObject = getJsonObject().optJSONObject("bedAndBreadFastData");
                HotelFilterGroup bedAndBreakGroup = new HotelFilterGroup();
                bedAndBreakGroup.setTitle(jsonObject.optString("title"));
                // The type is fixed at 11 instead of being read from the JSON.
                bedAndBreakGroup.setType(11);
                JSONArray subJsonArray = jsonObject.optJSONArray("bedAndBreadFastList");
                List<HotelFilterNode> subList = new ArrayList<HotelFilterNode>();
                if (subJsonArray!=null){
                    int subCount = subJsonArray.length();
                    for (int i = 0; i < subCount; i++){
                        JSONObject subJsonObject = subJsonArray.getJSONObject(i);
                        if (subJsonObject==null){
                            continue;
                        }
                        HotelFilterNode subNode = new HotelFilterNode();
                        // The node id comes from the entry's type key; its children come from
                        // faclityList, each with id and name.
                        subNode.setId(subJsonObject.optInt("type"));
                        subNode.setName(subJsonObject.optString("name"));
                        List<HotelFilterNode> childList = new ArrayList<>();
                        JSONArray third = subJsonObject.optJSONArray("faclityList");
                        if (third != null) {
                            int nodeCount = third.length();
                            for (int j = 0; j < nodeCount; j++){
                                JSONObject thirdJsonObject = third.getJSONObject(j);
                                if (thirdJsonObject==null){
                                    continue;
                                }
                                HotelFilterNode thirdNode = new HotelFilterNode();

                                thirdNode.setId(thirdJsonObject.optInt("id"));
                                thirdNode.setName(thirdJsonObject.optString("name"));
                                childList.add(thirdNode);
                            }
                        }
                        subNode.setItemList(childList);
                        subList.add(subNode);
                    }
                }
                bedAndBreakGroup.setItemList(subList);
                this.facilityGroups.add(bedAndBreakGroup);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // 11 点评
        if (getJsonObject().optJSONObject("scoreData")!=null){
            // Mapped whole, like the zone and feature sections.
            HotelFilterGroup scoreGroup = JsonTools.getBean(getJsonObject().optJSONObject("scoreData").toString(),HotelFilterGroup.class);
            if (scoreGroup!=null){
                this.facilityGroups.add(scoreGroup);
            }
        }
    }

    /**
     * Builds flat nodes from the array under key: id from sid, name from sName, plus type, code
     * and, when present, geoList mapped to GeoItemModel beans. A missing key gives an empty list.
     * If an element throws, the catch keeps the nodes read so far and returns them, so the calling
     * section gets a partial list rather than an exception.
     */
    private List<HotelFilterNode> parseNodes(JSONObject parent, String key){
        List<HotelFilterNode> subList = new ArrayList<HotelFilterNode>();
        try{
            JSONArray subJsonArray = parent.optJSONArray(key);
            if (subJsonArray!=null){
                int subCount = subJsonArray.length();
                for (int i = 0; i < subCount; i++){
                    JSONObject subJsonObject = subJsonArray.getJSONObject(i);
                    if (subJsonObject==null){
                        continue;
                    }
                    HotelFilterNode subNode = new HotelFilterNode();
                    subNode.setId(subJsonObject.optInt("sid"));
                    subNode.setType(subJsonObject.optInt("type"));
                    subNode.setCode(subJsonObject.optString("code"));
                    JSONArray geoJsonArray = subJsonObject.optJSONArray("geoList");
                    if (geoJsonArray != null){
                        subNode.setGeoList(JsonTools.getBeanList(geoJsonArray.toString(), GeoItemModel.class));
                    }
                    subNode.setName(subJsonObject.optString("sName"));
                    subList.add(subNode);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return subList;
    }

    /**
     * Returns the parsed object, re-parsing jsonText when the field is null. If that parse throws,
     * an empty JSONObject is stored and returned, so a parse failure surfaces as an object with no
     * sections.
     */
    public JSONObject getJsonObject() {
        if(jsonObject == null){
            try {
                jsonObject = new JSONObject(jsonText);
            } catch (Exception e) {
                jsonObject = new JSONObject();
            }
        }
        return jsonObject;
    }

    /**
     * Returns the live list, not a copy, so changes made by the caller alter this model.
     */
    public List<HotelFilterGroup> getLocationGroups() {
        return locationGroups;
    }
    public List<HotelFilterGroup> getFacilityGroups() {
        return facilityGroups;
    }

}
