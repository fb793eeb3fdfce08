/*
 * Supplies a row type and a label for home page rows: the base class always reports row type 0,
 * and subclasses override getRowType.
 */
package com.jalviria.qianheshengyun.app.entity.home;

public class BaseModelEntity {
	public enum EmployeeRowTypes {
		MODEL_ONE, 
		MODEL_TWO,
		MODEL_THREE,
		MODEL_FOUR,
		MODEL_FIVE,
		MODEL_SIX,
		MODEL_SEVEN,
		MODEL_EIGHT,
		MODEL_NINE,
		MODEL_TEN,
		MODEL_ELEVEN,
		MODEL_TWELVE,
		MODEL_THIRTEEN,
		MODEL_FORTEEN,
		MODEL_FIFTEEN,
		MODEL_SIXTEEN,
		MODEL_SEVENTEEN;
	}


	public String getEmployeeName(){
		// Calls the overridable getRowType, so a subclass that reports row type 2 is labelled
		// 模板:2.
		return "模板:"+getRowType();
	}
	public int getRowType(){
		return 0;
	}
}
