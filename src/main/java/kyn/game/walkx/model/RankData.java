/*
 * Plain holder for one ranking row's rank, point and time as display strings; each field stays
 * null until its setter is called.
 */
package kyn.game.walkx.model;

public class RankData {
	private String textData_point;
	private String textData_rank;
	private String textData_time;
	
	public void setTextData_rank(String rankStr) {
		textData_rank = rankStr;
	}
	public String getTextData_rank() {
		return textData_rank;
	}
	
	public void setTextData_point(String pointStr) {
		textData_point = pointStr;
	}
	public String getTextData_point() {
		return textData_point;
	}
	
	public void setTextData_time(String timeStr) {
		textData_time = timeStr;
	}
	public String getTextData_time() {
		return textData_time;
	}
	
}
