/*
 * Groups draw results under one date: callers set the date, append Open_childObj rows through add,
 * and read back the count or the list.
 */
package britenex.ydniu.entity;

import java.util.ArrayList;
import java.util.List;

public class Open_ExpandparentObj {
	
	private String date;//开奖日期

	private List<Open_childObj> mList=new ArrayList<Open_childObj>();
	
	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}
	
	
	
	public int getListItem(){
		// Returns 0 instead of failing when setmList stored null.
		return mList==null?0:mList.size();
	}
	public void add(Open_childObj open_childObj){
		this.mList.add(open_childObj);
	}

	public List<Open_childObj> getmList() {
		return mList;
	}

	public void setmList(List<Open_childObj> mList) {
		this.mList = mList;
	}

}
