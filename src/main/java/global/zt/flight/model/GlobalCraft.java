/*
 * Serializable aircraft type record whose two helpers turn the numeric craftKind into text: 1, 2
 * and 3 mean large, medium and small, and any other value adds nothing.
 */
package global.zt.flight.model;

import com.zt.base.utils.StringUtil;

import java.io.Serializable;

/**
 * 机型信息
 *
 */
public class GlobalCraft implements Serializable {
	private static final long serialVersionUID = 1L;

	private String craftType;//飞机型号编号
	private String craftName;//飞机型号名
	private int widthLevel;//飞机宽窄体
	private int craftKind;//机型大小 1 大
	private int minSeat;//最小座位数
	private int maxSeat;//最大座位数

	/**
	 * 获取是大、中、小飞机
	 */
	public String getCraftSizeStr() {
		// Returns the size word alone for kinds 1 to 3; 0 and every unlisted value give an empty
		// string.
		String craftSizeStr = "";
		switch (craftKind) {
			case 0:
				craftSizeStr = "";
				break;
			case 1:
				craftSizeStr = "大";
				break;
			case 2:
				craftSizeStr = "中";
				break;
			case 3:
				craftSizeStr = "小";
				break;
			default:
				craftSizeStr = "";
				break;
		}
		return craftSizeStr;
	}

	/**
	 * 获取配置的机型信息
	 */
	public String getCraftDisplayStr() {
		// Builds the craft name, or nothing when StringUtil finds it empty, followed by the size
		// in parentheses. Example: name X with craftKind 1 gives X(大), while craftKind 0 or 4
		// gives just X.
		StringBuilder stringBuffer = new StringBuilder();
		stringBuffer.append(StringUtil.strIsNotEmpty(craftName) ? craftName : "");
		switch (craftKind) {
			//大飞机
			case 1: {
				stringBuffer.append("(").append("大").append(")");
			}
			break;
			//中飞机
			case 2: {
				stringBuffer.append("(").append("中").append(")");
			}
			break;
			//小飞机
			case 3: {
				stringBuffer.append("(").append("小").append(")");
			}
			break;
		}
		return stringBuffer.toString();
	}

	public String getCraftType() {
		return craftType;
	}

	public void setCraftType(String craftType) {
		this.craftType = craftType;
	}

	public String getCraftName() {
		return craftName;
	}

	public void setCraftName(String craftName) {
		this.craftName = craftName;
	}

	public int getWidthLevel() {
		return widthLevel;
	}

	public void setWidthLevel(int widthLevel) {
		this.widthLevel = widthLevel;
	}

	public int getCraftKind() {
		return craftKind;
	}

	public void setCraftKind(int craftKind) {
		this.craftKind = craftKind;
	}

	public int getMinSeat() {
		return minSeat;
	}

	public void setMinSeat(int minSeat) {
		this.minSeat = minSeat;
	}

	public int getMaxSeat() {
		return maxSeat;
	}

	public void setMaxSeat(int maxSeat) {
		this.maxSeat = maxSeat;
	}

}
