/*
 * Abstract source of passenger row views for PassengerListLayout, holding a passenger list, a
 * maximum count and a LayoutInflater; subclasses build each row in createItemView. Observers
 * registered here are told of notifyDataChanged and notifyDataInvalidated, and the layout rebuilds
 * all rows on either, so callers notify after setPassengers or after changing the list.
 */
package com.zt.train.widget;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zt.base.model.Passenger;

import java.util.Iterator;
import java.util.List;

public abstract class PassengerAdapter {
	private DataSetObservable observable = new DataSetObservable();
	/**
	 * Must not be null: getCount and getAdultPassenger use it directly.
	 */
	protected List<Passenger> passengers;
	public final LayoutInflater inflater;
	/**
	 * Only stored here; nothing in this class caps the list at this size.
	 */
	public final int maxCount;
	/**
	 * 
	 * @param context
	 * @param passengers 乘客列表
	 * @param maxCount
	 */
	public PassengerAdapter(Context context, List<Passenger> passengers, int maxCount){
		this.maxCount = maxCount;
		this.passengers = passengers;
		inflater = LayoutInflater.from(context);
	}
	
	/**
	 * Scans in list order and returns the first passenger whose type is "1", or null if none; a
	 * null type does not throw because equals is called on the literal.
	 */
	public Passenger getAdultPassenger() {
		Iterator<Passenger> iterator = passengers.iterator();
		while (iterator.hasNext()) {
			Passenger p = iterator.next();
			if("1".equals(p.getType())) {
				return p;
			}
		}
		return null;
	}

	public Passenger getPassenger(int position) {
		// Positions at or past the end give null; a negative position reaches List.get, which
		// throws IndexOutOfBoundsException.
		if (position < getCount()) {
			return passengers.get(position);
		}
		return null;
	}
	
	public void setPassengers(List<Passenger> passengers) {
		// Does not notify observers; call notifyDataChanged afterwards so the layout rebuilds.
		this.passengers = passengers;
	}
	
	public void notifyDataChanged() {
		observable.notifyChanged();
	}
	
	public void notifyDataInvalidated() {
		observable.notifyInvalidated();
	}
	
	public abstract View createItemView(ViewGroup parent, int index);
	
	public void registerObserver(DataSetObserver observer) {
		observable.registerObserver(observer);
	}
	
	public void unregisterObserver(DataSetObserver observer) {
		observable.unregisterObserver(observer);
	}
	
	public int getCount() {
		return passengers.size();
	}
}
