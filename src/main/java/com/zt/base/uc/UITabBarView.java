/*
 * Builds a horizontal tab bar from a list of TabEntity items, with one evenly weighted Button per
 * item. Each button shows a top icon and a label, and switches between a default look and a
 * selected look. A button's id is its position in the list, and selection, resetCurrentTabButton,
 * selectItem and the click handler all use that id to find the matching TabEntity. The fields
 * selection and currTabButton track the one highlighted tab: a click or selectItem restyles the
 * old tab to default and the new one to selected. Styling setters only affect buttons created
 * after they are called, so call them before addRadion or setData.
 */
package com.zt.base.uc;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zt.base.model.TabEntity;
import com.zt.base.utils.PubFun;

import java.util.ArrayList;

/**
 * 底部选项卡下标 使用方法：xml添加 
 * <UITabBarView
 android:id="@+id/tabBar"
 android:layout_width="match_parent"
 android:layout_height="wrap_content"
 />
 1、调用addRadion()方法添加 TabEntity类的实体
 2、调用 setData( int[] defaultBgs, int[] selectBgs ,String[]
 texts );方法
 * 
 */
public class UITabBarView extends LinearLayout {

	private int selectTxtColor =Color.parseColor("#fc6e51");// 选中字体的颜色值
	private int defalultTxtColor = Color.parseColor("#666666");// 未选中字体的颜色值
	private int textSize = 12 ;// 按钮文字的 字体大小 
	private boolean isWeight = false;//是否平均水平或垂直分配
	/**
	 * Index of the highlighted tab; it also decides which button is drawn as selected when the bar
	 * is built.
	 */
	private int selection = 0; //当前选中的菜单
	private Button currTabButton;
	/**
	 * Button height in pixels; 0 means WRAP_CONTENT.
	 */
	private int itemHeight = 0;
	private ArrayList<TabEntity> radioEntities;
	
	/** 父容器的事件监听 */
	private RadioButtonClickListener radioButtonClickListener;
	public UITabBarView(Context context) {
		super(context);
		this.setOrientation(LinearLayout.HORIZONTAL);
	}
	
	public UITabBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setOrientation(LinearLayout.HORIZONTAL);
	}
   /**
    *  根据Radin实体列表动态生成按钮
    *  radionData 参数列表
    */
	public  void addRadion(ArrayList<TabEntity> radionData){
		// The list is kept so that later selection changes can look up entities by button id.
		// Buttons are appended after any existing children, and a null or empty list adds none.
		this.radioEntities = radionData;
		if (radionData != null) {
			int itemCount = radionData.size();
			if (itemCount > 0) {
				// 根据数据生成多个按钮
				for (int k = 0; k < itemCount; k++) {
					TabEntity radioEntity = radionData.get(k);
					this.addView(this.createRadioButton(radioEntity, k));
				}
			}
		}
		
	 }
	
	/**
	 * 根据实体生成按钮 
	 */
	private View createRadioButton(TabEntity radioEntity,int key){
		// Each wrapper cell gets weight 1, so the cells split the bar's width evenly, with a 2 px
		// right gap after each one.
		LayoutParams laParam= new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		laParam.weight = 1;
		laParam.rightMargin = 2 ;
		laParam.gravity = Gravity.CENTER ;
		

		RelativeLayout rlayBtn = new RelativeLayout(getContext());
		rlayBtn.setLayoutParams(laParam);
		
		
		// With isWeight set, the button fills its cell; otherwise it sizes to its content and sits
		// centered in the cell.
		int weightWidth = isWeight ?   LayoutParams.MATCH_PARENT: LayoutParams.WRAP_CONTENT;

		int height = itemHeight!=0 ? itemHeight: LayoutParams.WRAP_CONTENT;
		RelativeLayout.LayoutParams reLyParam= new RelativeLayout.LayoutParams(
				weightWidth, height);
		reLyParam.addRule(RelativeLayout.CENTER_IN_PARENT);
		
		Button tabButton = new Button(getContext());
		
		PubFun.setViewBackground(tabButton, null);
		
		// The id equals the list index k, which resetCurrentTabButton, selectItem and the click
		// handler use to index radioEntities.
		tabButton.setId(key);
		
		if (selection == key) {// 设置默认选择哪个按钮
			Drawable drawable = getResources().getDrawable(radioEntity.getSelectbg());
			// setCompoundDrawables draws nothing without bounds, so the drawable is first sized to
			// its minimum width and height.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			tabButton.setCompoundDrawables(null, drawable, null, null);
			tabButton.setTextColor(selectTxtColor);
			currTabButton = tabButton;
		} else {
			Drawable drawable = getResources().getDrawable(radioEntity.getDefaultbg());
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			tabButton.setCompoundDrawables(null, drawable, null, null);
			tabButton.setTextColor(defalultTxtColor);
		}
		tabButton.setTextSize(textSize);
		tabButton.setText(radioEntity.getItemTxt());
		
		tabButton.setOnClickListener(new ButtonClickListener(radioEntity,tabButton));
		
		rlayBtn.addView(tabButton, reLyParam);
		
		return rlayBtn;
	}
	
	// 重设默认的 选中按电状态
	public void resetCurrentTabButton() {
		if(currTabButton!=null){
			// Looks up the entity by the current button's id, which is its list index, to restore
			// that tab's default icon and text color.
			TabEntity resetEntity = this.radioEntities.get(this.currTabButton.getId());
			Drawable defaultDrawable = getResources().getDrawable(resetEntity.getDefaultbg());
			defaultDrawable.setBounds(0, 0, defaultDrawable.getMinimumWidth(), defaultDrawable.getMinimumHeight());
			currTabButton.setCompoundDrawables(null, defaultDrawable, null, null);
			currTabButton.setTextColor(this.defalultTxtColor);
		}
	}
	
	/**
	 * Highlights the tab at index without calling the RadioButtonClickListener, unlike a click.
	 * The index must be a valid child position, because that child is cast to the RelativeLayout
	 * that wraps the Button.
	 */
	public void selectItem(int index){
		resetCurrentTabButton();
		RelativeLayout rLayout = (RelativeLayout)this.getChildAt(index);
		Button childButton = (Button) rLayout.getChildAt(0);
		
		TabEntity resetEntity = this.radioEntities.get(childButton.getId());
		Drawable selectDrawable = getResources().getDrawable(resetEntity.getSelectbg());
		selectDrawable.setBounds(0, 0, selectDrawable.getMinimumWidth(), selectDrawable.getMinimumHeight());
		childButton.setCompoundDrawables(null, selectDrawable, null, null);
		childButton.setTextColor(selectTxtColor);
		currTabButton = childButton ;
		selection = childButton.getId();
	}

	// ******************************内部接口**************************************
	/**
	 * 按钮点击监听
	 */
	public class ButtonClickListener implements View.OnClickListener {
		Button tabButton ;
		TabEntity radioEntity ;
		public ButtonClickListener( TabEntity radioEntity,Button button ){
			this.tabButton = button ;
			this.radioEntity = radioEntity ;
		}
		

		public void onClick(View view) {
			// Clicking the tab that is already selected does nothing and fires no callback.
			if (tabButton.getId() != selection) {
				// 设置按钮状态颜色
				
				resetCurrentTabButton();
				Drawable drawable = getResources().getDrawable(radioEntity.getSelectbg());
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				tabButton.setCompoundDrawables(null, drawable, null, null);
				tabButton.setTextColor(selectTxtColor);
				
				

				currTabButton = tabButton;
				selection = tabButton.getId();

				// 按钮点击事件处理

				if (radioButtonClickListener != null) {
					// The listener receives the button id, which is the tab's index in the list.
					radioButtonClickListener.itemClick(tabButton.getId());
				}
			}

		}
	}
	

	/**
	 * 按钮的点击监听接口
	 * 
	 */
	public interface RadioButtonClickListener {
		/**
		 * 按钮选项点击事件 参数1:按钮的 id 值
		 */
		public abstract void itemClick(int id);
	}

	// ***********************************自定义**********************************************
	public void setRadioButtonClickListener(
			RadioButtonClickListener radioButtonClickListener) {
		this.radioButtonClickListener = radioButtonClickListener;
	}
	
	/**
	 * 设置选择项文字的 颜色值
	 */
	public void setSelectTxtColor(int selectTxtColor){
		this.selectTxtColor = selectTxtColor ;
	}
	
	/**
	 * 设置未选中项文字的 颜色值
	 */
	public void setDefalultTxtColor(int defalultTxtColor){
		this.defalultTxtColor = defalultTxtColor ;
	}
	
	/**
	 * 按钮大小均分 
	 * true 使用平均值
	 * 父布局线性垂直或水平 需渲染按钮的大小
	 */
	public void setWeight( boolean isWeight){
		this.isWeight = isWeight ;
	}
	/**
	 * 当前选中值 
	 */
	
	public void setSelection(int selection){
		// Only stores the index; existing buttons are not restyled, so call this before building
		// the bar, or use selectItem afterwards.
		this.selection = selection ;
	}
	
	/**
	 * 设置单个按钮的高度　
	 */
	public void setItemHeight( int itemHeight ){
		this.itemHeight = itemHeight ;
	}

	public void setData(int[] imageIds ,int[] selectImageIds,String[] itemTxt){
		// The count comes from the labels when they are given, otherwise from the default icons;
		// if both are null, no tabs are built. For example, three labels with three icon pairs
		// give three entities.
		int len = 0;
		if(itemTxt!=null){
			len = itemTxt.length;
		}else if(imageIds!=null){
			len = imageIds.length;
		}
		
		ArrayList<TabEntity> radioEntities = new ArrayList<TabEntity>();
		TabEntity radioEntity = null;
		for(int i=0;i<len;i++){
			radioEntity = new TabEntity();
			radioEntity.setDefaultbg(imageIds[i]);
			radioEntity.setSelectbg(selectImageIds[i]);
			radioEntity.setItemTxt(itemTxt != null ? itemTxt[i] : null);
			radioEntities.add(radioEntity);
		}
		addRadion(radioEntities);
	}
	
}
