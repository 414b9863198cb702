/*
 * Carries the options for one business send request: a mutable builder collects them through
 * chainable setters, and create() wraps that same builder in a model whose getters read it
 * directly. The builder also implements Parcelable, but the Parcel round trip moves only some
 * fields: the result model, fromUrl, jumpFirst, five display flags, processText, jumpCode, the
 * extra Bundle and the string map. The view data, listener, server interface list, isLeft,
 * requestCode, flags and fragmentId come back at their defaults. The Parcel constructor must read
 * in exactly the order writeToParcel writes.
 */
package com.weltarex.bus.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.weltarex.bus.d.ServerInterface;

import ctrip.business.base.cachebean.CacheBean;
import ctrip.sender.SenderResultModel;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Holds no state of its own; every getter reads the shared builder, so setters called on that
 * builder after create() show through here.
 */
public class CtripBussinessExchangeModel {
	public BussinessSendModelBuilder builder;

	public CtripBussinessExchangeModel(BussinessSendModelBuilder builder) {
		this.builder = builder;
	}

    public SenderResultModel getResultModel() {
		return builder.resultModel;
	}

	public boolean isbIsCancleable() {
		return builder.bIsCancleable;
	}

    public boolean isbIsShowErrorInfo() {
		return builder.bIsShowErrorInfo;
	}

	public boolean isbGoBack() {
		return builder.bGoBack;
	}

	public boolean isbShowProcess() {
		return builder.bShowProcess;
	}

	public String getProcessText() {
		return builder.processText;
	}

	public String getJumpCode() {
		return builder.jumpCode;
	}

	public boolean isbShowCover() {
		return builder.bShowCover;
	}

	public CacheBean getViewData() {
		return builder.viewData;
	}

	public boolean isJumpFirst() {
		return builder.jumpFirst;
	}

	public String getFromUrl() {
		return builder.fromUrl;
	}
	
	public int getRequestCode() {
		return builder.requestCode;
	}
	
	public int getFlags() {
		return builder.flags;
	}

	/**
	 * Returns the builder's live list, so adding to or clearing the result changes what later
	 * callers see.
	 */
	public ArrayList<ServerInterface> getServerInterface() {
		return builder.baseServerInterfaces;
	}
	
	public boolean isLeft() {
        return builder.isLeft;
    }

	public void clearServerInterface() {
		builder.clearServerInterface();
	}

	public View.OnClickListener getCancleLoadingListener() {
		return builder.cancleLoadingListener;
	}

	public void addServerInterface(ServerInterface serverInterface) {
		builder.addServerInterface(serverInterface);
	}

	/**
	 * Unlike addServerInterface, this appends the elements without null or duplicate checks: with
	 * [A] held, adding [A, B] gives [A, A, B]. A null argument only makes sure the list exists.
	 */
	public void addServerInterfaces(ArrayList<ServerInterface> tmpSvrInterfaces) {
		if (null == builder.baseServerInterfaces) {
			builder.baseServerInterfaces = new ArrayList<ServerInterface>();
		}
		if (null != tmpSvrInterfaces) {
			builder.baseServerInterfaces.addAll(tmpSvrInterfaces);
		}
	}
	
	public Bundle getExtraBundle() {
		return builder.mExtraData;
	}

    public HashMap<String, String> getHashMap() {
        return builder.hashMap;
    }
	
	public int getFragmentId() {
		return builder.fragmentId;
	}

	/**
	 * Builds a fresh builder around the same result model and carries over fromUrl, the cover,
	 * go-back, cancelable and progress flags, requestCode, flags, the loading listener,
	 * processText, the extra Bundle and fragmentId. Every other field starts at the builder
	 * defaults, including an empty server interface list.
	 */
	public CtripBussinessExchangeModel copy() {
		BussinessSendModelBuilder newBuilder = new BussinessSendModelBuilder(builder.resultModel);
		// setFragmentId returns void, so it has to end the chain, and create() is called on
		// newBuilder separately. The Bundle and the listener are passed by reference, so both
		// models point at the same objects.
		newBuilder.setFromUrl(builder.fromUrl).setbShowCover(builder.bShowCover).setbGoBack(builder.bGoBack)
		    .setbIsCancleable(builder.bIsCancleable).setbShowProcess(builder.bShowProcess).setRequestCode(builder.requestCode)
		    .setFlags(builder.flags).setCancleLoadingListener(builder.cancleLoadingListener)
		    .setProcessText(builder.processText).setExtraData(builder.mExtraData).setFragmentId(builder.fragmentId);
		return newBuilder.create();
	}
	
	public static class BussinessSendModelBuilder implements Parcelable {
		protected SenderResultModel resultModel;

		protected String fromUrl = "";
		protected boolean jumpFirst = false;

		// 是否展示蒙板
		protected boolean bShowCover = false;
		// 是否可以取消
		protected boolean bIsCancleable = false;
	    // 是否显示异常弹出框
		protected boolean bIsShowErrorInfo = false;
		// 是否做返回操作
		protected boolean bGoBack = false;
		protected boolean bShowProcess = false;
		// 如果bShowProcess==true，则此处需要填写一段文本
		protected String processText = "";

		protected String jumpCode = "";

		protected CacheBean viewData;

		protected View.OnClickListener cancleLoadingListener;

		/**
		 * Starts as an empty list in every constructor; the add methods still recreate it if it
		 * has been set to null.
		 */
		protected ArrayList<ServerInterface> baseServerInterfaces = new ArrayList<ServerInterface>();
		
		public boolean isLeft = true;
		/**
		 * requestCode and fragmentId default to -1 until their setters are called; flags defaults
		 * to 0.
		 */
		public int requestCode = -1;
		public int flags = 0;
		//拓展数据
		public Bundle mExtraData;

        public HashMap<String, String> hashMap;
		
		public int fragmentId = -1;
		
		public BussinessSendModelBuilder() {
		    
		}
		
		/**
		 * Rebuilds a builder from a Parcel in the exact order writeToParcel wrote it; moving or
		 * adding a field on one side without the other shifts every later read.
		 */
		public BussinessSendModelBuilder(Parcel in) {
		    resultModel = (SenderResultModel)in.readSerializable();

            fromUrl = (String) in.readValue(String.class.getClassLoader());
            // Each Boolean read is unboxed by the cast; the values were written from primitive
            // fields, so none is null.
            jumpFirst = (Boolean) in.readValue(Boolean.class.getClassLoader());
            bShowCover = (Boolean) in.readValue(Boolean.class.getClassLoader());
            bIsCancleable = (Boolean) in.readValue(Boolean.class.getClassLoader());
            bIsShowErrorInfo = (Boolean) in.readValue(Boolean.class.getClassLoader());
            bGoBack = (Boolean) in.readValue(Boolean.class.getClassLoader());
            bShowProcess = (Boolean) in.readValue(Boolean.class.getClassLoader());
            processText = (String) in.readValue(String.class.getClassLoader());
            jumpCode = (String) in.readValue(String.class.getClassLoader());
		    
		    mExtraData = in.readBundle();
		    
		     // readMap only fills a map it is given, so a new HashMap is created first.
		     hashMap = new HashMap<String, String>();
		     in.readMap(hashMap, HashMap.class.getClassLoader());
		}

		public BussinessSendModelBuilder(SenderResultModel resultModel) {
			super();
			this.resultModel = resultModel;
		}

		public void clearServerInterface() {
			baseServerInterfaces.clear();
		}

		public BussinessSendModelBuilder setbIsCancleable(
			boolean bIsCancleable) {
			this.bIsCancleable = bIsCancleable;
			return this;
		}

		public BussinessSendModelBuilder setbIsShowErrorInfo(boolean bIsShowErrorInfo) {
			this.bIsShowErrorInfo = bIsShowErrorInfo;
			return this;
		}
		
		public BussinessSendModelBuilder setbGoBack(boolean bGoBack) {
			this.bGoBack = bGoBack;
			return this;
		}

		public BussinessSendModelBuilder setbShowProcess(boolean bShowProcess) {
			this.bShowProcess = bShowProcess;
			return this;
		}

		public BussinessSendModelBuilder setProcessText(String processText) {
			this.processText = processText;
			return this;
		}

		public BussinessSendModelBuilder setJumpCode(String jumpCode) {
			this.jumpCode = jumpCode;
			return this;
		}
		
		public BussinessSendModelBuilder setbShowCover(boolean bShowCover) {
			this.bShowCover = bShowCover;
			return this;
		}

		/**
		 * Ignores null and any entry already present by equals, so repeated adds of one interface
		 * leave a single copy; returns this for chaining.
		 */
		public BussinessSendModelBuilder addServerInterface(ServerInterface baseServerInterface) {
			if (null == baseServerInterfaces) {
				baseServerInterfaces = new ArrayList<ServerInterface>();
			}
			if ((null != baseServerInterface)
				&& (!baseServerInterfaces.contains(baseServerInterface))) {
				baseServerInterfaces.add(baseServerInterface);
			}
			return this;
		}

		public BussinessSendModelBuilder setViewData(CacheBean viewData) {
			this.viewData = viewData;
			return this;
		}

		public BussinessSendModelBuilder setCancleLoadingListener(View.OnClickListener cancleLoadingListener) {
			this.cancleLoadingListener = cancleLoadingListener;
			return this;
		}

		public BussinessSendModelBuilder setJumpFirst(boolean jumpFirst) {
			this.jumpFirst = jumpFirst;
			return this;
		}

		public BussinessSendModelBuilder setFromUrl(String fromUrl) {
			this.fromUrl = fromUrl;
			return this;
		}
		
		public BussinessSendModelBuilder setLeft(boolean isLeft) {
			this.isLeft = isLeft;
			return this;
		}

		/**
		 * 设置请求码
		 */
		public BussinessSendModelBuilder setRequestCode(int requestCode) {
			this.requestCode = requestCode;
			return this;
		}
		
		public BussinessSendModelBuilder setFlags(int flags) {
			this.flags = flags;
			return this;
		}
		
		public BussinessSendModelBuilder setExtraData(Bundle extra) {
			mExtraData = extra;
			return this;
		}

        /**
         * Unlike the other setters, setHashMap and setFragmentId return void and cannot be
         * chained.
         */
        public void setHashMap(HashMap<String, String> hashMap) {
            this.hashMap = hashMap;
        }
		
		public void setFragmentId(int fragmentId) {
			this.fragmentId = fragmentId;
		}

		/**
		 * Wraps this builder itself rather than a copy, so two models created from one builder
		 * share all their settings.
		 */
		public CtripBussinessExchangeModel create() {
			return new CtripBussinessExchangeModel(this);
		}
		
		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
	         dest.writeSerializable(resultModel);
	            
	         dest.writeValue(fromUrl);
	         dest.writeValue(jumpFirst);
	         dest.writeValue(bShowCover);
	         dest.writeValue(bIsCancleable);
	         dest.writeValue(bIsShowErrorInfo);
	         dest.writeValue(bGoBack);
	         dest.writeValue(bShowProcess);
	         dest.writeValue(processText);
	         dest.writeValue(jumpCode);
	            
	         dest.writeBundle(mExtraData);
	         dest.writeMap(hashMap);
		}
		
		public static final Parcelable.Creator<BussinessSendModelBuilder> CREATOR = new Parcelable.Creator<BussinessSendModelBuilder>() {  
		    public BussinessSendModelBuilder[] newArray(int size) {  
		        return new BussinessSendModelBuilder[size];  
		    }  
		          
		    public BussinessSendModelBuilder createFromParcel(Parcel in) {  
		        return new BussinessSendModelBuilder(in);  
		    }  
		};
	}
}
