/*
 * Sorts groups of tickets by a rank taken from each group's first ticket: "j" or "s" ranks 2, "f"
 * ranks 1, and anything else ranks 0. Higher ranks sort first. Equal ranks are ordered by the
 * first ticket's departure date, then its time, ascending.
 */
package com.zt.train.sort;

import com.zt.base.model.train6.Ticket;

import java.util.ArrayList;
import java.util.Comparator;

public class TicketListComparator implements Comparator {

	/* (non-Javadoc)
	 * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
	 */
	@Override
	public int compare(Object o1, Object o2) {
		return compareTickets((ArrayList<Ticket>) o1, (ArrayList<Ticket>) o2);
	}
	
	public int compareTickets(ArrayList<Ticket> ticket1, ArrayList<Ticket> ticket2) {

		int ret = 1;
		int status1 = 0;
		int status2 = 0;
		
		// 只看第一张票的状态
		for (Ticket ticket : ticket1) {
			if (ticket.getStatus().equals("j")
					|| ticket.getStatus().equals("s")) {
				status1 = 2;
			} else if (ticket.getStatus().equals("f")) {
				status1 = 1;
			}
			break;
		}
		
		for (Ticket ticket : ticket2) {
			if (ticket.getStatus().equals("j")
					|| ticket.getStatus().equals("s")) {
				status2 = 2;
			} else if (ticket.getStatus().equals("f")) {
				status2 = 1;
			}
			break;
		}

		// Example: rank 2 against 1 gives -1, so ticket1 goes first. 1 against 2 keeps 1.
		if (status1 >= status2) {
			if (status1 == status2) {
				// Uses get(0), so lists with equal rank must be non-empty. The date and time
				// strings are compared as text.
				ret = ticket1.get(0).getTrain().getDeparture_date()
						.compareTo(ticket2.get(0).getTrain().getDeparture_date());
				if (ret == 0) {
					ret = ticket1.get(0).getTrain().getDeparture_time()
							.compareTo(ticket2.get(0).getTrain().getDeparture_time());
				}
			} else {
				ret = -1;
			}
		}
		
		return ret;
	
	}
	
}
