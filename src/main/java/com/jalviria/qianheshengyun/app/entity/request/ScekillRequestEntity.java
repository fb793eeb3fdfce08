/*
 * Adds flash-sale query parameters to BaseRequest: source, area and member codes, an int version
 * and a code, with getters, setters and a toString.
 */
package com.jalviria.qianheshengyun.app.entity.request;

/**
 * @description : 秒杀请求实体
 */
public class ScekillRequestEntity extends BaseRequest{
	
	private String sourceCode;//char 必须 来源 ：0：主营 , 11:九县通
	private String areaCode;//char  必须  城市：  3201-南京  3202-苏州
	private String memberCode;//String 非必须  用户编号
	/**
	 * version is a primitive int, so it is 0 until set, and the note reads 1 as asking for
	 * converted data.
	 */
	private int version;//int 非必须 不传默认返回原数据   1.返回转后的数据
	private String code;
	public String getSourceCode() {
		return sourceCode;
	}
	public void setSourceCode(String sourceCode) {
		this.sourceCode = sourceCode;
	}
	public String getAreaCode() {
		return areaCode;
	}
	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}
	public String getMemberCode() {
		return memberCode;
	}
	public void setMemberCode(String memberCode) {
		this.memberCode = memberCode;
	}
	public int getVersion() {
		return version;
	}
	public void setVersion(int version) {
		this.version = version;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	
	@Override
	public String toString() {
		// Builds the text with a StringBuffer in the order code, sourceCode, areaCode, memberCode,
		// version; for example code=A and version=1 give
		// "ScekillRequestEntity:{code=A,...,version=1}".
		StringBuffer bf = new StringBuffer();
		bf.append("ScekillRequestEntity:{")
		.append("code="+code+",")
		.append("sourceCode="+sourceCode+",")
		.append("areaCode="+areaCode+",")
		.append("memberCode="+memberCode+",")
		.append("version="+version+"}");
		return bf.toString();
	}
	
}
