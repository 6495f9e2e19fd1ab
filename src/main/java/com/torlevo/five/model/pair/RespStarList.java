/*
 * Models a star-sign pairing response: RespStarList wraps a list of StarList records. Each record
 * holds the text for one pair, with a single Result field and a LoveAdvice field. StarList is a
 * non-static inner class, so records are created through an existing RespStarList.
 */
package com.torlevo.five.model.pair;

import java.io.Serializable;
import java.util.ArrayList;

public class RespStarList implements Serializable {

	/*
	 * 星座配对
	 */
	private ArrayList<StarList> data;

	
	public ArrayList<StarList> getData() {
	    return data;
	}

	
	public void setData(ArrayList<StarList> data) {
	    this.data = data;
	}

	/**
	 * Built as list.new StarList(). Each record holds an implicit link to its wrapper, which
	 * serialization writes along with it.
	 */
	public class StarList implements Serializable {

	    /**
	     * Fields default to "", so a record read before any setter is called returns empty
	     * strings, not null.
	     */
	    private String Target1 = "";//主体
	    private String Target2 = "";//客体
	    private String NaturalFate = "";//天生注定
	    private String Pleaded = "";//恳求注定
	    private String Forever = "";//永远注定
	    private String MatchIdex = "";//匹配指数
	    private String Result = "";//匹配结果
	    private String LoveAdvice = "";//爱情建议
	    private String Precautions = "";//注意事项
	    
		
		public String getForever() {
			return Forever;
		}

		
		public String getLoveAdvice() {
			return LoveAdvice;
		}

		
		public String getMatchIdex() {
			return MatchIdex;
		}

		
		public String getNaturalFate() {
			return NaturalFate;
		}

		
		public String getPleaded() {
			return Pleaded;
		}

		
		public String getPrecautions() {
			return Precautions;
		}

		
		public String getResult() {
			return Result;
		}

		
		public String getTarget1() {
			return Target1;
		}

		
		public String getTarget2() {
			return Target2;
		}

		
		public void setForever(String forever) {
			Forever = forever;
		}

		
		public void setLoveAdvice(String loveAdvice) {
			LoveAdvice = loveAdvice;
		}

		
		public void setMatchIdex(String matchIdex) {
			MatchIdex = matchIdex;
		}

		
		public void setNaturalFate(String naturalFate) {
			NaturalFate = naturalFate;
		}

		
		public void setPleaded(String pleaded) {
			Pleaded = pleaded;
		}

		
		public void setPrecautions(String precautions) {
			Precautions = precautions;
		}

		
		public void setResult(String result) {
			Result = result;
		}

		
		public void setTarget1(String target1) {
			Target1 = target1;
		}

		
		public void setTarget2(String target2) {
			Target2 = target2;
		}

		
		
	}
}
