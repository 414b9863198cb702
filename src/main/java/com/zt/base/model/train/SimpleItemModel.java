/*
 * Holds one display item (title, description, image and a button) and classifies its button by
 * exact string matches. Each is*Action method compares button_callback against one private key,
 * and isButtonBlueBg compares button_background against one colour key. The constant is always the
 * receiver of equals, so a null field gives false instead of throwing. The keys are all different,
 * so at most one action test is true for a given callback.
 */
package com.zt.base.model.train;

import java.io.Serializable;

public class SimpleItemModel implements Serializable {
	private static final long serialVersionUID = 1L;

	private String title;
	private String describe;
	private String image;
	private String button_text;
	/**
	 * Read only by the is*Action methods. The match is exact and case-sensitive, so surrounding
	 * spaces or a different case match no action.
	 */
	private String button_callback;
	/**
	 * Only isButtonBlueBg reads this field; any other value, or null, is treated as not blue.
	 */
	private String button_background;
	/**
	 * Defaults to false when never set, so the button starts disabled unless a value is supplied.
	 */
	private boolean button_enable;

	/**
	 * These keys are private, so callers can test a callback only through the methods below and
	 * never compare strings themselves.
	 */
	private static final String KEY_MONITOR = "key_monintor";// 查看监控
    private static final String KEY_SERVICE_MONITOR = "key_servicemonintor";// 开通监控
    private static final String KEY_CLOUD_ROB = "key_cloud_rob";// 我要抢票
    private static final String KEY_DG = "key_dg";// 点个
    private static final String KEY_PS = "key_ps";// 派送
    private static final String KEY_ZL = "key_zl";// 名额转让
    private static final String BLUE_BACK_COLOR = "blue";

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescribe() {
		return describe;
	}

	public void setDescribe(String describe) {
		this.describe = describe;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getButton_text() {
		return button_text;
	}

	public void setButton_text(String button_text) {
		this.button_text = button_text;
	}

	public String getButton_callback() {
		return button_callback;
	}

	public void setButton_callback(String button_callback) {
		this.button_callback = button_callback;
	}

	public String getButton_background() {
		return button_background;
	}

	public void setButton_background(String button_background) {
		this.button_background = button_background;
	}

    public boolean isButton_enable() {
        return button_enable;
    }

    public void setButton_enable(boolean button_enable) {
        this.button_enable = button_enable;
    }

    //查看监控Action
	public boolean isMonitorAction() {
		// Null-safe: with no callback set, this and every other action test return false.
		return KEY_MONITOR.equals(button_callback);
	}

	//开通监控Action
    public boolean isCloudMonitorAction() {
        return KEY_SERVICE_MONITOR.equals(button_callback);
    }

    //抢票Action
    public boolean isCloudRobAction() {
        return KEY_CLOUD_ROB.equals(button_callback);
    }

    //点个Action
    public boolean isDGAction() {
        return KEY_DG.equals(button_callback);
    }

    //派送Action
    public boolean isPSAction() {
        return KEY_PS.equals(button_callback);
    }

	//名额转让
    public boolean isZLAction() {
        return KEY_ZL.equals(button_callback);
    }

	//蓝色按钮
    public boolean isButtonBlueBg() {
        // A value such as "Blue" or " blue" returns false because equals ignores neither case nor
        // spaces.
        return BLUE_BACK_COLOR.equals(button_background);
	}
}
