/*
 * Backs an expandable list of flight fuzzy-search results: each group is one result item, and its
 * children are that item's sub-items. setResult replaces the shared items list, falling back to a
 * single placeholder row when nothing came back, and records the search keyword that every title
 * builder later highlights. getGroupView and getChildView reuse recycled rows, then pick the tag
 * text, tag background, title and distance by switching on the item's type code (0 to 5). A
 * child's title is chosen by its group's type. setResult only changes the list and does not notify
 * the view itself.
 */
package com.zt.flight.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.res.ResourcesCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.zt.base.utils.AppViewUtil;
import com.zt.base.utils.PubFun;
import com.zt.base.utils.ThemeUtil;
import com.zt.flight.R;
import com.zt.flight.model.FlightFuzzySearchItem;
import com.zt.flight.model.FlightFuzzySearchResult;

import java.util.ArrayList;
import java.util.List;

public class FuzzySearchAdapter extends BaseExpandableListAdapter {

  /**
   * Shared placeholder shown as the only group when a search yields nothing. isSelectable
   * recognises it by identity, so it must stay this single instance.
   */
  private static final FlightFuzzySearchItem NO_RESULT_ITEM = new FlightFuzzySearchItem();

  static {
    NO_RESULT_ITEM.setName("没有结果");
    // Type -1000 matches no case in the type switches, so this row gets an empty tag (hidden), the
    // fallback tag background and its plain name as title.
    NO_RESULT_ITEM.setType(-1000);
  }

  private final Context context;
  private final LayoutInflater inflater;
  private final int otherTagBackground;
  private final int regionTagBackground;
  private final int grayColor;
  private final int mainColor;
  private final ForegroundColorSpan grayColorSpan;
  private final ForegroundColorSpan mainColorSpan;

  private final List<FlightFuzzySearchItem> items = new ArrayList<>();

  /**
   * Set only by setResult with a non-null result; a null result leaves the previous keyword in
   * place.
   */
  private String keyword;

  public FuzzySearchAdapter(Context context) {
    super();
    this.context = context;
    inflater = LayoutInflater.from(context);
    // The tag background for types 3 to 5 is resolved from a theme attribute, so it follows the
    // active theme; types 0 to 2 use a fixed drawable resource.
    otherTagBackground = ThemeUtil.getAttrsId(context, R.attr.bg_ty_green_zx_blue_four_oval);
    regionTagBackground = R.drawable.bg_orange_four_oval;
    grayColor = ResourcesCompat.getColor(context.getResources(), R.color.gray_4, null);
    // mainColor comes from the current theme attribute, while grayColor is a fixed color resource.
    mainColor = ThemeUtil.getAttrsColor(context, R.attr.main_color);

    // Spans are built once here and reused for every title this adapter produces.
    grayColorSpan = new ForegroundColorSpan(grayColor);
    mainColorSpan = new ForegroundColorSpan(mainColor);
  }

  @Override
  public Object getChild(int groupPosition, int childPosition) {
    return getChildItem(groupPosition, childPosition);
  }

  @Override
  public Object getGroup(int groupPosition) {
    return getGroupItem(groupPosition);
  }

  public void setResult(FlightFuzzySearchResult result) {
    // Clearing first means a repeated call replaces the results rather than appending to them.
    clearItems();
    List<FlightFuzzySearchItem> resultItems = null;
    if (result != null) {
      resultItems = result.getItems();
      keyword = result.getKeyword();
    }
    // Both a null result and an empty item list end here, giving one placeholder group.
    if (PubFun.isEmpty(resultItems)) {
      items.add(NO_RESULT_ITEM);
    } else {
      items.addAll(resultItems);
    }
  }

  /** A row can be picked when it stands for a city: not the no-result row, and it carries a city code. */
  public boolean isSelectable(FlightFuzzySearchItem item) {
    return item != NO_RESULT_ITEM && !TextUtils.isEmpty(item.getCityCode());
  }

  public void clearItems() {
    items.clear();
  }

  @Override
  public int getGroupCount() {
    return items.size();
  }

  @Override
  public int getChildrenCount(int groupPosition) {
    // Reads the sub-item list directly, so every group item, the placeholder included, needs a
    // non-null sub-item list.
    return items.get(groupPosition).getSubItems().size();
  }

  public FlightFuzzySearchItem getGroupItem(int groupPosition) {
    return items.get(groupPosition);
  }

  public FlightFuzzySearchItem getChildItem(int groupPosition, int childPosition) {
    return getGroupItem(groupPosition).getSubItems().get(childPosition);
  }

  @Override
  public long getGroupId(int groupPosition) {
    // Ids are just positions and hasStableIds returns false, so ids say nothing about item
    // identity across setResult calls.
    return groupPosition;
  }

  @Override
  public long getChildId(int groupPosition, int childPosition) {
    return childPosition;
  }

  @Override
  public boolean hasStableIds() {
    return false;
  }

  @Override
  public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
    if (convertView == null) {
      // Inflated only when no recycled row is offered. Each view's state is set below, so
      // leftovers from a previously shown item are overwritten.
      convertView = inflater.inflate(R.layout.list_item_fuzzy_search_group, parent, false);
    }
    FlightFuzzySearchItem item = getGroupItem(groupPosition);
    CharSequence groupTitle = getGroupTitle(item);
    TextView typeView = convertView.findViewById(R.id.fuzzy_search_type_tag);
    typeView.setBackgroundResource(getGroupTagBackground(item));
    // Types outside 0 to 5 give an empty title, which hides the tag rather than showing an empty
    // badge.
    if (TextUtils.isEmpty(groupTitle)) {
      typeView.setVisibility(View.GONE);
    } else {
      typeView.setVisibility(View.VISIBLE);
      typeView.setText(groupTitle);
    }

    // 距离文字
    CharSequence distanceText = getDistanceText(item);
    AppViewUtil.setText(convertView, R.id.fuzzy_search_distance, distanceText);
    // 分组标题
    CharSequence cityTitle = getGroupAirportText(item);
    AppViewUtil.setText(convertView, R.id.fuzzy_search_airport_name, cityTitle);
    // Airport (type 3) and type 5 rows that carry a city name get a white background; every other
    // row gets the gray_fa color.
    if (showsCityTag(item)) {
      convertView.setBackgroundColor(Color.WHITE);
    } else {
      convertView.setBackgroundColor(ResourcesCompat.getColor(context.getResources(), R.color.gray_fa, null));
    }
    return convertView;
  }

  /**
   * 分组类型标签文字
   */
  CharSequence getGroupTitle(FlightFuzzySearchItem item) {
    String title;
    // Types 4 and 5 share the same label; any other value, such as the placeholder's -1000, yields
    // an empty string.
    switch (item.getType()) {
      case 0:
        title = "景点";
        break;
      case 1:
        title = "国家";
        break;
      case 2:
        title = "省份";
        break;
      case 3:
        title = "机场";
        break;
      case 4:
      case 5:
        title = "城市";
        break;
      default:
        title = "";
        break;
    }
    return title;
  }

  /**
   * 分组标签背景
   */
  int getGroupTagBackground(FlightFuzzySearchItem item) {
    int resId = -1;
    switch (item.getType()) {
      case 3:
        // fall through
      case 4:
        // fall through
      case 5:
        resId = otherTagBackground;
        break;
      case 0:
        // fall through
      case 1:
        // fall through
      case 2:
        resId = regionTagBackground;
        break;
    }
    // The -1 sentinel survives only for types outside 0 to 5, which then fall back to
    // otherTagBackground; for example, type 7 gets the same background as type 3.
    return resId != -1 ? resId : otherTagBackground;
  }

  /**
   * 分组名称标题
   */
  CharSequence getGroupAirportText(FlightFuzzySearchItem item) {
    CharSequence text;
    // Each case builds a styled spannable from different item fields; the default, reached by the
    // placeholder, shows the bare name without styling.
    switch (item.getType()) {
      case 0:
        // 景点
        text = getCityNameWithCountry(item);
        break;
      case 1:
        // 国家
        text = getCountryTitle(item);
        break;
      case 2:
        // 省份
        text = getProvinceTitle(item);
        break;
      case 3:
        // 机场
        text = getAirportGroupTitle(item);
        break;
      case 4:
        // fall through
      case 5:
        // 城市
        text = getCityGroupTitle(item);
        break;
      default:
        text = item.getName();
        break;
    }
    return text;
  }

  /**
   * 在标题中高亮搜索关键字
   */
  void highlightKeyword(SpannableStringBuilder editable, String text) {
    // Only the first occurrence is colored, and offsets found in text are applied to editable, so
    // every caller passes a prefix of the builder's content. Example: keyword "上海" in "上海 浦东"
    // starts at 0, so indices 0 to 2 get mainColorSpan.
    int start = text.indexOf(keyword);
    if (start >= 0) {
      editable.setSpan(mainColorSpan, start, start + keyword.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    }
  }

  /**
   * 景点、省份——名称+国家
   */
  CharSequence getCityNameWithCountry(FlightFuzzySearchItem item) {
    StringBuilder builder = new StringBuilder();
    String cityName = item.getName();
    builder.append(cityName)
           .append(" ")
           .append(item.getCountry());
    SpannableStringBuilder editable = new SpannableStringBuilder(builder);
    // Only the name is gray; the country after the space keeps the view's default color.
    editable.setSpan(grayColorSpan, 0, cityName.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    highlightKeyword(editable, cityName);
    return editable;
  }

  /**
   * 国家——名称
   */
  CharSequence getCountryTitle(FlightFuzzySearchItem item) {
    String title = item.getName();
    SpannableStringBuilder editable = new SpannableStringBuilder(title);
    // The whole country name is gray before the keyword span is laid over it.
    editable.setSpan(grayColorSpan, 0, title.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    highlightKeyword(editable, title);
    return editable;
  }

  /**
   * 省份
   */
  CharSequence getProvinceTitle(FlightFuzzySearchItem item) {
    // Provinces render exactly like scenic spots: name, then country.
    return getCityNameWithCountry(item);
  }

  /**
   * 机场——城市名称+机场名称+国家+机场代码
   */
  CharSequence getAirportGroupTitle(FlightFuzzySearchItem item) {
    StringBuilder builder = new StringBuilder();
    // 前半部分为灰色
    builder.append(item.getCityName())
           .append(" ")
           .append(item.getAirportName());
    // The length of "city airport" marks where the gray part ends; the country and code appended
    // next stay uncolored.
    int startLength = builder.length();
    String grayText = builder.toString();
    builder.append(" ")
           .append(item.getCountry())
           .append(" ")
           .append(item.getAirportCode());
    SpannableStringBuilder editable = new SpannableStringBuilder(builder);
    editable.setSpan(grayColorSpan, 0, startLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    highlightKeyword(editable, grayText);
    return editable;
  }

  /**
   * 城市——城市名称+国家+城市代码
   */
  CharSequence getCityGroupTitle(FlightFuzzySearchItem item) {
    StringBuilder builder = new StringBuilder();
    String cityName = item.getCityName();
    // 城市名称为灰色
    builder.append(cityName)
           .append(" ")
           .append(item.getCountry())
           .append(" ")
           .append(item.getCityCode());
    SpannableStringBuilder editable = new SpannableStringBuilder(builder);
    // Only the city name is grayed and searched for the keyword; the country and city code follow
    // in the default color.
    editable.setSpan(grayColorSpan, 0, cityName.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    highlightKeyword(editable, cityName);
    return editable;
  }

  CharSequence getDistanceText(FlightFuzzySearchItem item) {
    CharSequence distanceText = "";
    // A distance of zero or less gives an empty string, so the distance view shows nothing for
    // such items.
    if (item.getDistance() > 0) {
      StringBuilder distanceBuilder = new StringBuilder();
      distanceBuilder.append(PubFun.subZeroAndDot(item.getDistance()))
                     .append("KM");
      distanceText = distanceBuilder;
    }
    return distanceText;
  }

  public boolean showsCityTag(FlightFuzzySearchItem item) {
    int type = item.getType();
    // getGroupView uses this only to choose the row's background color.
    return (type == 3
        || type == 5)
        && !TextUtils.isEmpty(item.getCityName());
  }

  @Override
  public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
    if (convertView == null) {
      convertView = inflater.inflate(R.layout.list_item_fuzzy_search_child, parent, false);
    }
    // The group item is fetched only for its type, which decides the child title format below.
    FlightFuzzySearchItem groupItem = getGroupItem(groupPosition);
    FlightFuzzySearchItem childItem = getChildItem(groupPosition, childPosition);
    // 附近的项显示附近标签，其余显示子项标签
    AppViewUtil.setVisibility(convertView, R.id.fuzzy_search_type_nearby_tag, childItem.isNearby() ? View.VISIBLE : View.GONE);
    AppViewUtil.setVisibility(convertView, R.id.fuzzy_search_sub_item_tag, !(childItem.isNearby()) ? View.VISIBLE : View.GONE);

    // 距离文字
    CharSequence distanceText = getDistanceText(childItem);
    AppViewUtil.setText(convertView, R.id.fuzzy_search_child_distance, distanceText);
    // 子项标题
    CharSequence cityTitle = getChildTitle(groupItem.getType(), childItem);
    AppViewUtil.setText(convertView, R.id.fuzzy_search_child_airport_name, cityTitle);
    return convertView;
  }

  CharSequence getChildTitle(int groupType, FlightFuzzySearchItem item) {
    CharSequence text;
    // Group types 1 and 2 give "city code" children; 0, 3, 4 and 5 give "city airport code"
    // children; other group types show the child's plain name.
    switch (groupType) {
      case 0:
        text = getAirportChildTitle(item);
        break;
      case 1:
        text = getCityChildTitle(item);
        break;
      case 2:
        text = getProvinceChildTitle(item);
        break;
      case 3:
        text = getAirportTypeChildTitle(item);
        break;
      case 4:
      case 5:
        text = getCityTypeChildTitle(item);
        break;
      default:
        text = item.getName();
        break;
    }
    return text;
  }

  /**
   * 机场——城市名称+机场名称+机场代码
   */
  CharSequence getAirportChildTitle(FlightFuzzySearchItem item) {
    StringBuilder builder = new StringBuilder();
    // 前半部分为灰色
    builder.append(item.getCityName())
           .append(" ")
           .append(item.getAirportName());
    // Same gray-prefix pattern as getAirportGroupTitle but without the country: for example, "上海
    // 虹桥" is gray and the airport code after it is not.
    int startLength = builder.length();
    String grayText = builder.toString();
    builder.append(" ")
           .append(item.getAirportCode());
    SpannableStringBuilder editable = new SpannableStringBuilder(builder);
    editable.setSpan(grayColorSpan, 0, startLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    highlightKeyword(editable, grayText);
    return editable;
  }

  /**
   * 城市——城市名称+城市代码
   */
  CharSequence getCityChildTitle(FlightFuzzySearchItem item) {
    StringBuilder builder = new StringBuilder();
    String cityName = item.getCityName();
    // 城市名称为灰色
    builder.append(cityName)
           .append(" ")
           .append(item.getCityCode());

    SpannableStringBuilder editable = new SpannableStringBuilder(builder);
    editable.setSpan(grayColorSpan, 0, cityName.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    highlightKeyword(editable, cityName);
    return editable;
  }

  /**
   * 省份分组的子项
   */
  CharSequence getProvinceChildTitle(FlightFuzzySearchItem item) {
    return getCityChildTitle(item);
  }

  /**
   * 机场分组的子项
   */
  CharSequence getAirportTypeChildTitle(FlightFuzzySearchItem item) {
    return getAirportChildTitle(item);
  }

  /**
   * 城市分组的子项
   */
  CharSequence getCityTypeChildTitle(FlightFuzzySearchItem item) {
    // City-type groups list their children in the airport format, the same as
    // getAirportTypeChildTitle.
    return getAirportChildTitle(item);
  }

  @Override
  public boolean isChildSelectable(int groupPosition, int childPosition) {
    // Every child reports selectable here; isSelectable is the separate check for whether a row
    // stands for a city.
    return true;
  }
}
