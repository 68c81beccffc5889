/*
 * Holds one push entry with an ID, an int create_time and an info string. formatValue fills
 * create_timeFormat only when create_time is 0.
 */
package com.quavevo.liangla.xiamen.db;

public class T_Push {
	public int ID;
	public int create_time;
	public String info;

    public String create_timeFormat;

	public T_Push(){
	}
	
	public T_Push(int id, int create_time, String info) {
		// Passing -1 leaves ID at its default of 0.
		if (id != -1) {
			this.ID = id;
		}
		this.create_time = create_time;
		this.info = info;
	}
	
	public void formatValue() {
        // Any non-zero time leaves create_timeFormat as it was, null if never set.
        if(this.create_time == 0) this.create_timeFormat = "";

	}
}
